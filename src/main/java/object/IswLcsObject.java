/*
 * Holds a record of String fields with the assignee's full name kept in assignee and a group name
 * derived from it at construction through UserFilterHandler. It overrides getId, getTitle and
 * getLifeCycleState so code using the base type sees this class's values rather than the hidden
 * base fields.
 */
package object;

import handler.UserFilterHandler;

public class IswLcsObject extends RQ1Object {
    public String id;
    public String title;
    public String lifeCycleState;
    public String loginName;
    public String assignee;
    public String group;
    public String submitDate;
    public String tags;

    /**
     * loginName is the fifth parameter but is assigned last. The order of assignment does not
     * matter, because group depends only on assigneeFullName.
     */
    public IswLcsObject(String id, String title, String lifeCycleState, String assigneeFullName, String loginName, String submitDate, String tags) {
        this.id = id;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.assignee = assigneeFullName;
        this.submitDate = submitDate;
        this.tags = tags;
        this.loginName = loginName;
        // group is derived only here. setAssignee leaves it unchanged.
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assigneeFullName);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public void setLifeCycleState(String lifeCycleState) {
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    /**
     * tags is returned as the single string passed in, with no splitting or trimming.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


}
