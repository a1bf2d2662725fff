/*
 * Names the add and remove actions by their stored text, plus EMPTY for no action. Only EMPTY
 * overrides toString, so the others print their constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum IntegrationAction implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
		ADD ( "Add"), REMOVE( "Remove");
		
	private final String dbText;

	IntegrationAction( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
	
}
