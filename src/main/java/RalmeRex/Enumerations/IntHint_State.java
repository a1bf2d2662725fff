/*
 * Holds integration hint states as stored text. EMPTY is the unset value and prints "<Empty>". The
 * other constants print their constant names, because the enum has no toString of its own.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum IntHint_State implements EcvEnumeration {
	EMPTY( ""){		@Override 
						   public String toString() {return "<Empty>";}
			   	},
	NOT_RDY_FOR_INT ( "NotRdyForInt"), 
	RDY_FOR_INT ( "RdyForInt"), 
	FINAL ( "Final");
	
	private final String dbText;
	private final String shortName;
	
	IntHint_State( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
		this.shortName = null;
	}
	
	IntHint_State( String dbName, String shortName) {
		assert dbName != null;
		assert shortName != null;
		this.dbText = dbName;
		this.shortName = shortName;
	}
	
	@Override public String getText() {return dbText;}
	public String getShortName() {return shortName;}
	/**
	 * Returns the stored text with spaces removed, but only when a short name was given; constants
	 * built by the one-argument constructor get null.
	 */
	public String getFieldName() {
		if (this.shortName != null) return dbText.replaceAll( " ", "");
		else return null;
	}
}
