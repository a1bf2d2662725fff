/*
 * Builds one AffectedIssueObject per record from five named fields and stores it in
 * affectedIssueObjectMap under its id. Empty field values are skipped, so the defaults stay empty
 * strings rather than taking blank input.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import object.AffectedIssueObject;

public class AffectedIssueCheck {

	public static void createAffectedIssueCheckObjects(OslcQueryResultRecord record) {
		String externalID = "";
		String id = "";
		String title = "";
		String assignee = "";
		String loginName = "";

		for (var entry: record.getFieldList().entrySet()) {
			switch(entry.getKey()) {
			case "Assignee.fullname":
				if (!entry.getValue().isEmpty())
					assignee = entry.getValue();
				break;
			case "Assignee.login_name":
				if (!entry.getValue().isEmpty())
					loginName = entry.getValue();
				break;
			case "Title":
				if (!entry.getValue().isEmpty())
					title = entry.getValue();
				break;
			case "External_ID":
				if (!entry.getValue().isEmpty())
					externalID = entry.getValue();
				break;
			case "id":
				if (!entry.getValue().isEmpty())
					id = entry.getValue();
				break;
			default:
				break;
			}
		}

		// The first object stored for an id is kept; later records with that id are ignored rather
		// than merged.
		if(!model.Model.affectedIssueObjectMap.containsKey(id)) {
			AffectedIssueObject newObject = new AffectedIssueObject(externalID, id, title, assignee, loginName);
			model.Model.affectedIssueObjectMap.put(id, newObject);
		}

	}

}
