/*
 * Approval states, each carrying the text that is kept in storage and returned by getText, which
 * implements EcvEnumeration. toString echoes that text, and EMPTY alone displays "<Empty>" over
 * its blank stored value.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Approval implements EcvEnumeration {
	
	EMPTY("") {
		public String toString(){return "<Empty>";}
	},
	
	NO_APPROVAL( "No approval required" ),
	CUSTOMER_APPROVAL_REQUIRED( "Customer approval required" ),
	APPROVED_PROJECT_CCB( "Project CCB approval required" ),
	APPROVED_CUPF( "Approved by CuPf (Customer Platform)" ),
	APPROVED_BY_CUSTOMER( "Approved by Customer"),
	APPROVED_FB( "Approved by FB" ),
	APPROVED_CCB( "Approved by Project CCB" ),
	NOT_APPROVE( "Not approved" )
	;

	private final String dbText;

	/**
	 * This null check is an assert, so it only runs when the JVM has assertions enabled with -ea.
	 */
	private Approval( final String dbText ) {
		assert dbText != null;
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return dbText;
	}
	
	@Override
	public String toString() {
		return getText();
	}

	
}
