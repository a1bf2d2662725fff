/*
 * Holds one record's id, title, life-cycle state, category, assignee, submit date, tags,
 * allocation and login name, plus the title and life-cycle state of a linked work item. The
 * constructor also derives a group name from the assignee. getId, getTitle and getLifeCycleState
 * override RQ1Object methods, the remaining getters and setters are plain field access, and
 * toString produces a readable dump.
 */
package object;

import handler.UserFilterHandler;

public class ECUSystemObject extends RQ1Object {

	public String id;
	public String title;
	public String LifeCycleState;
	public String category;
	public String loginName;
	public String assignee;
	public String group;
	public String submitDate;
	public String allocation;
	public String tags;
	public String hasWorkItemsTitle;
	public String workItemLCS;

	/**
	 * The parameters run tags then allocation, the opposite of the field order, and loginName
	 * comes last. Because all eleven are strings, a misordered call still compiles and fills the
	 * wrong fields.
	 */
	public ECUSystemObject(String id, String title, String lifeCycleState, String category, String assigneeFullName,
			String submitDate, String tags, String allocation, String hasWorkItemsTitle, String workItemLCS, String loginName) {
		this.id = id;
		this.title = title;
		LifeCycleState = lifeCycleState;
		this.category = category;
		this.assignee = assigneeFullName;
		this.submitDate = submitDate;
		this.tags = tags;
		this.allocation = allocation;
		this.hasWorkItemsTitle = hasWorkItemsTitle;
		// workItemLCS has no getter or setter in this class, so it can only be read through the
		// public field.
		this.workItemLCS = workItemLCS;
		this.loginName = loginName;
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

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getAllocation() {
		return allocation;
	}

	public void setAllocation(String allocation) {
		this.allocation = allocation;
	}

	public String getHasWorkItemsTitle() {
		return hasWorkItemsTitle;
	}

	public void setHasWorkItemsTitle(String hasWorkItemsTitle) {
		this.hasWorkItemsTitle = hasWorkItemsTitle;
	}

	@Override
	public String toString() {
		// Covers every field except loginName, group and workItemLCS, and prints assignee under
		// the label assigneeFullName.
		return "ECUSystemObject{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", LifeCycleState='" + LifeCycleState + '\'' +
				", category='" + category + '\'' +
				", assigneeFullName='" + assignee + '\'' +
				", submitDate='" + submitDate + '\'' +
				", tags='" + tags + '\'' +
				", allocation='" + allocation + '\'' +
				", hasWorkItemsTitle='" + hasWorkItemsTitle + '\'' +
				'}';
	}
}
