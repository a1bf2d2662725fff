/*
 * Each constant's toString returns its dbText, matching the final getText; EMPTY alone overrides
 * toString to print <Empty>, though its getText still returns an empty string.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ProPlaTo_Programmstandskennung implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	FUNKTIONAL("Funktional"), BUGFIX("Bugfix"),	TEST("Test"), ZZZ("ZZZ"), INTERN("intern"), VERWORFEN("verworfen");

	private final String dbText;
	ProPlaTo_Programmstandskennung(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public final String getText() { return dbText; }
	@Override public String toString() { return dbText; }

}
