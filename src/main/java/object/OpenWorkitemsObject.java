/*
 * Holds one open work item row, with its group derived once from the assignee when built;
 * plannedDate is the only field with a setter, so it can be filled in after construction.
 */
package object;

import handler.UserFilterHandler;

public class OpenWorkitemsObject extends RQ1Object {
    public String id;
    public String type;
    public String title;
    public String loginName;
    public String assignee;
    public String group;
    public String lifeCycleState;
    public String plannedDate;
    public String projectLeader;

    /**
     * loginName is the last argument though it is the fourth field; group is not updated if
     * assignee is changed later.
     */
    public OpenWorkitemsObject(String id, String type, String title, String assignee, String lifeCycleState, String plannedDate, String projectLeader, String loginName) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.loginName = loginName;
        this.assignee = assignee;
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
        this.lifeCycleState = lifeCycleState;
        this.plannedDate = plannedDate;
        this.projectLeader = projectLeader;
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

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }
}
