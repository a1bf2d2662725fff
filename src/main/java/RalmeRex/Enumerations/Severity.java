package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Severity implements EcvEnumeration {

	/**
	 * EMPTY precedes HIGH, so the ordinals run EMPTY 0, HIGH 1, MEDIUM 2, LOW 3; a higher ordinal
	 * means lower severity.
	 */
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	/**
	• Non-functional or functional defects without workaround that have to be solved depending on project planning*.
	• SW removal after vehicle sale/first use at customer or delivery.
	*/
	HIGH("High"),

	/**
	• Functional or non-functional defects with workaround, but they are not used for leaving vehicle (e.g. they might have an impact on functional safety*),
	  which indicates defects like overheating of functions, not working CAN signals etc.
	*/MEDIUM("Medium"),

	/**
	• Functional or non-functional defects without impact on the vehicle functions.
	*/LOW("Low");

	private final String dbText;
	Severity(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	/**
	 * toString gives the name, such as MEDIUM, not this text.
	 */
	@Override public String getText() { return dbText; }

}
