/*
 * Life-cycle states of a work item, each printed as its stored text.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_WorkItem implements EcvEnumeration {
				   	CONFLICTED( "Conflicted"), 
				   	NEW( "New"),
				   	STARTED( "Started"),
				   	CLOSED( "Closed"),
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_WorkItem( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Everything except CLOSED and CANCELED counts as open, which leaves CONFLICTED, NEW and
	 * STARTED. The set is new on each call.
	 */
	public static EnumSet<LifeCycleState_WorkItem> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( CLOSED, CANCELED));
	}

}
