/*
 * Lock state with two constants whose getText results are Lock and UnLock, spelled exactly as
 * written.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum FBLockDownStatus implements EcvEnumeration {
    LOCK("Lock"),
    UNLOCK("UnLock");

    private final String dbText;

    private FBLockDownStatus(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }
}
