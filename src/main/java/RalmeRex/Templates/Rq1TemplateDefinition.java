/*
 * Holds the parsed template sets and templates side by side. Both getters return the very lists
 * passed to the constructor, so changes made through them are shared.
 */
package RalmeRex.Templates;

import java.util.List;

public class Rq1TemplateDefinition
{
	private final List<Rq1TemplateSet> templateSets;
	private final List<Rq1Template> templates;

	public Rq1TemplateDefinition(final List<Rq1TemplateSet> templateSets, final List<Rq1Template> templates)
	{
		assert templateSets != null;
		assert templates != null;

		this.templateSets = templateSets;
		this.templates = templates;
	}

	public List<Rq1TemplateSet> getTemplateSets()
	{
		return templateSets;
	}

	public List<Rq1Template> getTemplates()
	{
		return templates;
	}
}
