/*
 * Holds a record of String fields. The constructor stores them and derives group from the assignee
 * through UserFilterHandler. It overrides the three RQ1Object getters so that base-typed callers
 * read the fields declared here, which hide the base class fields of the same names.
 */
package object;

import handler.UserFilterHandler;

public class SpecCheckObject extends RQ1Object {
    /**
     * externalID is declared first but is the fourth constructor parameter.
     */
    public String externalID;
    public String id;
    public String title;
    public String lifeCycleState;
    public String submitDate;
    public String loginName;
    public String assignee;
    public String group;
    public String externalState;

    /**
     * Every parameter is a String matched by position, so arguments in the wrong order still
     * compile and fill the wrong fields.
     */
    public SpecCheckObject(String id, String title, String lifeCycleState, String externalID, String submitDate, String assignee, String externalState, String loginName) {
        this.externalID = externalID;
        this.id = id;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.submitDate = submitDate;
        this.assignee = assignee;
        // Only assignee feeds group, so assigning it before externalState and loginName has no
        // effect on the result.
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
        this.externalState = externalState;
        this.loginName = loginName;
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String externalID) {
        this.externalID = externalID;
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
        this.lifeCycleState = lifeCycleState;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getAssignee() {
        return assignee;
    }

    /**
     * Does not recompute group. Update group together with this field if the two must match.
     */
    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getExternalState() {
        return externalState;
    }

    public void setExternalState(String externalState) {
        this.externalState = externalState;
    }
}
