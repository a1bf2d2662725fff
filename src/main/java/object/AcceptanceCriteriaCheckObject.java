/*
 * Holds one record of seven string values given to the constructor and exposes each through a
 * getter and a setter. getId and getLifeCycleState override RQ1Object methods, so code that works
 * through that type reads this record's id and life-cycle state. No value is checked, converted or
 * derived. Every field is also public, so callers can write it directly without going through the
 * setters.
 */
package object;

public class AcceptanceCriteriaCheckObject extends RQ1Object {

	public String id;
	public String fullname;
	public String SubmitDate;
	public String LifeCycleState;
	public String iFDId;
	public String iFDLCS;
	public String hasChildrenBelongsToProjectTitle;
	
	public AcceptanceCriteriaCheckObject(String id, String fullname, String submitDate, String lifeCycleState,
			String iFDId, String iFDLCS, String hasChildrenBelongsToProjectTitle) {
		this.id = id;
		this.fullname = fullname;
		// The field and the parameter differ only in letter case, so this unqualified assignment
		// writes the field SubmitDate. The same holds for LifeCycleState on the next line and in
		// the matching setters.
		SubmitDate = submitDate;
		LifeCycleState = lifeCycleState;
		this.iFDId = iFDId;
		this.iFDLCS = iFDLCS;
		this.hasChildrenBelongsToProjectTitle = hasChildrenBelongsToProjectTitle;
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getSubmitDate() {
		return SubmitDate;
	}

	public void setSubmitDate(String submitDate) {
		SubmitDate = submitDate;
	}

	@Override
	public String getLifeCycleState() {
		return LifeCycleState;
	}

	public void setLifeCycleState(String lifeCycleState) {
		LifeCycleState = lifeCycleState;
	}

	public String getiFDId() {
		return iFDId;
	}

	public void setiFDId(String iFDId) {
		this.iFDId = iFDId;
	}

	public String getiFDLCS() {
		return iFDLCS;
	}

	public void setiFDLCS(String iFDLCS) {
		this.iFDLCS = iFDLCS;
	}

	public String getHasChildrenBelongsToProjectTitle() {
		return hasChildrenBelongsToProjectTitle;
	}

	public void setHasChildrenBelongsToProjectTitle(String hasChildrenBelongsToProjectTitle) {
		this.hasChildrenBelongsToProjectTitle = hasChildrenBelongsToProjectTitle;
	}

}
