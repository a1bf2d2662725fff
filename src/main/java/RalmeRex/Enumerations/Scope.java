/*
 * The class toString returns dbText for INTERNAL and EXTERNAL; EMPTY overrides it to print
 * <Empty>, while its final getText still returns an empty string.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Scope implements EcvEnumeration {
EMPTY(""){
	@Override public String toString() { return "<Empty>"; }
}, INTERNAL("Internal"), EXTERNAL("External");

private final String dbText;
Scope(final String dbText) {
	assert dbText != null;
	this.dbText = dbText;
}
@Override public final String getText() { return dbText; }
@Override public String toString() { return dbText; }
}
