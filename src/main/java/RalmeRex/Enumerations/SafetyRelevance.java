/*
 * Maps NOT_RELEVANT and RELEVANT to their dbText for getText; EMPTY keeps an empty string, and
 * only its toString shows <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum SafetyRelevance  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	NOT_RELEVANT("Not Relevant"),
	RELEVANT("Relevant");
	private final String dbText;
	SafetyRelevance(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
