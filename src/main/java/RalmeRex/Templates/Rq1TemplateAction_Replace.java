/*
 * Action that overwrites the target field with the computed template value, whatever the field
 * held before.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

class Rq1TemplateAction_Replace extends Rq1TemplateAction_Value
{
	public Rq1TemplateAction_Replace(final String targetDataField, final Rq1TemplateValue value)
	{
		super(targetDataField, value);
	}

	@Override
	protected String getOperatorName()
	{
		return "REPLACE";
	}

	@Override
	protected void execute(final Rq1RecordInterface rq1Record, Rq1TemplateFieldI field)
	{
		assert rq1Record != null;
		assert field != null;

		final StringBuilder b = new StringBuilder(100);

		// A null value still writes the field, as an empty string, so the old content is cleared
		// rather than kept.
		final String replaceValue = value.getValue(rq1Record, field);

		if (replaceValue != null)
			b.append(replaceValue);

		field.setValueFromTemplate(b.toString());
	}
}
