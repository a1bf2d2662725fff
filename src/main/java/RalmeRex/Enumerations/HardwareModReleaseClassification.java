package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines different entries for the 'Hardware Modification
 * Classification'. It is used as 'Helper' in the GUI and for implementing the
 * different states of the workflow.
 * 
 * 
 */
public enum HardwareModReleaseClassification implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	QGM_1A("QGM1a"),
	QGM_1B("QGM1b"),
	QGM_2A("QGM2a"),
	QGM_2B("QGM2b");

	private final String dbText;

	private HardwareModReleaseClassification(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	/**
	 * Because getText is final, the EMPTY constant body can only change the display text, and its
	 * stored text remains the empty string. Other values display their text, e.g. "QGM1a".
	 */
	@Override
	public final String getText() {
		return this.dbText;
	}

	@Override
	public String toString() {
		return this.dbText;
	}
}
