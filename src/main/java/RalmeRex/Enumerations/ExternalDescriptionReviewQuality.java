package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'External Description Review
 * Quality'. It is used as 'Helper' in the GUI and for implementing the
 * different states of the workflow.
 * 
 * 
 */
public enum ExternalDescriptionReviewQuality implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	/**
	 * The texts include the percent sign, e.g. QUALITY_25 is stored as "25%". toString is not
	 * overridden here, so it prints QUALITY_25.
	 */
	QUALITY_0("0%"),
	QUALITY_25("25%"),
	QUALITY_50("50%"),
	QUALITY_75("75%"),
	QUALITY_100("100%");

	private final String dbText;

	private ExternalDescriptionReviewQuality(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

}
