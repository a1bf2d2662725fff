/*
 * Maps four sales flags to dbText, the negated ones written without spaces such as NoZLK; EMPTY
 * holds an empty string and prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum SalesInfo  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	ZLK("ZLK"),
	NO_ZLK("NoZLK"),
	RMCT("RMCT"),
	NO_RMCT("NoRMCT")
	;
	private final String dbText;
	SalesInfo(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
