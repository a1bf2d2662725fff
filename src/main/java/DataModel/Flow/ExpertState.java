/*
 * EMPTY, TRUE or FALSE, each returning its fixed text from getText; EMPTY's text is the empty
 * string.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum ExpertState implements EcvEnumeration {
    EMPTY(""),
    TRUE("True"),
    FALSE("False");

    private final String dbText;

    private ExpertState(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
