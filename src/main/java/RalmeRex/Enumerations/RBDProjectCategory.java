/*
 * Has no EMPTY constant; NOT_CALCULATED carries the empty string instead, and since toString
 * returns dbText for every constant, NOT_CALCULATED prints as an empty string, not a placeholder.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum RBDProjectCategory implements EcvEnumeration {

	MATURE_GENERATION("Mature Generation"),
	RBD_PROJECT("RbD Project"),
	RBD_TRANSITION_PROJECT("RbD Transition Project"),
	CLOSED("Closed"),
	HOLD("Hold"),
	NOT_RELEVANT("Not relevant"),
	AMBIGUOUS("Ambiguous"),
	NOT_CALCULATED("");


	private final String dbText;
	RBDProjectCategory(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public final String getText() { return dbText; }
	@Override public String toString() { return dbText; }

}
