/*
 * Offers just two values, each carrying the sentence-like text getText returns; unlike most enums
 * in this package there is no EMPTY constant.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum PredefinedAlgorithmToReview  implements EcvEnumeration  {
	YES_ACTION_REQUIRED("Yes action required"),
	NO_ACTION_REQUIRED("No action required");
	private final String dbText;
	PredefinedAlgorithmToReview(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
