package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'External Review'. It is
 * used as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 * 
 */
public enum ExternalReview implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	/**
	 * REQUESTED is the only value beyond those of DrbfmState. toString shows the constant names,
	 * except for EMPTY.
	 */
	REQUESTED("Requested"),
	REQUIRED("Required"),
	NOT_REQUIRED("Not Required"),
	DONE("Done"),
	NOT_DONE("Not Done");

	private final String dbText;

	private ExternalReview(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}
}
