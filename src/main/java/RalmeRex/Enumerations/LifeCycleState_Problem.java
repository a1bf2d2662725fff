/*
 * Life-cycle states of a problem, including two conflicted variants, each printed as its stored
 * text.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_Problem implements EcvEnumeration {
				   	CONFLICTED_NEW( "Conflicted (New)"), 
				   	CONFLICTED_STARTED( "Conflicted (Started)"), 
				   	NEW( "New"),
				   	STARTED( "Started"),
				   	RESOLVED( "Resolved"), 
				   	CLOSED( "Closed"), 
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_Problem( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Excludes only CANCELED and CLOSED, so both conflicted states, NEW, STARTED and RESOLVED
	 * count as open. Each call returns a new set.
	 */
	public static EnumSet<LifeCycleState_Problem> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( CANCELED, CLOSED));
	}
}
