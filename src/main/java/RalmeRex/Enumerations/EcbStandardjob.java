package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Defines all possible states for the Standardjob values
 */
public enum EcbStandardjob implements EcvEnumeration {
	/**
	 * EMPTY writes the empty string but displays "<Empty>". COM_VEH, COM_DIA and LAYER have no
	 * toString override and display their constant names.
	 */
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	COM_VEH("ComVeh"),
	COM_DIA("ComDia"),
	LAYER("Layer");

	/** The text representation of this enumeration. */
	private final String dbText;

	/**
	 * Creates a new enum value.
	 * 
	 * @param dbText
	 *            The attribute value to use / to look for when parsing a
	 *            string.
	 */
	private EcbStandardjob(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	/**
	 * @return getText
	 */
	@Override
    public String getText() {
		return this.dbText;
	}

}
