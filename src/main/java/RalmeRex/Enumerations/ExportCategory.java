package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'exportCategory'. It is used
 * as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 * 
 * 
 */
public enum ExportCategory implements EcvEnumeration {
	EMPTY("") {
	  @Override
	  public String toString() {
	    return "<Empty>";
	  }
	},
	MILESTONE("Milestone"),
	CUSTOMER("Customer"),
	HARDWARE("Hardware"),
	HWQUALITY("HW-Quality"),
	SOFTWARE("Software"),
	SWQUALITY("SW-Quality");

	private final String categoryName;

	private ExportCategory(final String category) {
		assert (category != null);
		this.categoryName = category;
	}

	@Override
	public String getText() {
		return this.categoryName;
	}

	/**
	 * Null input, empty input and text that matches no category all yield EMPTY, so the result
	 * cannot tell unknown text from no text. Matching is exact and case-sensitive: "HW-Quality"
	 * finds HWQUALITY, but "HWQUALITY" gives EMPTY.
	 */
	public static ExportCategory getValueOf(final String exportCategory) {
		if (exportCategory == null || exportCategory.isEmpty()) {
			return EMPTY;
		}

		for (final ExportCategory categoryNames : ExportCategory.values()) {
			if (exportCategory.equals(categoryNames.categoryName)) {
				return categoryNames;
			}
		}
		return EMPTY;
	}

	@Override
	public String toString() {
		return this.categoryName;
	}
}
