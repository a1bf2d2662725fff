/*
 * Converts the records of three separate pilot-check queries into
 * PilotCheckObject.PilotCheckObjectQ1, Q2 and Q3 instances and stores each kind in its own Model
 * map, keyed by record id. The three create methods share no state apart from those maps. Each one
 * ignores a record whose id is already present, so the first record per id is kept. These methods
 * copy values without testing for emptiness, which gives the same result, because an empty value
 * equals the "" default.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.util.Map;

import model.Model;

import object.PilotCheckObject;

import util.CustomFormatter;

/**
 * This class creates all pilot-check objects
 */

public class PilotCheck {

    public static void createPilotCheckObjects(){

        System.out.println("Linking all pilot check objects");



        System.out.println("NOT YET IMPLEMENTED!");

    }


    /**
     * This function creates Pilot Check Object of the first query (Q1)
     * @param record Record of the result of the Pilot Check (Q1)
     */

    public static void createPilotCheckObject1(OslcQueryResultRecord record){

        // tmp variables
        String id = "";
        String title = "";
        String fullname = "";
        String lifeCycleState = "";
        String submitDate = "";
        String externalConversation = "";
        String externalExchangeWorkflow = "";
        String email = "";

        // check every field
        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            // Keys not listed here are skipped, so a new query column needs both a new case and a
            // new constructor argument before it reaches the object.
            switch (entry.getKey()){

                case "id":
                    id = entry.getValue();
                    break;
                case "Title":
                    title = entry.getValue();
                    break;
                case "fullname":
                    fullname = entry.getValue();
                    break;
                case "LifeCycleState":
                    lifeCycleState = entry.getValue();
                    break;
                case "SubmitDate":
                    // The length guard keeps substring from throwing. A value of nine or fewer
                    // characters leaves submitDate as "", while a longer one keeps only its first
                    // ten characters, for example the yyyy-MM-dd part of a yyyy-MM-ddTHH:mm:ss
                    // stamp.
                    if (entry.getValue().length() >= 10) {
                        submitDate = CustomFormatter.reformatDate(entry.getValue().substring(0, 10));
                    }
                    break;
                case "ExternalConversation":
                    externalConversation = entry.getValue();
                    break;
                case "ExternalExchangeWorkflow":
                    externalExchangeWorkflow = entry.getValue();
                    break;
                case "eMail":
                    email = entry.getValue();
                    break;
            }
        }

        // create object
        if (!Model.pilotCheckObject1Map.containsKey(id)) {

            PilotCheckObject.PilotCheckObjectQ1 pilotCheckObject1 = new PilotCheckObject.PilotCheckObjectQ1(id, title, fullname, lifeCycleState, submitDate, externalConversation, externalExchangeWorkflow, email);

            Model.pilotCheckObject1Map.put(id, pilotCheckObject1);
        }
    }


    /**
     * This function creates Pilot Check Object of the second query (Q2)
     * @param record Record of the result of the Pilot Check (Q2)
     */

    public static void createPilotCheckObject2(OslcQueryResultRecord record){

        // tmp variables
        String id = "";
        String title = "";
        String IRM_TargetD = "";
        // Defaults to true, so a record that lacks the isPilot column is treated as a pilot.
        boolean isPilot = true;
        String releaseId = "";
        String releaseTitle = "";
        String projectTitle = "";

        // check every field
        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            switch (entry.getKey()){

                case "id":
                    id = entry.getValue();
                    break;
                case "Title":
                    title = entry.getValue();
                    break;
                case "IRM-TargetDbId":
                    IRM_TargetD = entry.getValue();
                    break;
                case "isPilot":
                    // The comparison is case-sensitive: "Yes" gives true, while "yes", "No" or an
                    // empty value give false.
                    isPilot = entry.getValue().equals("Yes") ? true : false;
                    break;
                case "Release-id":
                    releaseId = entry.getValue();
                    break;
                case "Release-Title":
                    releaseTitle = entry.getValue();
                    break;
                case "Project-Title":
                    projectTitle = entry.getValue();
                    break;
            }
        }

        // create object
        if (!Model.pilotCheckObject2Map.containsKey(id)){

            PilotCheckObject.PilotCheckObjectQ2 pilotCheckObjectQ2 = new PilotCheckObject.PilotCheckObjectQ2(id, title, IRM_TargetD, isPilot, releaseId, releaseTitle, projectTitle);

            // Runs only for a new id, so a second record with the same id cannot overwrite an
            // isPilot value that is already stored.
            Model.pilotCheckObject2Map.put(id, pilotCheckObjectQ2);

        }

    }

    /**
     * This function creates Pilot Check Object of the third query (Q3)
     * @param record Record of the result of the Pilot Check (Q3)
     */

    public static void createPilotCheckObject3(OslcQueryResultRecord record){

        // tmp variables
        String id = "";
        String title = "";
        String externalId = "";
        String projectId = "";
        String projectLeader = "";

        // check every field
        for (Map.Entry<String, String> entry : record.getFieldList().entrySet()) {

            // Every value is copied as is, and a missing column leaves its variable as "".
            switch (entry.getKey()){

                case "id":
                    id = entry.getValue();
                    break;
                case "Title":
                    title = entry.getValue();
                    break;
                case "External_ID":
                    externalId = entry.getValue();
                    break;
                case "Project-ID":
                    projectId = entry.getValue();
                    break;
                case "ProjectLeader":
                    projectLeader = entry.getValue();
                    break;
            }
        }

        // create object
        if (!Model.pilotCheckObject3Map.containsKey(id)){

            // Records without an id all map to the key "", so only the first of them is stored in
            // pilotCheckObject3Map.
            PilotCheckObject.PilotCheckObjectQ3 pilotCheckObjectQ3 = new PilotCheckObject.PilotCheckObjectQ3(id, title, externalId, projectId, projectLeader);

            Model.pilotCheckObject3Map.put(id, pilotCheckObjectQ3);
        }
    }
}
