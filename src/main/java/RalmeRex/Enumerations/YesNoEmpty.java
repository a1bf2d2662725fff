/*
 * Maps YES and NO to Yes and No for getText; EMPTY holds an empty string and prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum YesNoEmpty  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	}, YES("Yes"), NO("No")
	;

	private final String dbText;
	YesNoEmpty(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
