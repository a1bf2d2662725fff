/*
 * Template value holding a fixed string that is written in single quotes. Newlines appear in its
 * text form as a backslash followed by n.
 */
package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1User;

import MelleVex.Fields.Rq1DatabaseField_UserReference;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

class Rq1TemplateConstantStringValue implements Rq1TemplateStringValue
{
	private final String constantString;

	public Rq1TemplateConstantStringValue(final String value)
	{
		assert value != null;
		constantString = value;
	}

	@Override
	public String toString()
	{
		// Each newline is written as the two characters backslash and n, which parse turns back
		// into a newline.
		return "'" + constantString.replaceAll("\n", "\\\\n") + "'";
	}

	static Rq1TemplateConstantStringValue parse(final String trimedValue)
	{
		assert trimedValue != null;

		// Text not wrapped in single quotes is not a constant, and null is returned.
		if ((trimedValue.startsWith("'") == false) || (trimedValue.endsWith("'") == false))
			return null;

		final String nettoValue = trimedValue.substring(1, trimedValue.length() - 1);
		return new Rq1TemplateConstantStringValue(nettoValue.replaceAll("\\\\n", "\n"));
	}

	@Override
	public String getValue(final Rq1RecordInterface rq1Record, final Rq1TemplateFieldI rq1Field)
	{
		// For a user reference target, the string is taken as a login name. If a user is found,
		// the string is replaced by the text of a reference to that user's record; otherwise the
		// string itself is returned.
		if (rq1Field instanceof Rq1DatabaseField_UserReference)
		{
			final DmRq1User dmUser = DmRq1User.getUserByLoginName(constantString);

			if (dmUser != null)
			{
				final Rq1Reference reference = new Rq1Reference(dmUser.getRq1Record());
				return reference.getStringRepresentation();
			}
		}

		return constantString;
	}

	@Override
	public String showDefinition()
	{
		return "CONSTANT VALUE '" + constantString + "'";
	}
}
