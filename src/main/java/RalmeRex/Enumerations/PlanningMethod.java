/*
 * Maps FORMAL and FLOW to their dbText for getText; only EMPTY overrides toString, so it shows
 * <Empty> rather than EMPTY.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum PlanningMethod  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	FORMAL("Formal"),
	FLOW("Flow")
	;
	private final String dbText;
	PlanningMethod(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
