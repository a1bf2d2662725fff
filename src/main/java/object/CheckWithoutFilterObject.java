/*
 * Holds a minimal record of id, life-cycle state and assignee with no derived values. getId and
 * getLifeCycleState override RQ1Object methods, so callers can use it through that type.
 */
package object;

public class CheckWithoutFilterObject extends RQ1Object {

	public String id;
	public String lifeCycleState;
	public String assignee;

	public CheckWithoutFilterObject(String id, String lifeCycleState, String assignee) {
		this.id = id;
		this.lifeCycleState = lifeCycleState;
		this.assignee = assignee;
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
}
