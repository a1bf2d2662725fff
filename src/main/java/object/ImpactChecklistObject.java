/*
 * Holds one record of String fields. The constructor stores the values and derives a group name
 * from the assignee's full name through UserFilterHandler. It overrides the three RQ1Object
 * getters so that code using the base type sees the values held here. IRMID is not a constructor
 * argument and stays null until setIRMID is called.
 */
package object;

import handler.UserFilterHandler;

public class ImpactChecklistObject extends RQ1Object {
    public String id;
    public String title;
    public String lifeCycleState;
    public String submitDate;
    public String loginName;
    public String assignee;
    public String group;
    /**
     * Set only through setIRMID. Code that reads it right after construction gets null.
     */
    public String IRMID;
    public String developmentMethod;
    public String attachmentsFileName;
    public String validationExceptComment;
    /**
     * description, loginName and group have no accessors in this class and can be reached only as
     * public fields.
     */
    public String description;

    /**
     * The parameter order differs from the field order: assigneeFullName comes fifth and loginName
     * last. The full name is stored in assignee and is also the input from which group is derived.
     */
    public ImpactChecklistObject(String id, String title, String lifeCycleState, String submitDate, String assigneeFullName, String developmentMethod, String attachmentsFileName, String validationExceptComment, String description, String loginName) {
        this.id = id;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.submitDate = submitDate;
        this.assignee = assigneeFullName;
        this.developmentMethod = developmentMethod;
        this.attachmentsFileName = attachmentsFileName;
        this.validationExceptComment = validationExceptComment;
        this.description = description;
        this.loginName = loginName;
        // group is computed once, here. setAssignee does not recompute it, so change both when
        // reassigning.
        this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assigneeFullName);
    }

    public String getIRMID() {
        return IRMID;
    }

    public void setIRMID(String IRMID) {
        this.IRMID = IRMID;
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

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getDevelopmentMethod() {
        return developmentMethod;
    }

    public void setDevelopmentMethod(String developmentMethod) {
        this.developmentMethod = developmentMethod;
    }

    public String getAttachmentsFileName() {
        return attachmentsFileName;
    }

    public void setAttachmentsFileName(String attachmentsFileName) {
        this.attachmentsFileName = attachmentsFileName;
    }

    public String getValidationExceptComment() {
        return validationExceptComment;
    }

    public void setValidationExceptComment(String validationExceptComment) {
        this.validationExceptComment = validationExceptComment;
    }
}
