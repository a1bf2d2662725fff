/*
 * Turns one OSLC query result record into an FMEACheckObject and files it in the shared static
 * Model.FMEACheckObjectMap, keyed by the record's id. createFMEACheckObjects reads the record's
 * field map once, copying non-empty values into locals, and returns early when the issue, its
 * release map or its mapped release is in state Canceled. A record is stored only when it carries
 * a planned date that formatted successfully. Records that share an id accumulate in one list,
 * which skips any object the list already contains.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import model.Model;

import object.FMEACheckObject;
import object.RQ1Object;

import util.CustomFormatter;
import util.CustomLogger;

public class FMEACheck
{
    public static void createFMEACheckObjects(OslcQueryResultRecord record)
    {

        String id="";
        String title="";
        String submitDate = "";
        String hasMappedReleases_lifeCycleState="";
        String hasMappedReleases_hasMappedRelease_lifeCycleState="";
        String lifeCycleState = "";
        String assignee="";
        String plannedDate = "";
        String loginName = "";


        Map<String, String> information = record.getFieldList();


        // Each of the three Canceled checks below returns before anything is built or stored, so
        // the order in which the map yields its entries does not change the outcome.
        for(Map.Entry<String, String> entry : information.entrySet())
        {
            switch(entry.getKey())
            {
                case "Assignee.fullname":
                    if(!entry.getValue().isEmpty())
                    {
                        assignee=entry.getValue();
                    }
                    break;

                case "id":
                    if(!entry.getValue().isEmpty())
                    {
                        id= entry.getValue();
                    }
                    break;
                case "Title":
                    if(!entry.getValue().isEmpty())
                    {
                        title=entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.LifeCycleState":
                    if(!entry.getValue().isEmpty())
                    {
                        hasMappedReleases_hasMappedRelease_lifeCycleState= entry.getValue();
                        // This is an exact, case-sensitive match, so a value such as "canceled"
                        // does not stop processing.
                        if(hasMappedReleases_hasMappedRelease_lifeCycleState.equals("Canceled"))
                        {
                            return;
                        }
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.LifeCycleState":
                    if(!entry.getValue().isEmpty())
                    {
                        hasMappedReleases_lifeCycleState= entry.getValue();
                        if(hasMappedReleases_lifeCycleState.equals("Canceled"))
                        {
                            return;
                        }
                    }
                    break;
                case "SubmitDate":
                    if(!entry.getValue().isEmpty())
                    {
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "Assignee.login_name":
                    if(!entry.getValue().isEmpty())
                    {
                        loginName = entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if(!entry.getValue().isEmpty())
                    {
                        lifeCycleState= entry.getValue();
                        if(lifeCycleState.equals("Canceled"))
                        {
                            return;
                        }
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.PlannedDate":
                    if(!entry.getValue().isEmpty())
                    {
                        // Only the first ten characters of the value are handed to the formatter.
                        // A null result leaves plannedDate empty, and an empty plannedDate later
                        // keeps the record out of the map.
                        String dateString = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                        if(dateString != null)
                        {
                            plannedDate = dateString;
                            break;
                        }
                        else
                        {
                            // The id in the message is whatever has been read so far, so it is
                            // empty if the id entry has not been visited yet.
                            CustomLogger.logger.log(Level.SEVERE, "Error getting formatting PlannedDate in FMEA check for " + id);
                            break;
                        }
                    }
                    break;
            }
        }
        FMEACheckObject newObject = new FMEACheckObject(id, title, submitDate, lifeCycleState, hasMappedReleases_lifeCycleState, hasMappedReleases_hasMappedRelease_lifeCycleState, assignee, plannedDate, loginName);
        List<RQ1Object> list;
        // plannedDate stays empty when there is no PlannedDate field, when its value is empty, or
        // when reformatting returned null, and all of these records are dropped here.
        if(plannedDate.equals(""))
            return;

        if(!Model.FMEACheckObjectMap.containsKey(id))
        {
            list = new ArrayList<RQ1Object>();
        }
        else{
            list = Model.FMEACheckObjectMap.get(id);
        }

        // The duplicate check relies on FMEACheckObject's equality. A second record with the same
        // id but different mapped-release fields is appended to the same list.
        if(!list.contains(newObject))
        {
            list.add(newObject);
        }
        Model.FMEACheckObjectMap.put(id, list);
        return;
    }
}
