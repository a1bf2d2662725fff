/*
 * Maps root-cause categories for defect injection to their stored texts, most in the form
 * "Category - detail". The values are declared group by group: customer, supplier, process,
 * equipment, product, human, organization, development and others. EMPTY is the unset value and
 * the only constant overriding toString, so it prints "<Empty>" while the others print their
 * constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum LllInjectionRootCause implements EcvEnumeration {
	EMPTY( ""){		@Override 
							   public String toString() {return "<Empty>";}
				   	}, 		   	
					/**
					 * Constant names are shorter than their texts, so name() and getText() differ
					 * for every constant here.
					 */
					CUSTOMER( "Customer (Bosch external) - Root Cause in Customer Responsibility"),

					SUPPLIER_RB_EXTERNAL( "Supplier - Root cause RB external"),

					SUPPLIER_DGS_EC_EXTERNAL( "Supplier - Root cause DGS-EC external"),

					PROCESS_MIGRATION( "Process - Migration / Porting"),
					PROCESS_WEAKNESS( "Process - Process weakness"),
					PROCESS_VIOLATION( "Process - Process violation"),

					EQUIPMENT( "Equipment / Tool - Insufficient Tool"),

					PRODUCT_COMPLEXITY_FUNCTION( "Product - Complexity of function"),
					PRODUCT_COMPLEXITY_CONFIGURATION( "Product - Complexity of configurations / variants"),
					PRODUCT_ARCHITECTURE( "Product - Product architecture / product design"),
					PRODUCT_LACK_OF_DOCUMENTATION( "Product - Lack of documentation"),

					HUMAN_LACK_OF_PRODUCT_KNOWLEDGE( "Human - Lack of product knowledge"),
					HUMAN_LACK_OF_PROCESS_KNOWLEDGE( "Human - Lack of process knowledge"),
					HUMAN_LACK_OF_TOOL_KNOWLEDGE( "Human - Lack of tool knowledge"),
					HUMAN_ERROR( "Human - Human error / slip of pen"),

					ORGANIZATION_COMMUNICATION_INTERNAL( "Organization - Communication internal"),
					ORGANIZATION_COMMUNICATION_EXTERNAL( "Organization - Communication external"),
					ORGANIZATION_ORGANIZATIONAL_BREAK_DOWN( "Organization - Organizational break-down of work"),
					ORGANIZATION_CAPACITY_INAPPROPRIATE( "Organization - Capacity inappropriate"),
					ORGANIZATION_RESPONSIBILITY_NOT_DEFINED( "Organization - Responsibility not defined"),
					ORGANIZATION_INEXPERIENCED_EMPLOYEES( "Organization - High amount of inexperienced employees"),

					DEVELOPMENT_INSUFFICIENT_ANALYSIS( "Development - Insufficient Analysis (width, depth)"),
					DEVELOPMENT_CONCEPT_DETAILS_INSUFFICIENT( "Development - Concept- / Function Design Details insufficient"),
					/**
					 * The stored text contains literal double quotes, escaped here, so getText
					 * returns them as part of the value.
					 */
					DEVELOPMENT_COPY_AND_PASTE_ERROR( "Development - \"Copy and Paste\"-error"),
					DEVELOPMENT_INTERFACES_NOT_WELL_DEFINED( "Development - Interfaces not well defined"),
					DEVELOPMENT_CONFIGURATION_SWITCH( "Development - Configuration / SW-switch"),
					DEVELOPMENT_PLANNING_ERROR( "Development - Planning error"),
					DEVELOPMENT_REFACTORING( "Development - Refactoring / Non functional change"),

					/**
					 * Declared last, so it has the highest ordinal(); adding a category before it
					 * raises that ordinal.
					 */
					OTHERS( "Others, no Standard");

	/**
	 * Text returned by getText, assigned once in the constructor and never changed.
	 */
	private final String dbText;

	LllInjectionRootCause( String dbName) {
		assert dbName != null;
		this.dbText = dbName;
	}

	@Override public String getText() { return dbText; }
}
