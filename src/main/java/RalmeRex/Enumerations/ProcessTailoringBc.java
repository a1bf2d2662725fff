/*
 * Maps NO, BC_FAST and PROTOTYPE to their dbText for getText; EMPTY carries an empty string and
 * prints <Empty> via toString.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ProcessTailoringBc implements EcvEnumeration {
	EMPTY("") {@Override public String toString() { return "<Empty>"; }},
	NO("No"),
	BC_FAST("BC Fast"),
	PROTOTYPE("Prototype");

	private final String dbText;
	ProcessTailoringBc(String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
