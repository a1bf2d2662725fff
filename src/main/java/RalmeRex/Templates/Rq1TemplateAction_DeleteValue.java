/*
 * Action that clears the target field by writing an empty string through the template field
 * interface, whatever the field held before.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

class Rq1TemplateAction_DeleteValue extends Rq1TemplateAction
{
	public Rq1TemplateAction_DeleteValue(final String targetDataField)
	{
		super(targetDataField);
	}

	@Override
	protected String getOperatorName()
	{
		return "DELETE VALUE";
	}

	@Override
	protected void execute(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI field)
	{
		assert rq1Record != null;
		assert field != null;

		field.setValueFromTemplate("");
	}
}
