/*
 * Action that fills the target field with the computed template value only while the field is
 * still blank.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

class Rq1TemplateAction_Set extends Rq1TemplateAction_Value
{
	public Rq1TemplateAction_Set(final String targetDataField, final Rq1TemplateValue value)
	{
		super(targetDataField, value);
	}

	@Override
	protected String getOperatorName()
	{
		return "SET";
	}

	@Override
	protected void execute(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI field)
	{
		assert rq1Record != null;
		assert field != null;

		final String oldValue = field.getValueForTemplate();

		// Any non-empty current text wins and nothing is written. Only null or "" lets the value
		// through, and a null computed value then writes an empty string.
		if ((oldValue != null) && (oldValue.isEmpty() == false))
			return;

		final StringBuilder b = new StringBuilder(100);

		final String setValue = value.getValue(rq1Record, field);

		if (setValue != null)
			b.append(setValue);

		field.setValueFromTemplate(b.toString());
	}
}
