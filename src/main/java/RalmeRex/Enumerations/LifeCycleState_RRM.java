/*
 * Life-cycle states with stored text, each printed as that text; unlike the IRM states, there is
 * no QUALIFIED state.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_RRM implements EcvEnumeration {
				   	CONFLICTED( "Conflicted"), 
				   	NEW( "New"), 
				   	REQUESTED( "Requested"), 
				   	PLANNED( "Planned"), 
				   	IMPLEMENTED( "Implemented"), 
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_RRM( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Treats IMPLEMENTED and CANCELED as finished, leaving CONFLICTED, NEW, REQUESTED and PLANNED
	 * open, in a new set on each call.
	 */
	public static EnumSet<LifeCycleState_RRM> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( IMPLEMENTED, CANCELED));
	}
	
}
