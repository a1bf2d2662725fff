/*
 * Maps NO to the text 0 and YES to 1 for getText; EMPTY holds an empty string and prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Rq1UserIsActive implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	NO("0"),
	YES("1");
	private final String dbText;
	Rq1UserIsActive(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
