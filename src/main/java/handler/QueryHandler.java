/*
 * Loads the records behind each check and turns them into check objects held in Model. Records
 * come either from a stored query run through Model.client or from pre-fetched daily JSON files on
 * a share. executeCheck is the entry point: for the chosen ObjectType it resets that check's Model
 * maps, gets records from executeQuery or getFetchedQueries, and passes each record to the
 * matching ObjectController factory. Some checks then run a FilterData sort or filter step. The
 * Model maps are shared static state, so a check must be run whole, and running it again discards
 * its previous results.
 */
package handler;

import EvleVik.OslcQueryResult;
import EvleVik.OslcQueryResultRecord;

import RestClient.Exceptions.RestException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import controller.ObjectController;

import exception.UnknownDateFormatException;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;

import javafx.scene.control.Alert;

import model.Model;
import model.ObjectType;

import util.CustomAlerter;
import util.CustomLogger;
import util.DateHelper;
import util.FilterData;

/**
 * Keeps no state of its own beyond one ObjectController. All check results are written into static
 * Model fields, either by the controller or by FilterData.
 */
public class QueryHandler {

    /**
     * One controller is reused for every record of every check. The pilot check also calls it once
     * more with a null record.
     */
    private final ObjectController objectController = new ObjectController();

    /**
     * Runs the stored query with the given id and returns its records. A RestException is logged
     * at SEVERE and shown in an error alert, and then the empty list is returned. A failed query
     * therefore lets the calling check go on with no records instead of stopping. Other exceptions
     * are not caught here.
     */
    public  List<OslcQueryResultRecord> executeQuery(String queryId) {

        // Starts empty so the catch path has a list to return.
        List<OslcQueryResultRecord> resultRecords = new ArrayList<>();
        try {
            OslcQueryResult queryResult = Model.client.executeStoredQuery(queryId);
            resultRecords = queryResult.getRecords();
        } catch (RestException e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            CustomAlerter.createAlert(Alert.AlertType.ERROR, "Cannot execute query with query number " + queryId + ": " + e.getMessage());
        }

        return resultRecords;
    }

    /**
     * Rebuilds query records from a check's pre-fetched daily files. num picks which of the
     * check's queries is read, for example 1 or 2 for the checks that run two queries. Each file
     * is read as text, passed through DateHelper.decryptString and parsed as a JSON array. Each
     * element's fieldList object becomes the attribute map of a new OslcQueryResultRecord. Read,
     * decrypt and parse failures are thrown to the caller rather than alerted, unlike
     * executeQuery.
     */
    public List<OslcQueryResultRecord> getFetchedQueries(ObjectType check, int num) throws Exception{
        CustomLogger.logger.log(Level.INFO, "Getting pre-fetched query for " + check );
        // Only the first ten characters of Model.lastFetched go into the file name.
        // Model.lastFetched must be set before this call, and a value shorter than ten characters
        // throws StringIndexOutOfBoundsException here.
        String dateStr = Model.lastFetched.substring(0,10);
        String decypheredJson;

        // ECU_SYSTEM_REQ_WI_test is the only type read from several part files; every other type
        // reads a single file.
        if (check != ObjectType.ECU_SYSTEM_REQ_WI_test){

            // For check SPEC_CHECK and num 1 the name is SPEC_CHECK_, then the ten-character date
            // prefix, then _1.json. The file is looked up in the subfolder named after the check.
            String fileName = check + "_" + dateStr + "_" + num + ".json";
            String resultAsText = null;
            // The path goes through Model.sharePath before use. The bytes are decoded with the
            // platform default charset, and a missing file throws an IOException out of this
            // method.
            resultAsText = new String ( Files.readAllBytes( Paths.get(Model.sharePath("\\\\fileserver.example\\share\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\DailyFetches\\" + check +"\\" +  fileName ) ) ) );
            decypheredJson = DateHelper.decryptString(resultAsText);

            Gson gson = new Gson();
            // The decrypted text must be a top-level JSON array, and each element must be an
            // object with a fieldList object member, or the calls below throw.
            JsonArray jsonArray = gson.fromJson(decypheredJson, JsonArray.class);
            JsonElement element;
            ArrayList<OslcQueryResultRecord> resultAsAr = new ArrayList<>();
            // The third record argument is this tag plus the element's index, so records from one
            // file get distinct values; the third element, for example, gets index 2.
            String TAG = "asd";

            for (int i = 0; i < jsonArray.size(); i++) {
                element = jsonArray.get(i);
                JsonObject fieldList = element.getAsJsonObject().get("fieldList").getAsJsonObject();
                // A fresh map is made for each element; being a HashMap, it keeps no field order.
                Map<String, String> attributes = new HashMap<>();

                Set<Map.Entry<String, JsonElement>> entrySet = fieldList.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    // Every field value is flattened with getAsString, so values must be JSON
                    // primitives; Gson throws for a null, object or array value. The lookup by key
                    // returns the same element as entry.getValue().
                    attributes.put(entry.getKey(), fieldList.get(entry.getKey()).getAsString());
                }

                // The first two constructor arguments stay null; only the tag and the attributes
                // come from the file.
                OslcQueryResultRecord objToAdd = new OslcQueryResultRecord(null, null, TAG + i, attributes);
                resultAsAr.add(objToAdd);
            }

            CustomLogger.logger.log(Level.INFO, "Fetching for " + check + " completed!" );
            // The returned list keeps the order of the JSON array.
            return resultAsAr;
        }


