/*
 * Holds one row of an offer query in public string fields, with the assignee's group worked out by
 * UserFilterHandler at construction. Only id, title, life-cycle state, submit date and assignee
 * have getters; the other fields are read directly.
 */
package object;

import handler.UserFilterHandler;

public class ASAM_ISW_Offer_MissingObject extends RQ1Object {
    public String id;
    public String externalID;
    public String title;
    public String lifeCycleState;
    public String submitDate;
    public String externalState;
    public String commercialQuotationReq;
    public String loginName;
    public String assignee;
    public String group;

    /**
     * Callers must pass assignee before loginName, the reverse of the field order; group is
     * computed once here, so changing assignee later leaves group as it was.
     */
    public ASAM_ISW_Offer_MissingObject(String id, String externalID, String title, String lifeCycleState, String submitDate, String externalState, String commercialQuotationReq, String assignee, String loginName) {
        this.id = id;
        this.externalID = externalID;
        this.title = title;
        this.lifeCycleState = lifeCycleState;
        this.submitDate = submitDate;
        this.externalState = externalState;
        this.commercialQuotationReq = commercialQuotationReq;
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

    @Override
    public String getLifeCycleState() {
        return lifeCycleState;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getAssignee() {
        return assignee;
    }
}
