/*
 * Life-cycle states of an issue, each printed as its stored text, with no unset constant.
 */
package RalmeRex.Enumerations;

import java.util.EnumSet;

import util.EcvEnumeration;

public enum LifeCycleState_Issue implements EcvEnumeration {
				   	CONFLICTED( "Conflicted"),
				   	NEW( "New"),
				   	EVALUATED( "Evaluated"),
				   	COMMITTED( "Committed"),
				   	IMPLEMENTED( "Implemented"),
				   	CLOSED( "Closed"),
				   	CANCELED( "Canceled");
	
	private final String dbText;

	LifeCycleState_Issue( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	@Override public String toString() {return getText();}
	
	/**
	 * Open means anything but closed or canceled, so CONFLICTED through IMPLEMENTED count. A fresh
	 * EnumSet comes back on each call, so callers may change it.
	 */
	public static EnumSet<LifeCycleState_Issue> getAllOpenState(){
		return EnumSet.complementOf(EnumSet.of( CLOSED, CANCELED));
	}
}
