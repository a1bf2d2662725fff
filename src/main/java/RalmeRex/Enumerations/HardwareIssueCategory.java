package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines different entries for the 'Hardware Issue Category'. It is
 * used as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 */
public enum HardwareIssueCategory implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	GLOBAL_REQUIREMENT("Global Requirement"),
	REQUIREMENT("Requirement"),
	DEFECT("Defect"),
	/**
	 * Name and text differ here: NON_FUNCTIONAL is stored as "Requirement (Non Functional)", while
	 * toString prints NON_FUNCTIONAL.
	 */
	NON_FUNCTIONAL("Requirement (Non Functional)");

	private final String dbText;

	private HardwareIssueCategory(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}
}
