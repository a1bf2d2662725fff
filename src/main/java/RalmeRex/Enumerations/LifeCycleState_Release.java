/*
 * Life-cycle states of a release, from conflicted and new to closed or canceled, each printed as
 * its stored text.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_Release implements EcvEnumeration {
				   	CONFLICTED( "Conflicted"),
				   	NEW( "New"), 
				   	REQUESTED( "Requested"),
				   	PLANNED( "Planned"),
				   	DEVELOPED( "Developed"),
				   	CLOSED( "Closed"),
				   	CANCELED( "Canceled");
				
	private final String dbText;

	LifeCycleState_Release( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Open covers CONFLICTED, NEW, REQUESTED, PLANNED and DEVELOPED; DEVELOPED stays open because
	 * only CLOSED and CANCELED are excluded. Each call builds a new set.
	 */
	public static EnumSet<LifeCycleState_Release> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( CLOSED, CANCELED));
	}
}