        else{
            // The pre-fetched result for this check is split across several part files.
            String fileName;
            String resultAsText = null;

            // One list collects the records from all parts, in part order.
            ArrayList<OslcQueryResultRecord> resultAsAr = new ArrayList<>();

            JsonElement element;
            String TAG = "asd";

            // Reads exactly eleven parts, numbered 1 to 11. Each part must exist, since a missing
            // part throws and the parts already read are lost with the exception.
            for(int j = 1; j <= 11; j++ ){
                // Part j adds _j before .json, so part 3 of query 1 ends in _1_3.json.
                fileName = check + "_" + dateStr + "_" + num + "_" + j + ".json";
                resultAsText = new String ( Files.readAllBytes( Paths.get(Model.sharePath("\\\\fileserver.example\\share\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\DailyFetches\\" + check +"\\" +  fileName ) ) ) );

                decypheredJson = DateHelper.decryptString(resultAsText);

                Gson gson = new Gson();


                // Each part must be a complete JSON array on its own, because parts are parsed one
                // at a time and are not joined first.
                JsonArray jsonArray = gson.fromJson(decypheredJson, JsonArray.class);

                for (int i = 0; i < jsonArray.size(); i++) {
                    element = jsonArray.get(i);
                    JsonObject fieldList = element.getAsJsonObject().get("fieldList").getAsJsonObject();
                    Map<String, String> attributes = new HashMap<>();

                    Set<Map.Entry<String, JsonElement>> entrySet = fieldList.entrySet();
                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                        attributes.put(entry.getKey(), fieldList.get(entry.getKey()).getAsString());
                    }

                    // i restarts at 0 for each part, so the tag values repeat across parts; each
                    // tag records only the index within its own file.
                    OslcQueryResultRecord objToAdd = new OslcQueryResultRecord(null, null, TAG + i, attributes);
                    resultAsAr.add(objToAdd);
                }

                // Logged after each part, so the log shows how many parts were read before a
                // failure.
                CustomLogger.logger.log(Level.INFO, "Fetching for " + check + " part " + j + " completed!" );
            }


