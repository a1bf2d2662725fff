/*
 * Maps build readiness values to the text stored for them, with EMPTY as the unset value.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum InMaBuildState implements EcvEnumeration {
	/**
	 * EMPTY's own toString wins over the enum-wide one, so it prints "<Empty>" while its getText
	 * gives "".
	 */
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
	READY_FOR_IN_MA( "Ready for InMa"),
	NOT_READY_FOR_IN_MA( "Not Ready for InMa");

	private final String dbText;

	InMaBuildState( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	
	@Override public String toString() {return getText();}
}
