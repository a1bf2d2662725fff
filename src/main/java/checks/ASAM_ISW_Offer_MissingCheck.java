/*
 * Turns one query result record into an offer object and, when its submit date lies more than five
 * weeks in the past, appends it to the list kept under its id in the shared ASAM_ISW_OfferMap.
 * Fields are picked by key from the record's field list, and a key that is absent leaves an empty
 * string. The list for an id is fetched or newly made before the date test. The map is written
 * only when the object is added, so a recent record never creates an empty entry.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import exception.UnknownDateFormatException;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import object.ASAM_ISW_Offer_MissingObject;
import object.RQ1Object;

import util.CustomFormatter;
import util.DateHelper;

public class ASAM_ISW_Offer_MissingCheck {

	public static void createObjects(OslcQueryResultRecord record)  {
		String id = "";
		String externalID = "";
		String title = "";
		String LCS = "";
		String submitDate = "";
		String externalState = "";
		String CommercialQuotation = "";
		String assignee = "";
		String loginName = "";

		for (var entry: record.getFieldList().entrySet()) {

			switch(entry.getKey()) {
			case "Assignee.fullname":
				assignee = entry.getValue();
				break;
			case "ExternalState":
				externalState = entry.getValue();
				break;
			case "External_ID":
				externalID = entry.getValue();
				break;
			case "LifeCycleState":
				LCS = entry.getValue();
				break;
			case "CommercialQuotationReq":
				CommercialQuotation = entry.getValue();
				break;
			case "SubmitDate" :
				// Only the first ten characters, the date part, are reformatted; a value shorter
				// than ten leaves submitDate empty.
				if (entry.getValue().length() >= 10)
					submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
				break;
			case "Title":
				title = entry.getValue();
				break;
			case "id" :
				id = entry.getValue();
				break;
			case "Assignee.login_name":
				loginName = entry.getValue();
				break;
			default:
				break;
			}
		}
		ASAM_ISW_Offer_MissingObject newObject = new ASAM_ISW_Offer_MissingObject(id, externalID, title, LCS, submitDate, externalState, CommercialQuotation, assignee, loginName);
		List<RQ1Object> list;
		if (!model.Model.ASAM_ISW_OfferMap.containsKey(id)) {
			//if current id not exist, then just create a list
			list = new ArrayList<>();
		} else {
			//if current id already exist, then get the list and append the object inside
			list = model.Model.ASAM_ISW_OfferMap.get(id);
		}

		//check SubmitDate, add object to list if date is more than 5 weeks ago
		LocalDate dateOfCurrent = null;
		// A parse failure is only printed, so dateOfCurrent stays null and the test below drops
		// the object.
		try {
			dateOfCurrent = DateHelper.stringToLocaldate(newObject.getSubmitDate());
		} catch (UnknownDateFormatException e) {
			e.printStackTrace();
		}
		if (dateOfCurrent != null && dateOfCurrent.isBefore(LocalDate.now().minusWeeks(5))) {
			// There is no contains check, so the same record seen twice gives two entries in the
			// list.
			list.add(newObject);
			model.Model.ASAM_ISW_OfferMap.put(id, list);
		}
	}

}
