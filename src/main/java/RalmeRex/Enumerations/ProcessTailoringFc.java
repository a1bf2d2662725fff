/*
 * Maps NO and PROTOTYPE to their dbText; EMPTY stores an empty string, and its toString override
 * shows <Empty> instead.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ProcessTailoringFc implements EcvEnumeration {
	EMPTY("") {@Override public String toString() { return "<Empty>"; }},
	NO("No"),
	PROTOTYPE("Prototype");

	private final String dbText;
	ProcessTailoringFc(String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
