/*
 * Builds a PRMObject from each problem-resolution record and stores it in Model.PRMObjectMap by
 * id, but only when the record's submit date lies inside a window. The window runs from the fixed
 * first date built below to exactly one week before the moment of the call. Because the upper
 * bound moves with the clock, the same record can be rejected on one run and accepted on a later
 * one.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.time.LocalDateTime;
import java.util.Map;

import model.Model;

import object.PRMObject;

/**
 * Class for PRM check
 */

public class ProblemResolutionCheck {

    /**
     * This method will check each field from the OslcQueryResultRecord.
     * If the object doesn't already exist in the hashmap
     * - check the parameter: submit date
     * - if valid put in hashmap
     * @param record Record from OSLC which contains information about the issue object
     */

    public static void createPRMObjects(OslcQueryResultRecord record){


        // tmp variables
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String assignee = "";
        String submitDateString = "";
        String category = "";
        String severity = "";
        String loginName = "";

        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            switch (entry.getKey()) {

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
                case "Title":
                    if (!entry.getValue().isEmpty()) {
                        title = entry.getValue();
                    }
                    break;
                case "Severity":
                    if (!entry.getValue().isEmpty()) {
                        severity = entry.getValue();
                    }
                    break;
                // Unlike the other fields, id is copied even when it is empty.
                case "id":
                    id = entry.getValue();
                    break;
                case "LifeCycleState":
                    if (!entry.getValue().isEmpty()) {
                        lifeCycleState = entry.getValue();
                    }
                    break;
                case "SubmitDate":
                    if (!entry.getValue().isEmpty()) {

                        submitDateString = entry.getValue();

                        // A trailing "Z" is dropped because LocalDateTime.parse accepts no zone
                        // designator, so "...T08:00:00Z" becomes "...T08:00:00". Any other offset,
                        // or a malformed value, makes parse throw DateTimeParseException out of
                        // this method.
                        if (submitDateString.endsWith("Z")) {
                            submitDateString = submitDateString.substring(0, submitDateString.length()-1);
                        }

                        java.time.LocalDateTime submitDate = java.time.LocalDateTime.parse(submitDateString);

                        java.time.LocalDateTime lastMondayDate = java.time.LocalDateTime.now().minusWeeks(1);

                        java.time.LocalDateTime firstDate = java.time.LocalDateTime.of(2017, 1, 1, 0, 0 ,0);

                        // Both bounds are exclusive: a record submitted three days ago fails the
                        // first test, one submitted ten days ago passes, and one at or before
                        // firstDate fails. A failing date is replaced by the marker "NOT VALID".
                        if (!(submitDate.isBefore(lastMondayDate) && submitDate.isAfter(firstDate))) {
                            submitDateString = "NOT VALID";
                        }
                    }
                    break;
                case "Category":
                    if (!entry.getValue().isEmpty()) {
                        category = entry.getValue();
                    }
                    break;
            }
        }

        // A record with a missing or empty SubmitDate keeps submitDateString as "" and is still
        // stored. Only the marker or an id that is already present blocks storage.
        if (!Model.PRMObjectMap.containsKey(id) && !submitDateString.equals("NOT VALID")) {

            PRMObject newObject = new PRMObject(id, title, lifeCycleState, assignee, submitDateString, category, severity, loginName);

            Model.PRMObjectMap.put(id, newObject);

        }

    }

}
