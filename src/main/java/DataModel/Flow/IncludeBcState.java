/*
 * A Yes or No choice whose constants return the text Yes and No through getText.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum IncludeBcState implements EcvEnumeration {
    YES("Yes"),
    NO("No");

    private final String dbText;

    private IncludeBcState(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
