package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;

import object.AcceptanceCriteriaCheckObject;
import object.RQ1Object;

public class AcceptanceCriteriaCheck {

	/**
	 * Groups records by id. Equal objects are added only once, and rows whose child issue is
	 * canceled are never added.
	 */
	public static void createAcceptanceCriteriaObjects(OslcQueryResultRecord record) {

		String id = "";
		String fullname = "";
		String submitDate = "";
		String lifeCycleState = "";
		String iFDId = "";
		String iFDLCS = "";
		String hasChildrenBelongsToProjectTitle = "";

		for (var entry: record.getFieldList().entrySet()) {
			switch(entry.getKey()) {
			case "id":
				id = entry.getValue();
				break;
			case "Assignee.fullname":
				fullname = entry.getValue();
				break;
			case "SubmitDate":
				submitDate = entry.getValue();
				break;
			case "LifeCycleState":
				lifeCycleState = entry.getValue();
				break;
			case "hasChildren.Issue.id":
				iFDId = entry.getValue();
				break;
			case "hasChildren.Issue.LifeCycleState":
				iFDLCS = entry.getValue();
				break;
			case "hasChildren.Issue.belongsToProject.Title":
				hasChildrenBelongsToProjectTitle = entry.getValue();
				break;
			default:
				break;
			}
		}

		AcceptanceCriteriaCheckObject acceptanceCriteriaCheck = new AcceptanceCriteriaCheckObject(id, fullname,
				submitDate, lifeCycleState, iFDId, iFDLCS, hasChildrenBelongsToProjectTitle);
		List<RQ1Object> list;
		if (!model.Model.acceptanceCriteriaObjectMap.containsKey(id)) {
			//if current id not exist, then just create a list
			list = new ArrayList<>();
		} else {
			//if current id already exist, then get the list and append the object inside
			list = model.Model.acceptanceCriteriaObjectMap.get(id);
		}
		//add if list doesn't have this object yet and iFDLCS is not canceled
		if (!list.contains(acceptanceCriteriaCheck) && !iFDLCS.equalsIgnoreCase("canceled")) {
			list.add(acceptanceCriteriaCheck);
		}

		// equalsIgnoreCase also matches "Canceled" or "CANCELED". An id whose rows all have a
		// canceled child never gets a map entry.
		if(!iFDLCS.equalsIgnoreCase("canceled")) {
			model.Model.acceptanceCriteriaObjectMap.put(id, list);
		}
	}
}
