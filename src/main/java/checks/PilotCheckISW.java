/*
 * Turns each pilot-check record into a PilotCheckISWObject and collects these in
 * Model.pilotCheckISWObjectMap, where each id maps to a list rather than to one object. Several
 * records sharing an id therefore add to one list instead of replacing each other. Repeats are
 * filtered through the object's equals method. Blank fields keep their "" defaults, except the
 * pilot flag, which records a present but empty value as "Empty".
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import model.Model;

import object.PilotCheckISWObject;
import object.RQ1Object;

import util.CustomFormatter;
import util.CustomLogger;

public class PilotCheckISW {

    /**
     * This function creates Pilot Check Objects
     * @param record OslcQueryResultRecord includes all information for the creation
     */

    public static void createPilotCheckISWObjects(OslcQueryResultRecord record) {

        // tmp variables
        String id = "";
        String title = "";
        String submitDate = "";
        String lifeCycleState = "";
        String assignee = "";
        String externalID = "";
        String externalState = "";
        String externalExchangeWorkflow = "";
        String mappedReleaseTitle = "";
        String isPilot = "";
        String mr_lcs = "";
        String mr_mr_lcs = "";
        String loginName = "";

        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            switch (entry.getKey()){

                case "id":
                    if (!entry.getValue().isEmpty())
                        id = entry.getValue();
                    break;
                case "Title":
                    if (!entry.getValue().isEmpty())
                        title = entry.getValue();
                    break;
                case "Assignee.login_name":
                    if (!entry.getValue().isEmpty())
                        loginName = entry.getValue();
                    break;
                case "SubmitDate":
                    if (!entry.getValue().isEmpty()) {
                        // Only the first ten characters are passed on, so a non-empty value must
                        // have at least ten. A null result from reformatDate leaves submitDate as
                        // "" and is logged instead.
                        String dateString = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));

                        if (dateString != null) {
                            submitDate = dateString;
                        } else {
                            // The id in this message is filled in only if the "id" entry was
                            // visited before this one, which depends on the iteration order of the
                            // record's map.
                            CustomLogger.logger.log(Level.SEVERE, "Error getting formatting PlannedDate in Pilot Check for " + id);
                        }
                    }
                    break;
                case "LifeCycleState":
                    if (!entry.getValue().isEmpty())
                        lifeCycleState = entry.getValue();
                    break;
                case "Assignee.fullname":
                    if (!entry.getValue().isEmpty()) {
                        assignee = entry.getValue();
                    }
                    break;
                case "External_ID":
                    if (!entry.getValue().isEmpty()) {
                        externalID = entry.getValue();
                    }
                    break;
                case "ExternalState":
                    if (!entry.getValue().isEmpty()) {
                        externalState = entry.getValue();
                    }
                    break;
                case "ExternalExchangeWorkflow":
                    if (!entry.getValue().isEmpty()) {
                        externalExchangeWorkflow = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        mr_lcs = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        mr_mr_lcs = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.hasMappedRelease.Title":
                    if (!entry.getValue().isEmpty()) {
                        mappedReleaseTitle = entry.getValue();
                    }
                    break;
                case "hasMappedReleases.Issuereleasemap.isPilot":
                    // There are three outcomes: a non-empty value is kept as is, an empty one
                    // becomes "Empty", and a record without this column leaves "". This keeps an
                    // empty column distinguishable from an absent one.
                    if (!entry.getValue().isEmpty()) {
                        isPilot = entry.getValue();
                    } else {
                        isPilot = "Empty";
                    }
                    break;
            }
        }

        PilotCheckISWObject newObject = new PilotCheckISWObject(id, title, submitDate, lifeCycleState, assignee,
                externalID, externalState, externalExchangeWorkflow, mappedReleaseTitle, isPilot, mr_lcs, mr_mr_lcs, loginName);

        List<RQ1Object> list;

        // A new list is created for an unseen id; otherwise the list already stored for it is
        // reused and extended in place.
        if (!Model.pilotCheckISWObjectMap.containsKey(id)) {
            list = new ArrayList<>();
        } else {
            list = Model.pilotCheckISWObjectMap.get(id);
        }

        // contains relies on PilotCheckISWObject.equals, so whether a repeated record is dropped
        // depends on how that class defines equality.
        if (!list.contains(newObject)) {
            list.add(newObject);
        }

        // Putting the list back matters only for a new id; for an existing id it stores the same
        // reference again.
        Model.pilotCheckISWObjectMap.put(id, list);

    }

}
