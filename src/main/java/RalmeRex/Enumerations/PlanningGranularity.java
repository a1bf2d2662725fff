/*
 * Pairs BC and FC with identical dbText strings; EMPTY keeps an empty dbText, but its toString
 * shows <Empty> for it.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum PlanningGranularity  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	BC("BC"),
	FC("FC")
	;
	private final String dbText;
	PlanningGranularity(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
