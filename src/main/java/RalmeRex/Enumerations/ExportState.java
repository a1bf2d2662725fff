package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This enum represents all export states for an RQ1 wi
 */
public enum ExportState implements EcvEnumeration {
 EMPTY("") {
   @Override
   public String toString() {
     return "<Empty>";
   }
 },
 SPECIFIED("SPECIFIED"),
 ESTIMATED("ESTIMATED"),
 ESTIMATED_OF("ESTIMATED-OF"),
 ESTIMATED_PI("ESTIMATED-PI"),
 DELIVERED("DELIVERED"),
 INFO_UPDATE("INFO-UPDATE");

	/** The text representation of this enumeration. */
	private final String dbText;

	/**
	 * Creates a new RQ1 export enum value.
	 * 
	 * @param dbText
	 *            The attribute value to use / to look for when parsing a
	 *            export state
	 */
	private ExportState(final String dbText) {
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
	 * The lookup is exact and case-sensitive by database text. The stored texts are upper case, so
	 * "delivered" finds nothing. Unknown, null and non-String input return null, while an empty
	 * string returns EMPTY.
	 */
	public static ExportState get(final Object text) {
		for (final ExportState exportState : values()) {
			if (exportState.getText().equals(text)) {
				return exportState;
			}
		}
		return null;
	}
}
