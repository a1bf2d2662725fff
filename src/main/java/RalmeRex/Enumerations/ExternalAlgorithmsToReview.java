package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Entries in the field "Algorithm to be reviewed" for an RQ1 wi.
 */
public enum ExternalAlgorithmsToReview implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	EXHAUST("Exhaust"),
	NOT_RELEVANT("Not Relevant"),
	OTHER("Other");

	/** The text representation of this enumeration. */
	private final String dbText;

	/**
	 * Creates a new enum value.
	 * 
	 * @param dbText
	 *            The attribute value to use / to look for when parsing a
	 *            string.
	 */
	private ExternalAlgorithmsToReview(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

	@Override
	public String toString() {
		return this.getText();
	}

	/**
	 * Null or unmatched text returns null, unlike ExportScope.getValueOf, which falls back to
	 * EMPTY. An empty string returns EMPTY, and matching is exact, so "Not relevant" finds
	 * nothing.
	 */
	public static ExternalAlgorithmsToReview getFromString(final String text) {
		for (final ExternalAlgorithmsToReview algorithm : values()) {
			if (algorithm.getText().equals(text)) {
				return algorithm;
			}
		}
		return null;
	}

}
