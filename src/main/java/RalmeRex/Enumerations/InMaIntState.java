/*
 * Maps integration readiness values to their stored text, with EMPTY standing for an unset value.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum InMaIntState implements EcvEnumeration {
	/**
	 * EMPTY's constant body overrides toString, so it displays "<Empty>" although its stored text
	 * is empty.
	 */
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
	READY_FOR_INT( "Ready for Int"),
	NOT_READY_FOR_INT( "Not Ready for Int");

	private final String dbText;

	InMaIntState( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	
	@Override public String toString() {return getText();}
}
