/*
 * Holds one record's id, title, life-cycle state, category, assignee, submit date and allocation,
 * together with a linked work item's id, type, life-cycle state and title, the SysArch name and
 * login, and a PSTID and PSTTitle pair. Two constructors fill different subsets: the full one also
 * derives group from SysArch rather than from the assignee, while the short one sets only five
 * fields. Accessors cover every field, and getId, getTitle and getLifeCycleState override
 * RQ1Object methods.
 */
package object;

import handler.UserFilterHandler;

public class ECUSystemReqObject2 extends RQ1Object {

	public String id;
	public String title;
	public String LifeCycleState;
	public String assignee;
	public String submitDate;
	public String category;
	public String allocation;
	/**
	 * Neither constructor sets pstIDString or pstTitleString, so they stay null until their
	 * setters run. They are separate from PSTID and PSTTitle, which the full constructor fills.
	 */
	public String pstIDString;
	public String pstTitleString;
	public String SysArch;
	public String SysArchLogin;
	public String group;
	public String workitemTitle;
	public String workItemID;
	public String workItemType;
	public String workItemLifeCycleState;
	public String PSTID;
	public String PSTTitle;
	
	/**
	 * The fifteen string parameters follow a different order from the field list: workItemID,
	 * workItemType and workItemLifeCycleState come before workitemTitle, followed by sysArch,
	 * sysArchLogin, PSTID and PSTTitle.
	 */
	public ECUSystemReqObject2(String id, String title, String lifeCycleState, String category, String assigneeFullName,
			String submitDate, String allocation,
			String workItemID, String workItemType, String workItemLifeCycleState, String workitemTitle, String sysArch,
			String sysArchLogin, String PSTID, String PSTTitle) {
		this.id = id;
		this.title = title;
		this.LifeCycleState = lifeCycleState;
		this.category = category;
		this.assignee = assigneeFullName;
		this.submitDate = submitDate;
		this.allocation = allocation;
		this.workItemID = workItemID;
		this.workItemType = workItemType;
		this.workItemLifeCycleState = workItemLifeCycleState;
		this.workitemTitle = workitemTitle;
		// An empty sysArch gives the fixed label "No System Architect" without calling the
		// handler, and any other value goes through UserFilterHandler. sysArch must not be null,
		// because equals is called on it and would throw NullPointerException.
		this.group = sysArch.equals("") ? "No System Architect" : UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(sysArch);
		this.SysArchLogin = sysArchLogin;
		this.SysArch = sysArch;
		this.PSTID = PSTID;
		this.PSTTitle = PSTTitle;
	}

	/**
	 * In this short form, category, allocation, group, both SysArch values, the work-item values
	 * and both PST pairs stay null. Callers that read these fields must allow for null.
	 */
	public ECUSystemReqObject2(String id, String title, String lifeCycleState, String assigneeFullName,
			String submitDate) {
		this.id = id;
		this.title = title;
		this.LifeCycleState = lifeCycleState;
		this.assignee = assigneeFullName;
		this.submitDate = submitDate;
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

	public String getPstIDString() {
		return pstIDString;
	}

	public void setPstIDString(String pstIDString) {
		this.pstIDString = pstIDString;
	}

	public String getPstTitleString() {
		return pstTitleString;
	}

	public void setPstTitleString(String pstTitleString) {
		this.pstTitleString = pstTitleString;
	}

	public String getPSTID() {
		return PSTID;
	}

	public void setPSTID(String PSTID) {
		this.PSTID = PSTID;
	}

	public String getPSTTitle() {
		return PSTTitle;
	}

	public void setPSTTitle(String PSTTitle) {
		this.PSTTitle = PSTTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getLifeCycleState() {
		return LifeCycleState;
	}

	public void setLifeCycleState(String lifeCycleState) {
		LifeCycleState = lifeCycleState;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public String getAllocation() {
		return allocation;
	}

	public void setAllocation(String allocation) {
		this.allocation = allocation;
	}

	public String getSysArch() {
		return SysArch;
	}

	public void setSysArch(String sysArch) {
		SysArch = sysArch;
	}

	public String getSysArchLogin() {
		return SysArchLogin;
	}

	public void setSysArchLogin(String sysArchLogin) {
		SysArchLogin = sysArchLogin;
	}

	public String getGroup() {
		return group;
	}

	/**
	 * group can be replaced after construction, which also lets a caller fill in the null group
	 * left by the short constructor.
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	public String getWorkitemTitle() {
		return workitemTitle;
	}

	public void setWorkitemTitle(String workitemTitle) {
		this.workitemTitle = workitemTitle;
	}

	public String getWorkItemID() {
		return workItemID;
	}

	public void setWorkItemID(String workItemID) {
		this.workItemID = workItemID;
	}

	public String getWorkItemType() {
		return workItemType;
	}

	public void setWorkItemType(String workItemType) {
		this.workItemType = workItemType;
	}

	public String getWorkItemLifeCycleState() {
		return workItemLifeCycleState;
	}

	public void setWorkItemLifeCycleState(String workItemLifeCycleState) {
		this.workItemLifeCycleState = workItemLifeCycleState;
	}
}
