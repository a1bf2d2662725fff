/*
 * Maps HIGH, NORMAL and LOW to their capitalized dbText for getText; EMPTY holds an empty string
 * and prints as <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum TaskmarketPriority  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	HIGH("High"),
	NORMAL("Normal"),
	LOW("Low");

	private final String dbText;
	TaskmarketPriority(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
