/*
 * Maps three categories to dbText for getText, where NON_FUNCTIONAL's text is Requirement (Non
 * Functional); EMPTY holds an empty string and prints <Empty> via toString.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum SoftwareIssueCategory implements EcvEnumeration {

	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	REQUIREMENT("Requirement"),
	DEFECT("Defect"),
	NON_FUNCTIONAL("Requirement (Non Functional)");

	private final String dbText;
	SoftwareIssueCategory(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
