/*
 * Base for template actions that each change one named field of a record. execute finds the field
 * whose OSLC property name equals targetDataField and checks that it is a string-access or
 * reference field. It then passes the field to the subclass's execute overload, which reads and
 * writes it through the template field interface. toString and showDefinition build their text
 * from the subclass's operator name.
 */
package RalmeRex.Templates;

import EvleVik.OslcFieldI;

import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_StringAccess;
import MelleVex.Records.Rq1RecordInterface;

import java.util.logging.Logger;

abstract class Rq1TemplateAction
{
	protected final String targetDataField;

	protected abstract String getOperatorName();

	protected Rq1TemplateAction(final String targetDataField)
	{
		assert targetDataField != null;
		assert targetDataField.isEmpty() == false;

		this.targetDataField = targetDataField;
	}

	/**
	 * Only the first field with a matching property name is handled, because every branch inside
	 * the loop returns. A match that is neither a string-access nor a reference field is logged as
	 * a warning and left unchanged.
	 */
	public final void execute(final Rq1RecordInterface rq1Record)
	{
		assert rq1Record != null;

		for (final OslcFieldI field : rq1Record.getOslcFields())
		{
			if (field.getOslcPropertyName().equals(targetDataField) == false)
				continue;

			if (field instanceof Rq1DatabaseField_StringAccess)
			{
				execute(rq1Record, (Rq1DatabaseField_StringAccess) field);
				return;
			}

			if (field instanceof Rq1DatabaseField_Reference)
			{
				execute(rq1Record, (Rq1DatabaseField_Reference) field);
				return;
			}

			final StringBuilder b = new StringBuilder(100);
			b.append("Field ").append(targetDataField);
			b.append(" of record type ").append(rq1Record.getRecordDescription().getRecordType().getOslcType());
			b.append(" is not a string field.");
			Logger.getLogger(Rq1TemplateAction.class.getCanonicalName()).warning(b.toString());
			return;
		}

		// Reached only when no field of the record carries the target name, so the record stays
		// untouched.
		final StringBuilder b = new StringBuilder(100);
		b.append("Field ").append(targetDataField);
		b.append(" in record type ").append(rq1Record.getRecordDescription().getRecordType().getOslcType());
		b.append(" not found.");
		Logger.getLogger(Rq1TemplateAction.class.getCanonicalName()).warning(b.toString());
	}

	protected abstract void execute(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI field);

	@Override
	public String toString()
	{
		return targetDataField + " " + getOperatorName();
	}

	public String showDefinition()
	{
		return getOperatorName() + " FIELD " + targetDataField;
	}
}
