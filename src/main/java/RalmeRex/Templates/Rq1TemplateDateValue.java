/*
 * Marker type for template values meant for dates; it adds no members.
 */
package RalmeRex.Templates;

interface Rq1TemplateDateValue extends Rq1TemplateValue
{

}
