/*
 * Maps NO and two direction values to dbText, where RQ1ALM reads Yes RQ1-to-ALM and ALMRQ1 the
 * reverse; EMPTY prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Sync implements EcvEnumeration {

	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	NO("No"),
	RQ1ALM("Yes RQ1-to-ALM"),
	ALMRQ1("Yes ALM-to-RQ1");

	private final String dbText;
	Sync(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }


}
