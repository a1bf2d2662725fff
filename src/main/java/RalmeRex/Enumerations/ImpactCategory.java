package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'Impact Categories'. It is
 * used as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 * 
 */
public enum ImpactCategory implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	A("A"),
	B("B"),
	C("C"),
	D("D"),
	E("E");

	private final String dbText;

	private ImpactCategory(final String dbText) {
		assert (dbText != null);
		this.dbText = dbText;
	}

	@Override
	public final String getText() {
		return this.dbText;
	}

	@Override
	public String toString() {
		return this.dbText;
	}

	/**
	 * Creates the ImpactCategory enumeration value which is equal to the given
	 * impact category text.
	 * 
	 * @param ic_text
	 *            impact category text
	 * @return impact category enumeration value for the given text or null if
	 *         value could not be created
	 */
	public static ImpactCategory getByValue(final String ic_text) {
		// This uses endsWith, not equals. Every text ends with the empty string, so an empty
		// argument returns EMPTY because it comes first in values(). "C" matches C, while "XC"
		// returns null because no text ends with it. A null argument throws NullPointerException
		// instead of returning null.
		for (final ImpactCategory instance : values()) {
			if (instance.getText().endsWith(ic_text)) {
				return instance;
			}
		}
		return null;
	}

}
