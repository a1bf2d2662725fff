/*
 * Provides a single life-cycle state, NONE, whose stored and printed text is "None".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LifeCycleState_None implements EcvEnumeration {
	NONE( "None");

	private final String dbText;

	LifeCycleState_None( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
}
