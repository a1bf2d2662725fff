package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;

import object.CheckWithoutFilterObject;
import object.RQ1Object;

public class CheckWithoutFilter {

	/**
	 * Groups records by id with no filter condition. Objects that are equal by equals are stored
	 * only once per id.
	 */
	public static void createFilterlessObjects(OslcQueryResultRecord record) {

		String id = "";
		String assignee = "";
		String lifeCycleState = "";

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
			case "id" :
				if (!entry.getValue().isEmpty())
					id = entry.getValue();
				break;
			default:
				break;
			}

		}
		CheckWithoutFilterObject newObject = new CheckWithoutFilterObject(id, lifeCycleState, assignee);
		List<RQ1Object> list;
		if (!model.Model.filterlessMap.containsKey(id)) {
			//if current id not exist, then just create a list
			list = new ArrayList<>();
		} else {
			//if current id already exist, then get the list and append the object inside
			list = model.Model.filterlessMap.get(id);
		}
		if (!list.contains(newObject)) {
			list.add(newObject);
		}
		// The put runs even when nothing was added, so every id seen gets an entry.
		model.Model.filterlessMap.put(id, list);
	}
}
