/*
 * Maps five categories to their dbText for getText; EMPTY keeps an empty string and overrides
 * toString so it prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum TaskmarketCategory  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	BC("BC"),
	TOOL("Tool"),
	PROCESS("Process"),
	ROLE("Role"),
	MISC("Misc");
	private final String dbText;
	TaskmarketCategory(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
