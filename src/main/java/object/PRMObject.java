/*
 * Holds one PRM row in public string fields, including category and severity, with the group
 * computed from the assignee when constructed.
 */
package object;

import handler.UserFilterHandler;

public class PRMObject extends RQ1Object {
    public String id;
    public String title;
    public String lifeCycleState;
    public String loginName;
    public String assignee;
    public String group;
    public String submitDate;
    public String category;
    public String severity;

    /**
     * loginName is passed last, after severity, and group is fixed from the assignee given here,
     * with no later update.
     */
    public PRMObject(String id, String title, String lifeCycleState, String assignee, String submitDate, String category, String severity, String loginName) {
        this.id = id;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.loginName = loginName;
        this.assignee = assignee;
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
        this.submitDate = submitDate;
        this.category = category;
        this.severity = severity;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public String getAssignee() {
        return assignee;
    }
}
