/*
 * Classifies the kind of work product a software defect issue concerns, mapping each kind to the
 * text stored for it. EMPTY is the unset value and the only constant overriding toString, so it
 * prints "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum IssueSW_DefectWorkProductType implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 
				   	ORIGINAL_REQUIREMENTS_DOCUMENT ( "Original Requirements Document"),
	ISSUE ( "Issue"), 
	PVER_PLAN ( "PVER Plan"), 
	PVER ( "PVER"),
	CUSTOMER_WORK_PRODUCT ( "Customer Work Product"), 
	SUPPLIED_WORK_PRODUCT ( "Supplied Work Product"),
	OTHER ( "Other");
	
	private final String dbText;

	IssueSW_DefectWorkProductType( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public  String getText() {return dbText;}
}
