/*
 * Maps SMALL_CHANGE, STANDARD_CHANGE and DOCUMENTATION to spaced, capitalized dbText for getText;
 * EMPTY holds an empty string, and its toString override prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum SoftwareIssueClassification implements EcvEnumeration {

	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	}, SMALL_CHANGE("Small Change"),
	STANDARD_CHANGE("Standard Change"),
	DOCUMENTATION("Documentation");

	private final String dbText;
	SoftwareIssueClassification(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
