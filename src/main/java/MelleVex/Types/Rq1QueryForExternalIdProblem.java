package MelleVex.Types;

import MelleVex.Rq1RecordType;

/**
 * An implementation of {@link Rq1Query} that provides a query that contains all {@link Rq1RecordType#PROBLEM}s that
 * have a given "External ID".
 * 
 */
public class Rq1QueryForExternalIdProblem extends Rq1Query {

	/**
	 * The default constructor. It composes an {@link Rq1Query} for all {@link Rq1RecordType#PROBLEM}s that have the
	 * given "External ID".
	 * 
	 * @param externalId
	 *            External-ID; not allowed to be empty or <code>null</code>.
	 */
	public Rq1QueryForExternalIdProblem(final String externalId) {
		super(Rq1RecordType.PROBLEM);
		assert externalId != null;
		assert !externalId.isEmpty();
		// The field name here has no underscore, unlike the ISSUE and RELEASE queries.
		super.addCriteria_Value("ExternalID", externalId);
	}
}
