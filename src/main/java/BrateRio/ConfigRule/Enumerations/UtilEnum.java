/*
 * Enumeration with one constant, EMPTY, whose database text and string form are both the empty
 * string; getText returns the database text.
 */
package BrateRio.ConfigRule.Enumerations;

import util.EcvEnumeration;

public enum UtilEnum implements EcvEnumeration {
    EMPTY("") {
        @Override
        public String toString() {
            return "";
        }
    };


    private final String dbText;

    UtilEnum(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }

}
