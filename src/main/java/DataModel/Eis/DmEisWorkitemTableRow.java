/*
 * Immutable four-value row of a work item table, flattened by toStringArray or toString in the
 * same fixed order.
 */
package DataModel.Eis;

public class DmEisWorkitemTableRow {
    private final String prefixTitle;
    private final DmEisWorkitemTable_WiType_Enumeration type;
    private final String assigneeUserId;
    private final String order;

    public DmEisWorkitemTableRow(String prefixTitle, DmEisWorkitemTable_WiType_Enumeration type, String assigneeUserId,
            String predecessor) {
        super();
        // These checks run only when assertions are enabled; otherwise a null or empty title is
        // stored as given.
        assert prefixTitle != null;
        assert !prefixTitle.isEmpty();
        assert type != null;

        this.prefixTitle = prefixTitle;
        this.type = type;
        this.assigneeUserId = assigneeUserId;
        // The predecessor argument is what getOrder returns.
        this.order = predecessor;
    }

    public String getPrefixTitle() {
        return prefixTitle;
    }

    public DmEisWorkitemTable_WiType_Enumeration getType() {
        return type;
    }

    public String getAssigneeUserId() {
        return assigneeUserId;
    }

    public String getOrder() {
        return order;
    }

    public String[] toStringArray() {
        return new String[] { getPrefixTitle(), getType().toString(), getAssigneeUserId(), getOrder() };
    }

    public String toString(String separator) {
        // A null assignee or order appears here as the text null, whereas toStringArray keeps them
        // as null entries.
        return getPrefixTitle() + separator + getType() + separator + getAssigneeUserId() + separator + getOrder();
    }

}
