/*
 * Holds one record's id, life-cycle state, submit date and login name, together with two
 * assignees, a project leader and an external state value. The constructor derives a group name
 * from the first assignee. getId and getLifeCycleState override RQ1Object methods, and the other
 * members are plain accessors.
 */
package object;

import handler.UserFilterHandler;

public class IFDCloseObject extends RQ1Object {

	public String id;
	public String lifeCycleState;
	public String loginName;
	public String assignee;
	public String group;
	public String assigneeISWinIFDClose;
	public String projectLeader;
	public String externalStateISW;
	public String submitDate;

	/**
	 * assigneeIFD is stored in assignee and drives group. assigneeISW is stored only in
	 * assigneeISWinIFDClose and never affects group. loginName is the last of the eight arguments.
	 */
	public IFDCloseObject(String id, String lifeCycleState, String assigneeIFD, String assigneeISW,
			String projectLeader, String externalStateISW, String submitDate, String loginName) {
		this.id = id;
		this.lifeCycleState = lifeCycleState;
		this.assignee = assigneeIFD;
		this.assigneeISWinIFDClose = assigneeISW;
		this.projectLeader = projectLeader;
		this.externalStateISW = externalStateISW;
		this.submitDate = submitDate;
		this.loginName = loginName;
		// group is computed once, and neither setAssignee nor setAssigneeISWinIFDClose updates it.
		this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assigneeIFD);
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getAssigneeISWinIFDClose() {
		return assigneeISWinIFDClose;
	}

	public void setAssigneeISWinIFDClose(String assigneeISWinIFDClose) {
		this.assigneeISWinIFDClose = assigneeISWinIFDClose;
	}

	public String getProjectLeader() {
		return projectLeader;
	}

	public void setProjectLeader(String projectLeader) {
		this.projectLeader = projectLeader;
	}

	public String getExternalStateISW() {
		return externalStateISW;
	}

	public void setExternalStateISW(String externalStateISW) {
		this.externalStateISW = externalStateISW;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

}
