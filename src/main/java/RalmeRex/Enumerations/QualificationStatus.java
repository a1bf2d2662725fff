/*
 * Maps six qualification states to their dbText for getText, while EMPTY holds an empty string;
 * only EMPTY overrides toString, so the others print their constant names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum QualificationStatus  implements EcvEnumeration  {

		EMPTY(""){
			@Override public String toString() { return "<Empty>"; }
		},
		REQUIRED("Required"), NOT_REQUIRED("Not Required"), PASSED("Passed"), FAILED("Failed"), TAKEN_OVER("Taken Over"), TEST_LATER("Test Later");

	private final String dbText;
	QualificationStatus(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
