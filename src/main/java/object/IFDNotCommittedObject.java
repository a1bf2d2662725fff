package object;

import handler.UserFilterHandler;

/**
 * Holds one parent issue together with one of its child issues. The fields with the
 * hasChildren_Issue_ prefix and the unprefixed assignee field describe the child. The parent's
 * assignee is in assigneeISW.
 */
public class IFDNotCommittedObject extends RQ1Object {

	public String id;
	public String title;
	public String lifeCycleState;
	public String assigneeISW;
	public String submitDate;

	public String hasChildren_Issue_id;
	public String hasChildren_Issue_lifeCycleState;
	public String hasChildren_Issue_loginName;
	public String assignee;
	public String hasChildren_Issue_group;

	/**
	 * The assignee parameter is the parent's and is stored in assigneeISW.
	 * hasChildren_Issue_assignee is stored in the field named assignee. The child values arrive as
	 * assignee, login, state, id, which is the reverse of the field order.
	 */
	public IFDNotCommittedObject(String id, String assignee, String lifeCycleState, String submitDate, String title, String hasChildren_Issue_assignee, String hasChildren_Issue_loginName,
			String hasChildren_Issue_lifeCycleState, String hasChildren_Issue_id) {
		super();
		this.id = id;
		this.title = title;
		this.lifeCycleState = lifeCycleState;
		this.assigneeISW = assignee;
		this.submitDate = submitDate;

		this.hasChildren_Issue_id = hasChildren_Issue_id;
		this.hasChildren_Issue_loginName = hasChildren_Issue_loginName;
		this.assignee = hasChildren_Issue_assignee;
		// The group comes from the child's assignee, not from assigneeISW. It is computed only
		// once, here.
		this.hasChildren_Issue_group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(hasChildren_Issue_assignee);
		this.hasChildren_Issue_lifeCycleState = hasChildren_Issue_lifeCycleState;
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
	 * @return the assigneeISW
	 */
	public String getAssigneeISW() {
		return assigneeISW;
	}

	/**
	 * @param assigneeISW
	 *            the assigneeISW to set
	 */
	public void setAssigneeISW(String assigneeISW) {
		this.assigneeISW = assigneeISW;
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
	 * @return the hasChildren_Issue_id
	 */
	public String getHasChildren_Issue_id() {
		return hasChildren_Issue_id;
	}

	/**
	 * @param hasChildren_Issue_id
	 *            the hasChildren_Issue_id to set
	 */
	public void setHasChildren_Issue_id(String hasChildren_Issue_id) {
		this.hasChildren_Issue_id = hasChildren_Issue_id;
	}

	/**
	 * @return the hasChildren_Issue_loginName
	 */
	public String getHasChildren_Issue_loginName() {
		return hasChildren_Issue_loginName;
	}

	/**
	 * @param hasChildren_Issue_loginName
	 *            the hasChildren_Issue_loginName to set
	 */
	public void setHasChildren_Issue_loginName(String hasChildren_Issue_loginName) {
		this.hasChildren_Issue_loginName = hasChildren_Issue_loginName;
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
		// This does not recompute hasChildren_Issue_group, which still reflects the assignee given
		// to the constructor.
		this.assignee = assignee;
	}

	/**
	 * @return the hasChildren_Issue_group
	 */
	public String getHasChildren_Issue_group() {
		return hasChildren_Issue_group;
	}

	/**
	 * @param hasChildren_Issue_group
	 *            the hasChildren_Issue_group to set
	 */
	public void setHasChildren_Issue_group(String hasChildren_Issue_group) {
		this.hasChildren_Issue_group = hasChildren_Issue_group;
	}

	/**
	 * @return the hasChildren_Issue_lifeCycleState
	 */
	public String getHasChildren_Issue_lifeCycleState() {
		return hasChildren_Issue_lifeCycleState;
	}

	/**
	 * @param hasChildren_Issue_lifeCycleState
	 *            the hasChildren_Issue_lifeCycleState to set
	 */
	public void setHasChildren_Issue_lifeCycleState(String hasChildren_Issue_lifeCycleState) {
		this.hasChildren_Issue_lifeCycleState = hasChildren_Issue_lifeCycleState;
	}

}
