/*
 * Two-valued flag whose getText returns True or False, capitalised as shown, rather than Java
 * boolean text.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum PverFStarted implements EcvEnumeration {
    TRUE("True"),
    FALSE("False");

    private final String dbText;

    private PverFStarted(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
