/*
 * Holds one affected-issue row in public string fields, with the group derived from the assignee
 * by UserFilterHandler when constructed.
 */
package object;

import handler.UserFilterHandler;

public class AffectedIssueObject extends RQ1Object {
    public String id;
    public String externalID;
    public String title;
    public String loginName;
    public String assignee;
    public String group;

    /**
     * externalID comes first and id second, unlike the field order, so swapping them stores each
     * value in the other's field without any error.
     */
    public AffectedIssueObject(String externalID, String id, String title, String assignee, String loginName) {
        this.id = id;
        this.externalID = externalID;
        this.title = title;
        this.loginName = loginName;
        this.assignee = assignee;
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getAssignee() {
        return assignee;
    }
}
