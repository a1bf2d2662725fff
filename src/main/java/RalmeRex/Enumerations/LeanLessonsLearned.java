/*
 * Records whether lean lessons learned are required, as the stored text "Required" or "Not
 * Required". EMPTY marks an unset choice and prints "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LeanLessonsLearned implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
				   	REQUIRED ( "Required"),
		   	NOT_REQUIRED ( "Not Required");
	
	private final String dbText;

	LeanLessonsLearned( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
}
