/*
 * Single-value enum whose one constant, DELIVERY, returns the text "Delivery" from both getText
 * and toString; unlike the other enums here, it has no EMPTY entry.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Internal enum for 'Delivery' only.
 */
public enum ExportCategoryDelivery implements EcvEnumeration {
	DELIVERY("Delivery");

	private final String exportCategoryDelivery;

	private ExportCategoryDelivery(final String exportCategoryForPst) {
		assert (exportCategoryForPst != null);
		this.exportCategoryDelivery = exportCategoryForPst;
	}

	@Override
	public String toString() {
		return this.exportCategoryDelivery;
	}

	@Override
	public String getText() {
		return this.exportCategoryDelivery;
	}
}
