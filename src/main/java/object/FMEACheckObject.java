/*
 * Holds one record's id, title, submit date, life-cycle state, assignee, planned date and login
 * name, plus two further state values: hasMappedReleases_lifeCycleState and
 * hasMappedReleases_hasMappedRelease_lifeCycleState. The constructor derives a group name from the
 * assignee. getId, getTitle and getLifeCycleState override RQ1Object methods. The other getters
 * and setters simply read and write the public fields, and there are no accessors for loginName or
 * group.
 */
package object;

import handler.UserFilterHandler;

public class FMEACheckObject extends RQ1Object {

	public String id;
	public String title;
	public String submitDate;
	public String lifeCycleState;
	public String hasMappedReleases_lifeCycleState;
	public String hasMappedReleases_hasMappedRelease_lifeCycleState;
	public String loginName;
	public String assignee;
	public String group;
	public String plannedDate;

	/**
	 * The two mapped-release states come right after lifeCycleState, followed by assignee,
	 * plannedDate and loginName. There are nine strings in all, so the compiler cannot catch order
	 * mistakes.
	 */
	public FMEACheckObject(String id, String title, String submitDate, String lifeCycleState,
			String hasMappedReleases_lifeCycleState, String hasMappedReleases_hasMappedRelease_lifeCycleState,
			String assignee, String plannedDate, String loginName) {
		this.id = id;
		this.title = title;
		this.submitDate = submitDate;
		this.lifeCycleState = lifeCycleState;
		this.hasMappedReleases_lifeCycleState = hasMappedReleases_lifeCycleState;
		this.hasMappedReleases_hasMappedRelease_lifeCycleState = hasMappedReleases_hasMappedRelease_lifeCycleState;
		this.assignee = assignee;
		this.plannedDate = plannedDate;
		this.loginName = loginName;
		// group is set only here from assignee, and setAssignee does not refresh it.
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

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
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

	public String getPlannedDate() {
		return plannedDate;
	}

	public void setPlannedDate(String plannedDate) {
		this.plannedDate = plannedDate;
	}

	public String getHasMappedReleases_lifeCycleState() {
		return hasMappedReleases_lifeCycleState;
	}

	public void setHasMappedReleases_lifeCycleState(String hasMappedReleases_lifeCycleState) {
		this.hasMappedReleases_lifeCycleState = hasMappedReleases_lifeCycleState;
	}

	public String getHasMappedReleases_hasMappedRelease_lifeCycleState() {
		return hasMappedReleases_hasMappedRelease_lifeCycleState;
	}

	public void setHasMappedReleases_hasMappedRelease_lifeCycleState(
			String hasMappedReleases_hasMappedRelease_lifeCycleState) {
		this.hasMappedReleases_hasMappedRelease_lifeCycleState = hasMappedReleases_hasMappedRelease_lifeCycleState;
	}
}
