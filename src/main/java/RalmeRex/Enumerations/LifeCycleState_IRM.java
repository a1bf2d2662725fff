/*
 * Life-cycle states with stored text, each printed as that text; there is no EMPTY constant.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_IRM implements EcvEnumeration {
				   	CONFLICTED( "Conflicted"), 
				   	NEW( "New"),
				   	REQUESTED( "Requested"),
				   	PLANNED( "Planned"),
				   	IMPLEMENTED( "Implemented"), 
				   	QUALIFIED( "Qualified"), 
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_IRM( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Builds a new set of every state except the three excluded ones, giving CONFLICTED, NEW,
	 * REQUESTED and PLANNED. A constant added later counts as open unless it is listed here.
	 */
	public static EnumSet<LifeCycleState_IRM> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( IMPLEMENTED, QUALIFIED, CANCELED));
	}
}
