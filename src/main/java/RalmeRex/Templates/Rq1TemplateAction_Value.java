/*
 * Base for actions that carry a template value; its text forms extend the parent's, e.g. toString
 * gives "Title APPEND 'x'" for field Title with a constant x.
 */
package RalmeRex.Templates;

abstract class Rq1TemplateAction_Value extends Rq1TemplateAction
{
	protected final Rq1TemplateValue value;

	protected Rq1TemplateAction_Value(final String targetDataField, final Rq1TemplateValue value)
	{
		super(targetDataField);

		this.value = value;
		assert this.value != null;
	}

	@Override
	public String toString()
	{
		return super.toString() + " " + value.toString();
	}

	@Override
	public String showDefinition()
	{
		return super.showDefinition() + " " + value.showDefinition();
	}
}
