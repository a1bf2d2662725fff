/*
 * Hardware approval states that add APPROVED_MODULE_CCB to the set in ApprovalHardware. Each
 * constant's stored text comes back from getText and toString alike; EMPTY is the exception and
 * displays "<Empty>" in place of "".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ApprovalHardwareMod implements EcvEnumeration {
	
	EMPTY("") {
		public String toString(){return "<Empty>";}
	},
	
	NO_APPROVAL( "No approval required" ),
	CUSTOMER_APPROVAL_REQUIRED( "Customer approval required" ),
	APPROVED_CCB( "Project CCB approval required" ),
	APPROVED_BY_CUSTOMER( "Approved by Customer" ),
	APPROVED_PROJECT_CCB( "Approved by Project CCB" ),
	APPROVED_MODULE_CCB("Approved by Module CCB"),
	NOT_APPROVE( "Not approved" );


	private final String dbText;

	private ApprovalHardwareMod( final String dbText ) {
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
