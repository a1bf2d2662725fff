/*
 * Maps five states to their dbText for getText; EMPTY holds an empty string and shows <Empty> via
 * toString, while the others print constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum QualityMeasureState  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	REQUIRED("Required"),
	NOT_REQUIRED("Not Required"),
	PASSED("Passed"),
	FAILED("Failed"),
	TAKEN_OVER("Taken Over");

	private final String dbText;
	QualityMeasureState(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