            return resultAsAr;
        }

    }

    /**
     * Runs one check from start to end. preFetch chooses between the daily files
     * (getFetchedQueries) and live stored queries (executeQuery). PILOT_Check,
     * ECU_SYSTEM_REQ_WI_test and FILTERLESS run live queries whatever preFetch is. Each case first
     * replaces its Model maps with empty ones, then builds objects from every record, then applies
     * its FilterData step if it has one, so that step sees only this run's objects. Types without
     * a case do nothing.
     */
    public void executeCheck(ObjectType check, boolean preFetch) throws Exception {
        switch (check) {

            case SPEC_CHECK:
                // Assigning a new map, rather than clearing the old one, drops the results of any
                // earlier run of this check.
                Model.specCheckObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing SPEC Check.");
                List<OslcQueryResultRecord> specCheckQueryResult;
                if (preFetch){
                    specCheckQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    specCheckQueryResult = executeQuery(Model.specCheckQueryId);
                }

                // One ObjectController call per record, in list order. An empty result from a
                // failed live query creates nothing and raises no further error.
                specCheckQueryResult.forEach(objectController::createSpecCheckObjects);

                break;

            case IFD_NOT_COMMITTED:
                Model.IFD_Not_CommittedMap = new HashMap<>();
                CustomLogger.logger.info("Executing IFD_NOT_COMMITTED Check.");
                List<OslcQueryResultRecord> ifd_not_committedResult;

                if (preFetch){
                    ifd_not_committedResult = getFetchedQueries(check, 1);
                }
                else{
                    ifd_not_committedResult = executeQuery(Model.Ifd_Not_CommittedID);
                }
                ifd_not_committedResult.forEach(objectController::createIfdNotComittedObjects);
                break;

            case IFD_NOT_CLOSED:
                Model.IFD_Not_ClosedMap = new HashMap<>();
                CustomLogger.logger.info("Executing IFD_NOT_CLOSED Check.");
                List<OslcQueryResultRecord> ifd_not_closedResult;

                if(preFetch){
                    ifd_not_closedResult = getFetchedQueries(check, 1);
                }
                else{
                    ifd_not_closedResult = executeQuery(Model.Ifd_Not_ClosedID);
                }
                ifd_not_closedResult.forEach(objectController::createIfdNotClosedObjects);
                // Filtering runs only after every record has been turned into an object, so it
                // works on the fully filled Model map.
                FilterData.filterIfdNotClosedCheck();
                break;

            case ASAM_ISW_Offer_Missing:
                Model.ASAM_ISW_OfferMap = new HashMap<>();
                CustomLogger.logger.info("Executing ASAM ISW Offer Check.");
                List<OslcQueryResultRecord> ASAMISWOfferQueryResult;
                if (preFetch){
                    ASAMISWOfferQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    ASAMISWOfferQueryResult = executeQuery(Model.ASAM_ISW_Offer_MissingID);
                }
                ASAMISWOfferQueryResult.forEach(objectController::createASAMISWOfferObjects);
                break;

            case DEVELOPMENT_METHOD:
                Model.developmentMethodObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Development Method Check.");
                List<OslcQueryResultRecord> developmentMethodQueryResult;
                if (preFetch){
                    developmentMethodQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    developmentMethodQueryResult = executeQuery(Model.developmentMethodQueryId);
                }
                developmentMethodQueryResult.forEach(objectController::createDevelopmentMethodCheckObjects);
                break;

            case ACCEPTANCE_CRITERIA_CHECK:
                Model.acceptanceCriteriaObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Acceptance Criteria Query");
                List<OslcQueryResultRecord> acceptanceCriteriaQueryResult;
                if (preFetch){
                    acceptanceCriteriaQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    acceptanceCriteriaQueryResult = executeQuery(Model.acceptanceCriteriaCheckQueryId);
                }
                acceptanceCriteriaQueryResult.forEach(objectController::createAcceptanceCriteriaObjects);
                // The acceptance criteria filter likewise waits until all objects are created.
                FilterData.filterAcceptanceCritCheck();
                break;

            case BC_CHECK:
                Model.finalBCCheckObjectMap = new HashMap<>();
                // The BC check resets both its final and its temporary map before any object is
                // built.
                Model.tempBCCheckObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing BC Query.");
                List<OslcQueryResultRecord> BCCheckQueryResult;
                if (preFetch){
                    BCCheckQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    BCCheckQueryResult = executeQuery(Model.BCCheckQueryId);
                }
                BCCheckQueryResult.forEach(objectController::createBCCheckObjects);

                break;
            case CLOSE_IFD:
                Model.closeIfdMap = new HashMap<>();
                CustomLogger.logger.info("Executing Close IFD Query.");
                List<OslcQueryResultRecord> closeIFDQueryResult;
                if (preFetch){
                    closeIFDQueryResult = getFetchedQueries(check,1);
                }
                else{
                    closeIFDQueryResult = executeQuery(Model.closeIFDQueryId);
                }
                CustomLogger.logger.info("Creating Close IFD Objects");
                closeIFDQueryResult.forEach(objectController::createCloseIFDObjects);
                break;

            case PVER_CHECK:
                Model.finalPVERMap = new HashMap<>();
                Model.PVERObjectMap = new HashMap<>();
                Model.PVERBCMap = new HashMap<>();
                List<OslcQueryResultRecord> PVERCheckQueryResult1;
                List<OslcQueryResultRecord> PVERCheckQueryResult2;
                // Both PVER queries are fetched before any object is built; num 1 and 2 select the
                // check's two pre-fetched files.
                if (preFetch){
                    CustomLogger.logger.info("Executing PVER Query 1.");
                    PVERCheckQueryResult1 = getFetchedQueries(check,1);
                    CustomLogger.logger.info("Executing PVER Query 2.");
                    PVERCheckQueryResult2 = getFetchedQueries(check,2);
                }
                else{
                    CustomLogger.logger.info("Executing PVER Query 1.");
                    PVERCheckQueryResult1 = executeQuery(Model.PVERCheckQueryId1);
                    CustomLogger.logger.info("Executing PVER Query 2.");
                    PVERCheckQueryResult2 = executeQuery(Model.PVERCheckQueryId2);
                }

                CustomLogger.logger.info("Creating PVER Objects");
                // Date parse failures are caught for each record, so a bad record logs and raises
                // an alert while the remaining records are still processed. Several failing
                // records therefore produce several alerts.
                PVERCheckQueryResult1.forEach(i -> {
                    try {
                        objectController.createPVERCheckPVERObjects(i);
                    } catch (UnknownDateFormatException e) {
                        CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                        CustomAlerter.createAlert(Alert.AlertType.ERROR, "Error occurred when running PVER check: A Date format cannot be parsed.");
                    }
                });
                CustomLogger.logger.info("Creating BC Objects ");

                PVERCheckQueryResult2.forEach(i -> {
                    try {
                        objectController.createPVERCheckBCObjects(i);
                    } catch (UnknownDateFormatException e) {
                        CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                        CustomAlerter.createAlert(Alert.AlertType.ERROR, "Error occurred when running PVER check: A Date format cannot be parsed.");
                    }
                });

                // performPVERCheck runs only after both the PVER objects and the BC objects exist.
                // Its date errors are logged and printed, and the check still logs that it
                // finished.
                try {
                    FilterData.performPVERCheck();
                } catch (UnknownDateFormatException e) {
                    CustomLogger.logger.severe("Error during PVER check: " + e.getMessage());
                    e.printStackTrace();
                }

                CustomLogger.logger.info("PVER Check finished.");
                break;

            case OPEN_WORKITEMS:
                // Both the final and the temporary open workitems maps are reset, and
                // performOpenWorkItemsCheck below runs only after all objects are created.
                Model.finalOpenWorkitemsObjectMap = new HashMap<>();
                Model.tempOpenWorkitemsObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Open Workitems Check.");
                List<OslcQueryResultRecord> openWorkitemsQueryResult;
                if(preFetch){
                    openWorkitemsQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    openWorkitemsQueryResult = executeQuery(Model.openWorkItemsQueryId);
                }
                openWorkitemsQueryResult.forEach(objectController::createOpenWorkItemsObjects);
                FilterData.performOpenWorkItemsCheck();
                break;

            case AFFECTED_ISSUE_CHECK:
                Model.affectedIssueObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Affected Issue Check.");
                List<OslcQueryResultRecord> affectedIssueQueryResult;
                if (preFetch){
                    affectedIssueQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    affectedIssueQueryResult = executeQuery(Model.affectedIssueQueryId);
                }
                affectedIssueQueryResult.forEach(objectController::createAffectedIssueCheckObjects);
                break;

            case PROBLEM_RESOLUTION_MANAGEMENT_CHECK:
                Model.PRMObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Severity Check.");
                List<OslcQueryResultRecord> prmQueryResult;

                if(preFetch){
                    prmQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    prmQueryResult = executeQuery(Model.PRMCheckQueryId);
                }
                prmQueryResult.forEach(objectController::createPRMObjects);
                break;

            case ISW_CBD_Allocation:
                Model.ISW_CBD_AllocationMap = new HashMap<>();
                CustomLogger.logger.info("Executing ISW_CBD_Allocation Check.");
                List<OslcQueryResultRecord> iswcbdallocation;
                if (preFetch){
                    iswcbdallocation = getFetchedQueries(check, 1);
                }
                else{
                    iswcbdallocation = executeQuery(Model.ISW_CBD_AllocationID);
                }
                iswcbdallocation.forEach(objectController::createISWCBDAllocationObjects);
                break;

            case PILOT_Check:
                Model.pilotCheckObjectMap = new HashMap<>();
                Model.pilotCheckObject1Map = new HashMap<>();
                Model.pilotCheckObject2Map = new HashMap<>();
                Model.pilotCheckObject3Map = new HashMap<>();

                CustomLogger.logger.info("Executing Severity Check.");
                // The three pilot queries always run live, in order, and each result set is handed
                // to the factory with its own index, 1 to 3.
                List<OslcQueryResultRecord> pilotCheckQueryResult1 = executeQuery(Model.pilotCheckQueryId1);
                List<OslcQueryResultRecord> pilotCheckQueryResult2 = executeQuery(Model.pilotCheckQueryId2);
                List<OslcQueryResultRecord> pilotCheckQueryResult3 = executeQuery(Model.pilotCheckQueryId3);

                for (OslcQueryResultRecord oslcQueryResultRecord : pilotCheckQueryResult1) {
                    objectController.createPilotCheckObjects(oslcQueryResultRecord, 1);
                }
                for(OslcQueryResultRecord oslcQueryResultRecord : pilotCheckQueryResult2) {
                    objectController.createPilotCheckObjects(oslcQueryResultRecord, 2);
                }
                for(OslcQueryResultRecord oslcQueryResultRecord : pilotCheckQueryResult3){
                    objectController.createPilotCheckObjects(oslcQueryResultRecord, 3);
                }
                // After the three record loops a final call passes a null record with index 4, so
                // it must stay after the loops.
                objectController.createPilotCheckObjects(null, 4);
                break;

            case IMPACT_CHECKLIST_ISW:

                // TreeMap keeps both impact checklist maps ordered by key.
                Model.impactChecklistObjectMapISW = new TreeMap<>();
                Model.impactChecklistObjectMapISW2 = new TreeMap<>();
                CustomLogger.logger.info("Executing Impact Checklist ISW Query.");
                List<OslcQueryResultRecord> impactChecklistQueryResultISW;

                if (preFetch){
                    impactChecklistQueryResultISW = getFetchedQueries(check,1);
                }
                else{
                    impactChecklistQueryResultISW = executeQuery(Model.Automated_Impact_Checklist_ISW_1);
                }
                // The first query's objects are built before the second query is run or read.
                impactChecklistQueryResultISW.forEach(objectController::createImpactChecklistObjectsISW);
                List<OslcQueryResultRecord> impactChecklistQueryResultISW2;

                if (preFetch){
                    impactChecklistQueryResultISW2 = getFetchedQueries(check,2);
                }
                else{
                    impactChecklistQueryResultISW2 = executeQuery(Model.Automated_Impact_Checklist_ISW_2);
                }
                impactChecklistQueryResultISW2.forEach(objectController::createImpactChecklistObjectsISW2);
                // Sorting runs only after the objects of both queries exist.
                FilterData.sortImpactChecklistISW();
                CustomLogger.logger.info("Impact Checklist ISW finished.");
                break;

            case IMPACT_CHECKLIST_IFD:
                Model.impactChecklistObjectMapIFD = new TreeMap<>();
                Model.impactChecklistObjectMapIFD2 = new TreeMap<>();
                CustomLogger.logger.info("Executing Impact Checklist IFD Query.");
                List<OslcQueryResultRecord> impactChecklistQueryResultIFD;
                if (preFetch){
                    impactChecklistQueryResultIFD = getFetchedQueries(check,1);
                }
                else{
                    impactChecklistQueryResultIFD = executeQuery(Model.Automated_Impact_Checklist_IFD_1);
                }
                // The IFD checklist follows the same order as the ISW one: query 1 objects, then
                // query 2 objects, then the sort.
                impactChecklistQueryResultIFD.forEach(objectController::createImpactChecklistObjectsIFd);
                List<OslcQueryResultRecord> impactChecklistQueryResultIFD2;
                if (preFetch){
                    impactChecklistQueryResultIFD2 = getFetchedQueries(check,2);
                }
                else{
                    impactChecklistQueryResultIFD2 = executeQuery(Model.Automated_Impact_Checklist_IFD_2);
                }
                impactChecklistQueryResultIFD2.forEach(objectController::createImpactChecklistObjectsIFD2);

                FilterData.sortImpactChecklistIFD();
                CustomLogger.logger.info("Impact Checklist IFD finished.");
                break;
            case ECU_SYSTEM_test:
                Model.ecuSystemTestObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing ECU System Test Query");
                List<OslcQueryResultRecord> ecuSystemTestQueryResult;

                if (preFetch) {
                    ecuSystemTestQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    ecuSystemTestQueryResult = executeQuery(Model.ecuSystemTestQueryId);
                }
                ecuSystemTestQueryResult.forEach(objectController::createECUSystemTestObjects);
                // Sorting follows creation, so it covers every object built in this run.
                FilterData.sortEcuSystemTestObjects();

                CustomLogger.logger.info("Executing ECU System Test finished.");
                break;
            case ECU_SYSTEM_REQ_test:

                // Only map 1 is reset here; map 2, filled by the ECU_SYSTEM_REQ_WI_test case,
                // keeps what it holds. Both cases call the same sort step.
                Model.ecuSystemReqObjectMap1 = new HashMap<>();
                CustomLogger.logger.info("Executing ECU System Req Query");
                List<OslcQueryResultRecord> ecuSystemReqQueryResult1;

                if (preFetch) {
                    CustomLogger.logger.info("Executing Query 1");
                    ecuSystemReqQueryResult1 = getFetchedQueries(check, 1);
                    CustomLogger.logger.info("Query 1 Finished");
                }
                else{
                    CustomLogger.logger.info("Executing Query 1");
                    ecuSystemReqQueryResult1 = executeQuery(Model.ECUSystemReqQuery1);
                    CustomLogger.logger.info("Query 1 Finished");
                }

                for (OslcQueryResultRecord oslcQueryResultRecord : ecuSystemReqQueryResult1) {
                    // Index 1 marks records from the first requirements query; the WI case passes
                    // 2 to the same factory method.
                    objectController.createECUSystemReqObjects(oslcQueryResultRecord, 1);
                }

                FilterData.sortECUSystemReqTestObjects();
                CustomLogger.logger.info("Executing ECU System Req Check finished.");
                break;

            case ECU_SYSTEM_REQ_WI_test:
                Model.ecuSystemReqObjectMap2 = new HashMap<>();
                CustomLogger.logger.info("Executing ECU System Req WI Query");

                List<OslcQueryResultRecord> ecuSystemReqQueryResult2;

                CustomLogger.logger.info("Executing Query 2");
                // Always a live query, even though getFetchedQueries has a multi-part branch for
                // this type, because preFetch is not checked in this case.
                ecuSystemReqQueryResult2 = executeQuery(Model.ECUSystemReqQuery2);
                CustomLogger.logger.info("Query 2 Finished");

                for(OslcQueryResultRecord oslcQueryResultRecord : ecuSystemReqQueryResult2){
                    objectController.createECUSystemReqObjects(oslcQueryResultRecord, 2);
                }

                FilterData.sortECUSystemReqTestObjects();
                CustomLogger.logger.info("Executing ECU System Req WI Check finished.");
                break;

            case ISWLCS:
                Model.IswLcsObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing ISW LCS Query");
                List<OslcQueryResultRecord> IswLcsQueryResult;

                if (preFetch){
                    IswLcsQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    IswLcsQueryResult = executeQuery(Model.IswLcsQueryId);
                }

                // ISW LCS has no FilterData step; the created objects are left as the factory
                // stores them.
                IswLcsQueryResult.forEach(objectController::createIswLcsObjects);


                CustomLogger.logger.info("Executing ISW LCS finished.");
                break;

            case PILOT_CHECK_ISW:
                Model.pilotCheckISWObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing Pilot Check ISW Query");
                List<OslcQueryResultRecord> pilotCheckISWQueryResult;
                if (preFetch){
                    pilotCheckISWQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    pilotCheckISWQueryResult = executeQuery(Model.pilotCheckISWQueryId);
                }
                pilotCheckISWQueryResult.forEach(objectController::createPilotCheckISWObjects);

                // A date parse error in the sort is only printed as a stack trace, with no log
                // entry or alert, and the finished message is still logged.
                try {
                    FilterData.sortPilotCheckISWObjects();
                } catch (UnknownDateFormatException e) {
                    e.printStackTrace();
                }

                CustomLogger.logger.info("Executing Pilot Check ISW finished.");
                break;

            case FMEA_Check:
                Model.FMEACheckObjectMap = new HashMap<>();
                CustomLogger.logger.info("Executing FMEA Check Query");
                List<OslcQueryResultRecord> fmeaCheckQueryResult;
                if (preFetch) {
                    fmeaCheckQueryResult = getFetchedQueries(check, 1);
                }
                else{
                    fmeaCheckQueryResult = executeQuery(Model.fmeaCheckQuery);
                }
                // As with PVER, date errors are caught for each record with one alert each, so the
                // other FMEA records are still built.
                fmeaCheckQueryResult.forEach(i -> {
                    try {
                        objectController.createFMEACheckObjects(i);
                    } catch (UnknownDateFormatException e) {
                        CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                        CustomAlerter.createAlert(Alert.AlertType.ERROR, "Error occurred when running FMEA check: A Date format cannot be parsed.");
                    }
                });
                try {
                    FilterData.sortFMEACheckObjects();
                } catch (UnknownDateFormatException e) {
                    e.printStackTrace();
                }
                break;

            case FILTERLESS:
                Model.filterlessMap = new HashMap<>();
                CustomLogger.logger.info("Executing Filterless Check.");

                // FILTERLESS runs its live query whatever preFetch is, and it has no filter step.
                List<OslcQueryResultRecord> filterlessResult = executeQuery(Model.filterlessId);
                filterlessResult.forEach(objectController::createFilterlessObjects);
                break;

            // Types without a case leave Model unchanged and return normally.
            default:
                break;
        }
    }

}
