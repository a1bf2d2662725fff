/*
 * Maps PI and NO_PI to the texts getText returns; EMPTY stores an empty string and overrides
 * toString to show <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum OfferType  implements EcvEnumeration  {

	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	PI("PI"),
	NO_PI("NoPI")
	;
	private final String dbText;
	OfferType(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
