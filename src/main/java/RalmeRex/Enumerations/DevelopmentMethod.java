package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Defines all possible states for the development method.
 */
public enum DevelopmentMethod implements EcvEnumeration {
	/**
	 * EMPTY keeps its own toString, so it shows "<Empty>" although the enum-wide toString returns
	 * the database text.
	 */
	EMPTY("") {
		@Override
		public String toString() {
			return "<Empty>";
		}
	},
	REQUIREMENT_BASED_DEVELOPMENT("Requirement based Development"),
	CHANGE_BASED_DEVELOPMENT("Change based Development");

	/** The text representation of this enumeration. */
	private final String dbText;

	/**
	 * Creates a new development method enum value.
	 * 
	 * @param dbText
	 *            The attribute value to use / to look for when parsing a
	 *            development method.
	 */
	DevelopmentMethod(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public String getText() {
		return this.dbText;
	}

	/**
	 * Every other constant displays its database text, e.g. "Requirement based Development".
	 */
	@Override
	public String toString() {
		return this.getText();
	}

}
