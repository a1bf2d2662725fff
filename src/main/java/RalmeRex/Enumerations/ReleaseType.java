/*
 * Has no EMPTY constant; both getText and toString are final and return dbText, so PVAR prints as
 * PVAR/PFAM, not PVAR.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum ReleaseType implements EcvEnumeration {
	PVAR("PVAR/PFAM"),
	PVER("PVER"),
	BC("BC"),
	FC("FC");
	private final String dbText;
	ReleaseType(final String dbText) {
		assert dbText != null;
		this.dbText = dbText;
	}
	@Override public final String getText() { return dbText; }
	@Override public final String toString() { return dbText; }
}
