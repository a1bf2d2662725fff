/*
 * Holds the single life-cycle state for history log entries; toString returns the stored text
 * "Closed" instead of the constant name.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LifeCycleState_HistoryLog implements EcvEnumeration {
	CLOSED( "Closed");

	private final String dbText;

	LifeCycleState_HistoryLog( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
}
