/*
 * Decides whether a template applies, from a required non-empty list of record type names and an
 * optional list of user names, and renders itself as a condition string.
 */
package RalmeRex.Templates;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import java.util.List;

class Rq1TemplateCondition
{
	private final List<String> recordTypes;
	private final List<String> users;

	protected Rq1TemplateCondition(final List<String> recordTypes, final List<String> users)
	{
		assert recordTypes != null;
		assert recordTypes.isEmpty() == false;

		this.recordTypes = recordTypes;
		this.users = users;
	}

	/**
	 * The record type's OSLC type must be listed. A null or empty user list admits every user;
	 * otherwise the given user must be listed too.
	 */
	public boolean match(final Rq1RecordType recordType, final String user)
	{
		assert recordType != null;
		assert user != null;
		assert user.isEmpty() == false;

		if (recordTypes.contains(recordType.getOslcType()) == false)
			return false;

		if ((users != null) && (users.isEmpty() == false) && (users.contains(user) == false))
			return false;

		return true;
	}

	/**
	 * Checks the record type only; the user list plays no part in this overload.
	 */
	public boolean match(final Rq1RecordInterface rq1Record)
	{
		assert rq1Record != null;
		return recordTypes.contains(rq1Record.getRecordDescription().getRecordType().getOslcType());
	}

	@Override
	public String toString()
	{
		final StringBuilder b = new StringBuilder(50);
		// The text always starts with the current action New, followed by the record types joined
		// by commas, e.g. "{$CURRENTACTION}=New;{$RECORDTYPE}=A,B".
		b.append("{$CURRENTACTION}=New;{$RECORDTYPE}=");

		boolean firstType = true;

		for (final String recordType : recordTypes)
		{
			if (firstType == false)
				b.append(",");

			firstType = false;
			b.append(recordType);
		}

		// A user list that is not null but empty still adds the users part, with nothing after the
		// equals sign.
		if (users != null)
		{
			b.append(";{$USERS}=");
			boolean firstUser = true;

			for (final String user : users)
			{
				if (firstUser == false)
					b.append(",");

				firstUser = false;
				b.append(user);
			}
		}

		return b.toString();
	}
}
