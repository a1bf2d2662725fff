/*
 * Stores the strings false and true as dbText; toString is final and returns that same text, so
 * both methods always agree.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ProPlaTo_KaufmaennischGeplant implements EcvEnumeration {

	FALSE("false"),
	TRUE("true");

	private final String dbText;
	ProPlaTo_KaufmaennischGeplant(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public final String getText() { return dbText; }
	@Override public final String toString() { return dbText; }

}
