/*
 * Two-valued flag carrying the texts True and False, which getText returns as EcvEnumeration
 * requires.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum RestrictBc implements EcvEnumeration {
    TRUE("True"),
    FALSE("False");

    private final String dbText;

    private RestrictBc(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
