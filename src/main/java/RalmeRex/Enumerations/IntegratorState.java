/*
 * Tracks an integrator's progress through ready, implemented and reviewed by stored text. EMPTY
 * marks no state and prints "<Empty>"; the others print their constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum IntegratorState implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
				   	READY ( "Ready"),
		   	IMPLEMENTED ( "Implemented"),
		   	REVIEWED ( "Reviewed");
	
	private final String dbText;

	IntegratorState( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
}
