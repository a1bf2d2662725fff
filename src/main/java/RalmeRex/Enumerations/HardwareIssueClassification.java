package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines different entries for the 'Hardware Issue Classification'.
 * It is used as 'Helper' in the GUI and for implementing the different states
 * of the workflow.
 * 
 * 
 */
public enum HardwareIssueClassification implements EcvEnumeration {
	/**
	 * An unset classification is stored as the empty string. The other constants have no toString
	 * override and display their constant names.
	 */
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	LAYOUT("Layout"),
	PARTLIST("Partlist"),
	DOCUMENTATION("Documentation");

	private final String dbText;

	private HardwareIssueClassification(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

}
