package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Priority implements EcvEnumeration {

	/**
	 * Declaration order is the natural compareTo order: EMPTY first, then HIGH down to LOW.
	 */
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	/** Must be considered */
	HIGH("High"),
	/** Must be considered, if feasible */
	NORMAL("Normal"),
	/** Can be omitted, if time is short and depending on resources */
	LOW("Low");

	private final String dbText;
	Priority(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
