/*
 * Maps CRD, DD and OTHERS to their dbText, where CRD and DD carry longer texts with a
 * parenthesized label; EMPTY holds an empty string and prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum RelatedDefectClassification  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	CRD("CRD (Customer Reported Defect)"),
	DD("DD (Delivered Defect)"),
	OTHERS("Others");
	private final String dbText;
	RelatedDefectClassification(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
