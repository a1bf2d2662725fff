/*
 * Subtype of template values that keeps the inherited string-returning getValue.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

interface Rq1TemplateStringValue extends Rq1TemplateValue {

  @Override
  String getValue(Rq1RecordInterface rq1Record, Rq1TemplateFieldI field);
}
