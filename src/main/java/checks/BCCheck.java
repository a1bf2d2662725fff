/*
 * Collects a BC check object from one record into tempBCCheckObjectMap, keyed by id, and then runs
 * util.FilterData.performBcCheck after every record. The first object stored for an id wins. Later
 * records with that id only trigger the check again.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import object.BCCheckObject;

import util.CustomFormatter;

public class BCCheck {

	public static void createBCCheckObjects(OslcQueryResultRecord record) {
		String id = "";
		String title = "";
		String plannedDate = "";
		String lifeCycleState = "";
		String projectTitle = "";
		String responsibleAtBosch = "";
		String loginName = "";
		String assignee = "";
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
			case "PlannedDate":
				// Only the date part, the first ten characters, is passed to reformatDate.
				if (!entry.getValue().isEmpty())
					plannedDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
				break;
			case "Title":
				if (!entry.getValue().isEmpty())
					title = entry.getValue();
				break;
			case "belongsToProject.Title":
				if (!entry.getValue().isEmpty())
					projectTitle = entry.getValue();
				break;
			case "belongsToProject.ResponsibleAtBosch":
				if (!entry.getValue().isEmpty())
					responsibleAtBosch = entry.getValue();
				break;
			case "id" :
				if (!entry.getValue().isEmpty())
					id = entry.getValue();
				break;
			default:
				break;

			}

		}

		if(!model.Model.tempBCCheckObjectMap.containsKey(id)) {
			BCCheckObject newObject = new BCCheckObject(id,title,plannedDate, lifeCycleState, projectTitle, responsibleAtBosch, assignee, loginName);
			model.Model.tempBCCheckObjectMap.put(id, newObject);
		}

		// This runs on every record, including ones whose id was already present, so the check
		// sees the map after each call.
		util.FilterData.performBcCheck();
	}

}
