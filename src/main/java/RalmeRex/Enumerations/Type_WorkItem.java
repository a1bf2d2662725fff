/*
 * Maps ten work item types to dbText for getText; several texts differ from the names, as INT_PVER
 * gives IntPVER and PRJ_MGMT gives PrjMgmt, and EMPTY prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Type_WorkItem  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	BC_Q("BC-Q"),
	DOCUMENT_ENHANCEMENT_NFC("Document Enhancement (NFC)"),
	MISC("Misc"),
	FCF("FCF"),
	SUPPORT("Support"),
	INT_PVER("IntPVER"),
	PRJ_MGMT("PrjMgmt"),
	EVALUATE("Evaluate"),
	RESOURCE_MEASUREMENT("Resource Measurement"),
	QUALIFY("Qualify");

	private final String dbText;
	Type_WorkItem(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
