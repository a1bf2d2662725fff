/*
 * Reads a record's own fields, its project leader and its parent's assignee and external state
 * into an IFDCloseObject, and stores it in closeIfdMap under the record id. Only the first record
 * for an id is kept, and the map holds single objects rather than lists. Empty values are skipped
 * for every field except the login name.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import object.IFDCloseObject;

import util.CustomFormatter;

public class CloseIFDCheck {

	public static void createCloseIFDObjects(OslcQueryResultRecord record) {
		String id = "";
		String assignee = "";
		String lifeCycleState = "";
		String submitDate = "";
		String projectLeader = "";
		String parentAssignee = "";
		String parentExternalState = "";
		String loginName = "";

		for (var entry: record.getFieldList().entrySet()) {
			switch(entry.getKey()) {
			case "Assignee.fullname":
				if (!entry.getValue().isEmpty())
					assignee = entry.getValue();
				break;
			case "LifeCycleState":
				if (!entry.getValue().isEmpty())
					lifeCycleState = entry.getValue();
				break;
			case "Assignee.login_name":
				loginName = entry.getValue();
				break;
			case "SubmitDate":
				// The first ten characters, the date part, are reformatted through
				// CustomFormatter.
				if (!entry.getValue().isEmpty())
					submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
				break;
			case "belongsToProject.ProjectLeader.fullname":
				if (!entry.getValue().isEmpty())
					projectLeader = entry.getValue();
				break;
			case "hasParent.Assignee.fullname":
				if (!entry.getValue().isEmpty())
					parentAssignee = entry.getValue();
				break;
			case "hasParent.ExternalState":
				if (!entry.getValue().isEmpty())
					parentExternalState = entry.getValue();
				break;
			case "id" :
				if (!entry.getValue().isEmpty())
					id = entry.getValue();
				break;
			default:
				break;

			}
		}
		//check if model map already contains id. To avoid double insert
		if(!model.Model.closeIfdMap.containsKey(id)) {
			// The constructor order differs from the read order: parent assignee and project
			// leader come before parent external state, then submit date and login name.
			IFDCloseObject newObject = new IFDCloseObject(id, lifeCycleState, assignee, parentAssignee, projectLeader, parentExternalState, submitDate, loginName);
			model.Model.closeIfdMap.put(id, newObject);
		}
	}

}
