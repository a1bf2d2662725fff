/*
 * Tri-state flag whose constants carry the text returned by getText; EMPTY maps to an empty
 * string.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum AnalysisDoneState implements EcvEnumeration {
    EMPTY(""),
    TRUE("True"),
    FALSE("False");

    private final String dbText;

    private AnalysisDoneState(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
