/*
 * Offers only EMPTY and DONE; the class toString delegates to getText, so DONE prints done, while
 * EMPTY overrides it to print <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ZlkReview implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},DONE("done");
	private final String dbText;
	ZlkReview(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
	@Override public String toString() {
		return getText();
	}
}
