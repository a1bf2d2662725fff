/*
 * Maps NONE and RADAR to their dbText for getText; EMPTY has an empty string and its toString
 * override prints <Empty>.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum RelatedSystem  implements EcvEnumeration  {
	EMPTY(""){
		@Override public String toString() { return "<Empty>"; }
	},
	NONE("None"),
	RADAR("RADAR");
	private final String dbText;
	RelatedSystem(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public String getText() { return dbText; }
}
