/*
 * Holds a record of String fields, with a group name derived from the assignee through
 * UserFilterHandler when the object is built. It overrides getId, getTitle and getLifeCycleState
 * so code using the base type reads this class's fields. The pilot flag is kept as text and can be
 * read or written through two accessor pairs that share one field.
 */
package object;

import handler.UserFilterHandler;

public class PilotCheckISWObject extends RQ1Object {
    public String id;
    public String title;
    public String submitDate;
    public String lifeCycleState;
    public String loginName;
    public String assignee;
    public String group;

    /**
     * These fields are stored as passed in, without checks or conversion.
     */
    public String externalID;
    public String externalState;
    public String externalExchangeWorkflow;
    /**
     * Held as a String, not a boolean, so callers compare its text themselves. Both
     * getIsPilot/setIsPilot and getPilot/setPilot read and write this one field.
     */
    public String isPilot;
    public String mappedReleaseTitle;
    public String mr_lcs;
    public String mr_mr_lcs;

    /**
     * In this parameter list mappedReleaseTitle comes before isPilot, the reverse of the field
     * order, and loginName comes last. Arguments must follow this list, since every parameter is a
     * String and a swap still compiles.
     */
    public PilotCheckISWObject(String id, String title, String submitDate, String lifeCycleState, String assignee, String externalID, String externalState, String externalExchangeWorkflow, String mappedReleaseTitle, String isPilot, String mr_lcs, String mr_mr_lcs, String loginName) {
        this.id = id;
        this.title = title;
        this.submitDate = submitDate;
        this.lifeCycleState = lifeCycleState;
        this.assignee = assignee;
        this.externalID = externalID;
        this.externalState = externalState;
        this.externalExchangeWorkflow = externalExchangeWorkflow;
        this.isPilot = isPilot;
        this.mappedReleaseTitle = mappedReleaseTitle;
        this.mr_lcs = mr_lcs;
        this.mr_mr_lcs = mr_mr_lcs;
        this.loginName = loginName;
        // group depends only on the assignee argument. It is computed once and not updated by
        // setAssignee.
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Overwrites the derived group directly, with no link back to assignee.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public String getExternalID() {
        return externalID;
    }

    public void setExternalID(String externalID) {
        this.externalID = externalID;
    }

    public String getExternalState() {
        return externalState;
    }

    public void setExternalState(String externalState) {
        this.externalState = externalState;
    }

    public String getIsPilot() {
        return isPilot;
    }

    public void setIsPilot(String isPilot) {
        this.isPilot = isPilot;
    }

    public String getMappedReleaseTitle() {
        return mappedReleaseTitle;
    }

    public void setMappedReleaseTitle(String mappedReleaseTitle) {
        this.mappedReleaseTitle = mappedReleaseTitle;
    }

    public String getMr_lcs() {
        return mr_lcs;
    }

    public void setMr_lcs(String mr_lcs) {
        this.mr_lcs = mr_lcs;
    }

    public String getMr_mr_lcs() {
        return mr_mr_lcs;
    }

    public void setMr_mr_lcs(String mr_mr_lcs) {
        this.mr_mr_lcs = mr_mr_lcs;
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

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public void setLifeCycleState(String lifeCycleState) {
        this.lifeCycleState = lifeCycleState;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getExternalExchangeWorkflow() {
        return externalExchangeWorkflow;
    }

    public void setExternalExchangeWorkflow(String externalExchangeWorkflow) {
        this.externalExchangeWorkflow = externalExchangeWorkflow;
    }

    /**
     * Second accessor pair for isPilot. A value written through setIsPilot is read back here, and
     * the same holds the other way round.
     */
    public String getPilot() {
        return isPilot;
    }

    public void setPilot(String pilot) {
        isPilot = pilot;
    }
}
