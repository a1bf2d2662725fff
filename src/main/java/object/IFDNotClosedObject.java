package object;

import handler.UserFilterHandler;

/**
 * Flat record of one issue with one issue release map entry and the release that entry maps to,
 * all held as strings. The fields are public, so they can also be changed without going through
 * the setters.
 */
public class IFDNotClosedObject extends RQ1Object {

	public String id;
	public String title;
	public String lifeCycleState;
	public String submitDate;
	public String assigneeLogin;
	public String assignee;
	public String group;
	public String deviation;

	/** issue Release Map*/
	public String issueReleaseMap_lifeCycleState;
	public String hasMappedRelease_id;
	public String hasMappedRelease_Title;
	public String hasMappedRelease_LifeCycleState;
	public String hasMappedRelease_PlannedDate;

	/**
	 * The parameter order differs from the field order: id, assignee, assigneeLogin,
	 * lifeCycleState, submitDate, title, then the map state and the four release values. All
	 * parameters are Strings, so swapping two arguments still compiles and goes unnoticed.
	 */
	public IFDNotClosedObject(String id, String assignee, String assigneeLogin, String lifeCycleState, String submitDate, String title, String issueReleaseMap_lifeCycleState,
			String hasMappedRelease_id, String hasMappedRelease_Title, String hasMappedRelease_LifeCycleState, String hasMappedRelease_PlannedDate) {
		super();
		// Deviation has no constructor parameter. Every new instance starts at "-" until
		// setDeviation is called.
		this.deviation = "-";
		this.id = id;
		this.title = title;
		this.submitDate = submitDate;
		this.lifeCycleState = lifeCycleState;
		this.assigneeLogin = assigneeLogin;
		this.assignee = assignee;
		// Group is computed only here, from the assignee passed in. Later changes through
		// setAssignee or the public field do not recompute it.
		this.group = UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(assignee);

		// The map entry's life cycle state is kept separate from the issue's own lifeCycleState
		// and from the release's state.
		this.issueReleaseMap_lifeCycleState = issueReleaseMap_lifeCycleState;
		this.hasMappedRelease_id = hasMappedRelease_id;
		this.hasMappedRelease_Title = hasMappedRelease_Title;
		this.hasMappedRelease_LifeCycleState = hasMappedRelease_LifeCycleState;
		this.hasMappedRelease_PlannedDate = hasMappedRelease_PlannedDate;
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
	 * @return the issueReleaseMap_lifeCycleState
	 */
	public String getIssueReleaseMap_lifeCycleState() {
		return issueReleaseMap_lifeCycleState;
	}

	/**
	 * @param issueReleaseMap_lifeCycleState
	 *            the issueReleaseMap_lifeCycleState to set
	 */
	public void setIssueReleaseMap_lifeCycleState(String issueReleaseMap_lifeCycleState) {
		this.issueReleaseMap_lifeCycleState = issueReleaseMap_lifeCycleState;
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
		// Only the assignee changes; group keeps the value derived at construction, so set both
		// when the assignee changes.
		this.assignee = assignee;
	}

	/**
	 * @return the assigneeLogin
	 */
	public String getAssigneeLogin() {
		return assigneeLogin;
	}

	/**
	 * @param assigneeLogin
	 *            the assigneeLogin to set
	 */
	public void setAssigneeLogin(String assigneeLogin) {
		this.assigneeLogin = assigneeLogin;
	}

	/**
	 * @return the hasMappedRelease_LifeCycleState
	 */
	public String getHasMappedRelease_LifeCycleState() {
		return hasMappedRelease_LifeCycleState;
	}

	/**
	 * @param hasMappedRelease_LifeCycleState
	 *            the hasMappedRelease_LifeCycleState to set
	 */
	public void setHasMappedRelease_LifeCycleState(String hasMappedRelease_LifeCycleState) {
		this.hasMappedRelease_LifeCycleState = hasMappedRelease_LifeCycleState;
	}

	/**
	 * @return the hasMappedRelease_PlannedDate
	 */
	public String getHasMappedRelease_PlannedDate() {
		return hasMappedRelease_PlannedDate;
	}

	/**
	 * @param hasMappedRelease_PlannedDate
	 *            the hasMappedRelease_PlannedDate to set
	 */
	public void setHasMappedRelease_PlannedDate(String hasMappedRelease_PlannedDate) {
		this.hasMappedRelease_PlannedDate = hasMappedRelease_PlannedDate;
	}

	/**
	 * @return the hasMappedRelease_Title
	 */
	public String getHasMappedRelease_Title() {
		return hasMappedRelease_Title;
	}

	/**
	 * @param hasMappedRelease_Title
	 *            the hasMappedRelease_Title to set
	 */
	public void setHasMappedRelease_Title(String hasMappedRelease_Title) {
		this.hasMappedRelease_Title = hasMappedRelease_Title;
	}

	/**
	 * @return the hasMappedRelease_id
	 */
	public String getHasMappedRelease_id() {
		return hasMappedRelease_id;
	}

	/**
	 * @param hasMappedRelease_id
	 *            the hasMappedRelease_id to set
	 */
	public void setHasMappedRelease_id(String hasMappedRelease_id) {
		this.hasMappedRelease_id = hasMappedRelease_id;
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
	 * @return the deviation
	 */
	public String getDeviation() {
		return deviation;
	}

	/**
	 * @param deviation
	 *            the deviation to set
	 */
	public void setDeviation(String deviation) {
		this.deviation = deviation;
	}

}
