/*
 * Four task severity values; getText returns each constant's text, which for RQONE matches the
 * name in upper case.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum FlowBoardTaskSeverity implements EcvEnumeration {
    INTERNAL("Internal"),
    EXTERNAL("External"),
    RQONE("RQONE"),

    NONE("None");

    private final String dbText;

    private FlowBoardTaskSeverity(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
