/*
 * Two background colour values, White and Blue, each returned as fixed text by getText for the
 * EcvEnumeration contract.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum FlowBlockerBg implements EcvEnumeration {
    WHITE("White"),
    BLUE("Blue");

    private final String dbText;

    private FlowBlockerBg(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
