package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'FMEA State'. It is used as
 * 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 */
public enum FmeaState implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	REQUIRED("Required"),
	NOT_REQUIRED("Not Required"),
	DONE("Done");

	private final String dbText;

	private FmeaState(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

	/**
	 * The other constants display their database text, e.g. "Not Required". EMPTY keeps its own
	 * override and shows "<Empty>".
	 */
	@Override
	public String toString() {
		return this.getText();
	}

}
