/*
 * Maps NOT_RELEVANT and RELEVANT to their dbText for getText; EMPTY holds an empty string and
 * prints as <Empty> through toString.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ProductionRelevance implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},	NOT_RELEVANT("Not Relevant"), RELEVANT("Relevant");
	private final String dbText;
	ProductionRelevance(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
