/*
 * Maps each occurrence value to the text getText returns; EMPTY holds an empty string but prints
 * as <Empty> through toString.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Occurrence implements EcvEnumeration {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	}, ONCE("Once"), SPORADIC("Sporadic"), REPRODUCIBLE("Reproducible");

	private final String dbText;
	Occurrence(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }

}
