package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'External Description Review
 * Status'. It is used as 'Helper' in the GUI and for implementing the different
 * states of the workflow.
 * 
 * 
 */
public enum ExternalDescriptionReviewStatus implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	TODO("ToDo"),
	DONE("Done"),
	REVIEWED("Reviewed");

	private final String dbText;

	private ExternalDescriptionReviewStatus(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

}
