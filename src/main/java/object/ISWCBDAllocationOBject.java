package object;

import handler.UserFilterHandler;

/**
 * One issue with its assignee, development method and allocation, all held as strings.
 */
public class ISWCBDAllocationOBject extends RQ1Object {

	public String id;
	public String title;
	public String lifeCycleState;
	public String submitDate;
	public String loginName;
	public String assignee;
	public String group;
	public String developmentMethod;
	public String allocation;

	/**
	 * The parameter order follows the field order, except for group, which has no parameter
	 * because it is derived.
	 */
	public ISWCBDAllocationOBject(String id, String title, String lifeCycleState, String submitDate, String loginName, String assignee, String developmentMethod, String allocation) {
		super();
		this.id = id;
		this.title = title;
		this.lifeCycleState = lifeCycleState;
		this.submitDate = submitDate;
		this.loginName = loginName;
		this.assignee = assignee;
		// Group is derived once, from the assignee passed in. setAssignee leaves it unchanged, so
		// update both together.
		this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);
		this.developmentMethod = developmentMethod;
		this.allocation = allocation;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the lifeCycleState
	 */
	public String getLifeCycleState() {
		return lifeCycleState;
	}

	/**
	 * @param lifeCycleState
	 *            the lifeCycleState to set
	 */
	public void setLifeCycleState(String lifeCycleState) {
		this.lifeCycleState = lifeCycleState;
	}

	/**
	 * @return the submitDate
	 */
	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * @param submitDate
	 *            the submitDate to set
	 */
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * @return the loginName
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * @return the assignee
	 */
	public String getAssignee() {
		return assignee;
	}

	/**
	 * @param assignee
	 *            the assignee to set
	 */
	public void setAssignee(String assignee) {
		// Group is not touched here; call setGroup as well if the assignee changes.
		this.assignee = assignee;
	}

	/**
	 * @return the group
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @return the developmentMethod
	 */
	public String getDevelopmentMethod() {
		return developmentMethod;
	}

	/**
	 * @param developmentMethod
	 *            the developmentMethod to set
	 */
	public void setDevelopmentMethod(String developmentMethod) {
		this.developmentMethod = developmentMethod;
	}

	/**
	 * @return the allocation
	 */
	public String getAllocation() {
		return allocation;
	}

	/**
	 * @param allocation
	 *            the allocation to set
	 */
	public void setAllocation(String allocation) {
		this.allocation = allocation;
	}

}
