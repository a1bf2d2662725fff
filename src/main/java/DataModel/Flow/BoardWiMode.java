/*
 * Two work item board modes, each tied to the fixed text that getText returns through
 * EcvEnumeration.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum BoardWiMode implements EcvEnumeration {
    OTHER_WI("Other_WI"),
    AS_SWIMLANE("As_Swimlane");

    private final String dbText;

    private BoardWiMode(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
