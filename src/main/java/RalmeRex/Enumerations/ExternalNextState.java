package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'External Next State'. It is
 * used as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 */
public enum ExternalNextState implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	RECEIVED("RECEIVED"),
	SPECIFIED("SPECIFIED"),
	ESTIMATED("ESTIMATED"),
	/**
	 * The stored texts mix separators: hyphens as in "ESTIMATED-PI", underscores as in
	 * "ESTIMATED_SPECIFIED", and both in "ESTIMATED-PI_SPECIFIED". A text therefore cannot be
	 * derived from the constant name by replacing characters.
	 */
	ESTIMATED_PI("ESTIMATED-PI"),
	ESTIMATED_OF("ESTIMATED-OF"),
	ESTIMATED_SPECIFIED("ESTIMATED_SPECIFIED"),
	ESTIMATED_PI_SPECIFIED("ESTIMATED-PI_SPECIFIED"),
	ESTIMATED_OF_SPECIFIED("ESTIMATED-OF_SPECIFIED"),
	ESTIMATED_PILOT("ESTIMATED_PILOT"),
	ESTIMATED_AFFECTED("ESTIMATED_AFFECTED"),
	DELIVERED("DELIVERED"),
	DELIVERED_PILOT("DELIVERED_PILOT"),
	DELIVERED_AFFECTED("DELIVERED_AFFECTED"),
	REJECTED("REJECTED"),
	REQUESTED_REJECTED("REQUESTED-REJECTED"),
	PROPOSED_REJECTED("PROPOSED-REJECTED"),
	CANCELED("CANCELED"),
	INFO_UPDATE("INFO-UPDATE");

	private final String dbText;

	private ExternalNextState(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

}
