/*
 * Turns each spec-check record into a SpecCheckObject and stores it in Model.specCheckObjectMap,
 * keeping only the first record seen for each id. All values are collected from the record's field
 * map before the object is built, so the order of the map's entries does not affect the result.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.Map;

import model.Model;

import object.SpecCheckObject;

import util.CustomFormatter;

public class SpecCheck {


    /**
     * This method creates the specCheck objects, which will be put into a map (specCheckObjectMap) in {@link Model}
     * @param record OslcQueryResult record of the specCheck query
     */

    public static void createSpecCheckObjects(OslcQueryResultRecord record){


        // tmp variables
        String id = "";
        String title = "";
        String lifeCycleState = "";
        String externalID = "";
        String submitDate = "";
        String assignee = "";
        String loginName = "";
        String externalState = "";

        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            // Values are copied without a blank check, which gives the same result as the ""
            // defaults. Keys not listed here are ignored.
            switch (entry.getKey()){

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
                    lifeCycleState = entry.getValue();
                    break;

                case "Assignee.login_name":
                    loginName = entry.getValue();
                    break;


                case "SubmitDate":
                    if (!entry.getValue().isEmpty()) {

                        // A non-empty value must have at least ten characters, or substring throws
                        // StringIndexOutOfBoundsException; only that prefix reaches reformatDate.
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0,10));
                    }
                    break;

                case "Title":
                    title = entry.getValue();
                    break;

                case "id":
                    id = entry.getValue();
                    break;

            }

        }

        // Records lacking an id share the key "", so after the first such record, later ones
        // without an id are dropped.
        if (!Model.specCheckObjectMap.containsKey(id)) {
            SpecCheckObject newObject = new SpecCheckObject(id, title, lifeCycleState, externalID, submitDate, assignee, externalState, loginName);
            Model.specCheckObjectMap.put(id, newObject);
        }

    }
}
