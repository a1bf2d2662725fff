/*
 * Pairs each planning action with its dbText for getText; other constants print their enum name,
 * while EMPTY prints <Empty> instead of nothing.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum PlanningAction  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	INCLUDE("Include"),
	EXCLUDE("Exclude"),
	TOLERATE("Tolerate")
	;
	private final String dbText;
	PlanningAction(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
