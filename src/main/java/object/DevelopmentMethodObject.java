/*
 * Holds one record's own values together with the matching values of a child record in the
 * hadChildren fields, and derives a group name from the assignee at construction. The own values
 * are id, title, life-cycle state, submit date, assignee, login name, development method,
 * allocation and tags. Accessors override RQ1Object's id, title and life-cycle state methods and
 * cover every other field except loginName and group, which callers read as public fields.
 * toString renders the values as one readable string.
 */
package object;

import handler.UserFilterHandler;

public class DevelopmentMethodObject extends RQ1Object {

	public String id;
	public String title;
	public String lifeCycleState;
	public String submitDate;
	public String loginName;
	public String assignee;
	public String group;
	public String developmentMethod;
	public String allocation;
	public String tags;

	/**
	 * These empty-string initializers run before the constructor body, which then overwrites each
	 * field with its argument. After construction the fields therefore hold exactly what the
	 * caller passed, including null.
	 */
	public String hadChildrenId = "";
	public String hadChildrenLCS ="";
	public String hadChildrenDevMethod = "";
	public String hadChildrenAllocation = "";
	public String hadChildrenTags = "";

	/**
	 * All fourteen arguments are strings: loginName comes after assignee, and the five child
	 * values come last in the same order as their fields. Swapping two arguments compiles silently
	 * because every parameter has the same type.
	 */
	public DevelopmentMethodObject(String id, String title, String lifeCycleState, String submitDate, String assignee,
			String loginName, String developmentMethod, String allocation, String tags, String hadChildrenId,
			String hadChildrenLCS, String hadChildrenDevMethod, String hadChildrenAllocation, String hadChildrenTags) {
		this.id = id;
		this.title = title;
		this.lifeCycleState = lifeCycleState;
		this.submitDate = submitDate;
		this.assignee = assignee;
		this.developmentMethod = developmentMethod;
		this.allocation = allocation;
		this.tags = tags;
		this.hadChildrenId = hadChildrenId;
		this.hadChildrenLCS = hadChildrenLCS;
		this.hadChildrenDevMethod = hadChildrenDevMethod;
		this.hadChildrenAllocation = hadChildrenAllocation;
		this.hadChildrenTags = hadChildrenTags;

		this.loginName = loginName;
		// group is derived once from the assignee here, and setAssignee does not recompute it.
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

	public String getAllocation() {
		return allocation;
	}

	public void setAllocation(String allocation) {
		this.allocation = allocation;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getHadChildrenId() {
		return hadChildrenId;
	}

	public void setHadChildrenId(String hadChildrenId) {
		this.hadChildrenId = hadChildrenId;
	}

	public String getHadChildrenLCS() {
		return hadChildrenLCS;
	}

	public void setHadChildrenLCS(String hadChildrenLCS) {
		this.hadChildrenLCS = hadChildrenLCS;
	}

	public String getHadChildrenDevMethod() {
		return hadChildrenDevMethod;
	}

	public void setHadChildrenDevMethod(String hadChildrenDevMethod) {
		this.hadChildrenDevMethod = hadChildrenDevMethod;
	}

	public String getHadChildrenAllocation() {
		return hadChildrenAllocation;
	}

	public void setHadChildrenAllocation(String hadChildrenAllocation) {
		this.hadChildrenAllocation = hadChildrenAllocation;
	}

	public String getHadChildrenTags() {
		return hadChildrenTags;
	}

	public void setHadChildrenTags(String hadChildrenTags) {
		this.hadChildrenTags = hadChildrenTags;
	}

	@Override
	public String toString() {
		// The output labels the assignee field as assigneeFullName and leaves out loginName and
		// group, so two records that differ only in those fields print the same.
		return "DevelopmentMethodObject{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", lifeCycleState='" + lifeCycleState + '\'' +
				", submitDate='" + submitDate + '\'' +
				", assigneeFullName='" + assignee + '\'' +
				", developmentMethod='" + developmentMethod + '\'' +
				", allocation='" + allocation + '\'' +
				", tags='" + tags + '\'' +
				", hadChildrenId='" + hadChildrenId + '\'' +
				", hadChildrenLCS='" + hadChildrenLCS + '\'' +
				", hadChildrenDevMethod='" + hadChildrenDevMethod + '\'' +
				", hadChildrenAllocation='" + hadChildrenAllocation + '\'' +
				", hadChildrenTags='" + hadChildrenTags + '\'' +
				", id='" + id + '\'' +
				", title='" + title + '\'' +
				", lifeCycleState='" + lifeCycleState + '\'' +
				'}';
	}
}
