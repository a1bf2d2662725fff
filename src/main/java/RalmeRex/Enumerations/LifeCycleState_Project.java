/*
 * Life-cycle states of a project (new, open, closed and canceled), each returned by toString as
 * its stored text.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LifeCycleState_Project implements EcvEnumeration {
				   	NEW( "New"),
				   	OPEN( "Open"), 
				   	CLOSED( "Closed"),
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_Project( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
}
