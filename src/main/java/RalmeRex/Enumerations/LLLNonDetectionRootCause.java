/*
 * Defines a fixed set of root-cause categories for a non-detection, each constant carrying a
 * descriptive text exposed through the EcvEnumeration interface's getText. The constructor stores
 * each constant's text, and getText returns it unchanged.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LLLNonDetectionRootCause implements EcvEnumeration {
	/**
	 * EMPTY's text is the empty string, but its toString is overridden to show "<Empty>". Every
	 * other constant keeps Enum's default toString, which returns the constant name, such as
	 * HUMAN__HUMAN_ERROR, rather than its text.
	 */
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 	
						   	CUSTOMER__ROOT_CAUSE_IN_CUSTOMER_RESPONSIBILITY( "Customer (Bosch external) - Root Cause in Customer Responsibility"),
				   	SUPPLIER__ROOT_CAUSE_RB_EXTERNAL ( "Supplier - Root cause RB external"),
				   	SUPPLIER__ROOT_CAUSE_DGS_EC_EXTERNAL ( "Supplier - Root cause DGS-EC external"),
				   	PROCESS__PROCESS_WEAKNESS ( "Process - Process weakness"),
				   	EQUIPMENT_TOOL__MISSING_EQUIPMENT ( "Equipment / Tool - Missing Equipment"),
				   	PRO_SUPPLIER__COMPLEXITY_OF_FUNCTION ( "Product - Complexity of function"),
				   	HUMAN__LACK_OF_PRODUCT_KNOWLEDGE ( "Human - Lack of product knowledge"),
				   	HUMAN__LACK_OF_PROCESS_KNOWLEDGE ( "Human - Lack of process knowledge"),
				   	HUMAN__LACK_PF_TOOL_KNOWLEDGE ( "Human - Lack of tool knowledge"),
				   	HUMAN__HUMAN_ERROR ( "Human - Human error / slip of pen"),
				   	ORGANIZATION__COMMUNICATION_INTERNAL ( "Organization - Communication internal"),
				   	ORGANIZATION__COMMUNICATION_EXTERNAL ( "Organization - Communication external"),
				   	ORGANIZATION__ORGANIZATIONAL_BREAK_DOWN_OF_WORK ( "Organization - Organizational break-down of work"),
				   	ORGANIZATION__CAPACITY_INAPPROPRIATE ( "Organization - Capacity inappropriate"),
				   	ORGANIZATION__RESPONSIBILITY_NOT_DEFINED ( "Organization - Responsibility not defined"),
				   	PROCESS_PROCESS_VIOLATION ( "Process - Process violation"),
				   	
                    DEVELOPMENT__INSUFFICIENT_REVIEW_COVERAGE ( "Development - Insufficient Review coverage"),
                    DEVELOPMENT__INSUFFICIENT_TEST_COVERAGE ( "Development - Insufficient Test coverage"),
                    DEVELOPMENT__PLANNING_ERROR ( "Development - Planning error"),
				   	OTHERS__NO_STANDARD ( "Others, no Standard");

	/**
	 * Fixed per constant at construction; it may be empty, as for EMPTY.
	 */
	private final String dbText;

	LLLNonDetectionRootCause( String dbName) {
		// Checked only when the JVM runs with assertions enabled; every constant here passes a
		// string literal.
		assert dbName != null;
		this.dbText = dbName;
	}

	/**
	 * Returns the stored text rather than toString, so EMPTY yields "" here but "<Empty>" from
	 * toString.
	 */
	@Override public  String getText() {return dbText;}
}
