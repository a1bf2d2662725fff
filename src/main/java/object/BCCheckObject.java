/*
 * Holds one record's id, title, planned date, life-cycle state, project title, assignee and login
 * name, plus a group name that the constructor derives from the assignee. getId, getTitle and
 * getLifeCycleState override RQ1Object methods, and the rest are plain accessors over public
 * fields.
 */
package object;

import handler.UserFilterHandler;

public class BCCheckObject extends RQ1Object {

	public String id;
	public String title;
	public String plannedDate;
	public String lifeCycleState;
	public String projectTitle;
	public String responsibleAtBosch;
	public String loginName;
	public String assignee;
	public String group;

	/**
	 * The argument order puts assignee before loginName, the reverse of the field declarations.
	 * Callers must follow this signature rather than the field list, and because all eight
	 * parameters are strings, a swap still compiles.
	 */
	public BCCheckObject(String id, String title, String plannedDate, String lifeCycleState, String projectTitle,
			String responsibleAtBosch, String assignee, String loginName) {
		this.id = id;
		this.title = title;
		this.plannedDate = plannedDate;
		this.lifeCycleState = lifeCycleState;
		this.projectTitle = projectTitle;
		this.responsibleAtBosch = responsibleAtBosch;
		this.assignee = assignee;
		this.loginName = loginName;
		// group is computed only here. setAssignee later leaves it unchanged, and this class has
		// no setter for group.
		this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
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

	public String getPlannedDate() {
		return plannedDate;
	}

	public void setPlannedDate(String plannedDate) {
		this.plannedDate = plannedDate;
	}

	@Override
	public String getLifeCycleState() {
		return lifeCycleState;
	}

	public void setLifeCycleState(String lifeCycleState) {
		this.lifeCycleState = lifeCycleState;
	}

	public String getProjectTitle() {
		return projectTitle;
	}

	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}

	public String getResponsibleAtBosch() {
		return responsibleAtBosch;
	}

	public void setResponsibleAtBosch(String responsibleAtBosch) {
		this.responsibleAtBosch = responsibleAtBosch;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}
}
