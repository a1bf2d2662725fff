/*
 * Turns one query record into an OpenWorkitemsObject and registers it in the shared
 * Model.tempOpenWorkitemsObjectMap, keyed by the record's id. The method is meant to be called
 * once per result record. Field values are gathered into locals first, so the order in which the
 * record's map yields its entries does not affect the result, and the object is built only after
 * the whole record has been read.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.Map;

import model.Model;

import object.OpenWorkitemsObject;

import util.CustomFormatter;

/**
 * This class introduces the "Open Work Items" check which is part of the dashboard
 * doesn't do checks, only list of free workitem with special data
 */

public class OpenWorkItemsCheck {


    public static void createOpenWorkItemsObjects(OslcQueryResultRecord record){

        // tmp variables
        String id = "";
        String type = "";
        String title = "";
        String assignee = "";
        String lifeCycleState = "";
        String plannedDate = "";
        String projectLeader = "";
        String loginName = "";

        // check every field for TMP values

        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {
            // Non-empty values replace the "" defaults, so a missing or blank field reaches the
            // constructor as "". Each key occurs once in the field map, so every case runs at most
            // once per record.
            switch (entry.getKey()) {

                case "id":
                    if (!entry.getValue().isEmpty()) {
                        id = entry.getValue();
                    }
                    break;
                case "Type":
                    if (!entry.getValue().isEmpty()) {
                        type = entry.getValue();
                    }
                    break;
                case "Title":
                    if (!entry.getValue().isEmpty()) {
                        title = entry.getValue();
                    }
                    break;
                case "Assignee.fullname":
                    if (!entry.getValue().isEmpty()) {
                        assignee = entry.getValue();
                    }
                    break;
                case "Assignee.login_name":
                    if (!entry.getValue().isEmpty()) {
                        loginName = entry.getValue();
                    }
                    break;
                case "LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        lifeCycleState = entry.getValue();
                    }
                    break;
                case "PlannedDate":
                    if (!entry.getValue().isEmpty()) {
                        // Only the first ten characters are handed to reformatDate, so a non-empty
                        // value shorter than ten characters throws StringIndexOutOfBoundsException
                        // here.
                        plannedDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "belongsToProject.ProjectLeader.fullname":
                    if (!entry.getValue().isEmpty()) {
                        projectLeader = entry.getValue();
                    }
                    break;
            }
        }

        // check if Task/Issue Object already exist

        if (!Model.tempOpenWorkitemsObjectMap.containsKey(id)){
            // The first record for an id wins and later ones with the same id are ignored; records
            // without an id all share the key "", so only the first of them is kept.
            OpenWorkitemsObject newObject = new OpenWorkitemsObject(id, type, title, assignee, lifeCycleState, plannedDate, projectLeader, loginName);
            Model.tempOpenWorkitemsObjectMap.put(id, newObject);
        }

    }

}
