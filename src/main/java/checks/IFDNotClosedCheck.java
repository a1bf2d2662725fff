/*
 * Collects, per issue id, the mapped releases of type BC that are not canceled, and stores them in
 * the shared static Model.IFD_Not_ClosedMap. createObjects copies every non-empty field of one
 * OSLC record into locals and builds an IFDNotClosedObject from them. It appends that object to
 * the id's list when the object passes the type and state filter. Several records with the same
 * id, one per mapped release, therefore end up in one list.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.Model;

import object.IFDNotClosedObject;
import object.RQ1Object;

import util.CustomFormatter;

public class IFDNotClosedCheck 
{
	public static void createObjects(OslcQueryResultRecord record)
	{
		String id = "";
        String title = "";
        String submitDate = "";
        String lifeCycleState = "";
        String assignee="";
        String assigneeLogin= "";

        String issueReleaseMap_lifeCycleState ="";
        String hasMappedRelease_LifeCycleState = "";
        String hasMappedRelease_PlannedDate = "";
        String hasMappedRelease_Title = "";
        String hasMappedRelease_id = "";
        String hasMappedRelease_type = "";


        Map<String, String> information = record.getFieldList();


        // Empty values are skipped, so each local keeps its empty-string default unless the record
        // supplies text for it.
        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "Assignee.fullname":
                    if(!entry.getValue().isEmpty()) {
                        assignee = entry.getValue();
                    }
                    break;
                case "Assignee.login_name":
                    if(!entry.getValue().isEmpty()) {
                        assigneeLogin = entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if(!entry.getValue().isEmpty()) {
                        lifeCycleState = entry.getValue();
                    }
                    break;
                case "SubmitDate":
                    if(!entry.getValue().isEmpty()) {
                        submitDate = CustomFormatter.reformatDate( entry.getValue().substring(0, 10));
                    }
                    break;
                case "Title":
                    if(!entry.getValue().isEmpty()) {
                        title = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.LifeCycleState":
                    if(!entry.getValue().isEmpty()) {
                        issueReleaseMap_lifeCycleState = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.LifeCycleState":
                    if(!entry.getValue().isEmpty()) {
                        hasMappedRelease_LifeCycleState = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.PlannedDate":
                    if(!entry.getValue().isEmpty()) {
                        // Only the first ten characters of the value are handed to the formatter.
                        hasMappedRelease_PlannedDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.Title":
                    if(!entry.getValue().isEmpty()) {
                        hasMappedRelease_Title = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.id":
                    if(!entry.getValue().isEmpty()) {
                        hasMappedRelease_id = entry.getValue();
                    }
                    break;
                case "id":
                    if(!entry.getValue().isEmpty())
                    {
                        id= entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.Type":
                    if(!entry.getValue().isEmpty())
                    {
                        // The release type is not stored in the object; it is read only to drive
                        // the filter further down.
                        hasMappedRelease_type = entry.getValue();
                    }
                    break;
            }
        }
       IFDNotClosedObject newObject = new IFDNotClosedObject( id, assignee,
               assigneeLogin,
               lifeCycleState,
               submitDate,
               title,
               issueReleaseMap_lifeCycleState,
               hasMappedRelease_id,
               hasMappedRelease_Title,
               hasMappedRelease_LifeCycleState,
               hasMappedRelease_PlannedDate);

        // The code reuses the list already stored for this id, so results from earlier records
        // with the same id are kept.
        List<RQ1Object> list;
        if(!Model.IFD_Not_ClosedMap.containsKey(id))
        {
            list = new ArrayList<RQ1Object>();
        }
        else
        {
            list = Model.IFD_Not_ClosedMap.get(id);
        }
        // A record is added only if its mapped release type equals "bc", ignoring case, and none
        // of the three lifecycle states is "canceled" in any letter case. For example, type "BC"
        // with release state "Canceled" is rejected, while type "BC" with states "Closed",
        // "Committed" and empty passes. The duplicate check uses IFDNotClosedObject's equality.
        if(!list.contains(newObject) && hasMappedRelease_type.equalsIgnoreCase("bc") &&
                !hasMappedRelease_LifeCycleState.equalsIgnoreCase("canceled") &&
                !lifeCycleState.equalsIgnoreCase("canceled") &&
                !issueReleaseMap_lifeCycleState.equalsIgnoreCase("canceled"))
        {
            list.add(newObject);
        }
        // This runs even when the filter rejected the record, so an id whose records all fail
        // still gets an entry holding an empty list.
        Model.IFD_Not_ClosedMap.put(id, list);
    }
}
