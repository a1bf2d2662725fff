/*
 * Action that puts a template value in front of the current text of the target field and writes
 * the joined text back.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;

class Rq1TemplateAction_Prepend extends Rq1TemplateAction_Value
{
	public Rq1TemplateAction_Prepend(final String targetDataField, final Rq1TemplateValue value)
	{
		super(targetDataField, value);
	}

	@Override
	protected String getOperatorName()
	{
		return "PREPEND";
	}

	@Override
	protected void execute(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI field)
	{
		assert rq1Record != null;
		assert field != null;

		// The computed value goes into the builder first, so it ends up before the old text: value
		// "x" with old "ab" gives "xab". Null on either side counts as empty.
		final StringBuilder b = new StringBuilder(100);

		final String appendValue = value.getValue(rq1Record, field);

		if (appendValue != null)
			b.append(appendValue);

		final String oldValue = field.getValueForTemplate();

		if (oldValue != null)
			b.append(oldValue);

		field.setValueFromTemplate(b.toString());
	}
}
