/*
 * Maps PVER_F, FCF and NOT_REQUIRED to texts, where PVER_F gives PVER-F with a hyphen in getText;
 * EMPTY prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum QualityMeasure implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	PVER_F("PVER-F"),
	FCF("FCF"),
	NOT_REQUIRED("Not Required");

	private final String dbText;
	QualityMeasure(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
