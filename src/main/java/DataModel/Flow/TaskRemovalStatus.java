/*
 * Marks a task as alive or deleted, with getText giving the fixed text Alive or Deleted for each
 * constant.
 */
package DataModel.Flow;

import util.EcvEnumeration;

public enum TaskRemovalStatus implements EcvEnumeration {

    ALIVE("Alive"),
    DELETED("Deleted");

    private final String dbText;

    private TaskRemovalStatus(String dbText) {
        assert dbText != null;
        this.dbText = dbText;
    }

    @Override
    public String getText() {
        return dbText;
    }

}
