/*
 * Routes each OslcQueryResultRecord to the object-building method of the matching check class. The
 * class holds no state, and most methods pass the record straight to one static builder. Two
 * methods also take a query number and use a switch to pick among that check's builders, for the
 * pilot check and the ECU system requirement check. An unknown number is logged at SEVERE level
 * instead of throwing. UnknownDateFormatException from the PVER and FMEA builders is declared and
 * passed on to the caller.
 */
package controller;

import EvleVik.OslcQueryResultRecord;

import checks.ASAM_ISW_Offer_MissingCheck;
import checks.AcceptanceCriteriaCheck;
import checks.AffectedIssueCheck;
import checks.BCCheck;
import checks.CheckWithoutFilter;
import checks.CloseIFDCheck;
import checks.DevelopmentMethodCheck;
import checks.ECUSystemCheck;
import checks.ECUSystemReqCheck;
import checks.FMEACheck;
import checks.IFDNotClosedCheck;
import checks.IFDNotCommittedCheck;
import checks.ISWCBDAllocationCheck;
import checks.ImpactCheckListCheck;
import checks.IswLcs;
import checks.OpenWorkItemsCheck;
import checks.PVERCheck;
import checks.PilotCheck;
import checks.PilotCheckISW;
import checks.ProblemResolutionCheck;
import checks.SpecCheck;

import exception.UnknownDateFormatException;

import java.util.logging.Level;

import util.CustomLogger;

public class ObjectController {

    public void createSpecCheckObjects(OslcQueryResultRecord record) {
        SpecCheck.createSpecCheckObjects(record);
    }

    public void createIfdNotComittedObjects(OslcQueryResultRecord record) {
        IFDNotCommittedCheck.createObjects(record);
    }

    public void createIfdNotClosedObjects(OslcQueryResultRecord record) {
        IFDNotClosedCheck.createObjects(record);
    }

    public void createASAMISWOfferObjects(OslcQueryResultRecord oslcQueryResultRecord) {
        ASAM_ISW_Offer_MissingCheck.createObjects(oslcQueryResultRecord);
    }

    public void createBCCheckObjects(OslcQueryResultRecord record) {
        BCCheck.createBCCheckObjects(record);
    }

    /**
     * Any UnknownDateFormatException raised while the PVER builder reads a date is passed on to
     * the caller, not handled here.
     */
    public void createPVERCheckPVERObjects(OslcQueryResultRecord record) throws UnknownDateFormatException {
        PVERCheck.createPVERCheckPVERObjects(record);
    }

    /**
     * Same check as above, but this builds objects from BC records rather than PVER records; date
     * errors are passed on the same way.
     */
    public void createPVERCheckBCObjects(OslcQueryResultRecord record) throws UnknownDateFormatException {
        PVERCheck.createPVERCheckBCObjects(record);
    }

    public void createCloseIFDObjects(OslcQueryResultRecord record) {
        CloseIFDCheck.createCloseIFDObjects(record);
    }

    public void createOpenWorkItemsObjects(OslcQueryResultRecord record) {
        OpenWorkItemsCheck.createOpenWorkItemsObjects(record);
    }

    public void createAffectedIssueCheckObjects(OslcQueryResultRecord record) {
        AffectedIssueCheck.createAffectedIssueCheckObjects(record);
    }

    public void createPRMObjects(OslcQueryResultRecord record) {
        ProblemResolutionCheck.createPRMObjects(record);
    }

    public void createPilotCheckObjects(OslcQueryResultRecord record, int queryNum) {
        // queryNum tells the method which query this record resulted from
        // calls the correct method based on which query the record was gotten from
         switch (queryNum) {
            case 1:
                PilotCheck.createPilotCheckObject1(record);
                break;
            case 2:
                PilotCheck.createPilotCheckObject2(record);
                break;
            case 3:
                PilotCheck.createPilotCheckObject3(record);
                break;
             // Case 4 ignores the record and calls the no-argument builder, so a caller can run it
             // once after feeding the records of queries 1 to 3.
             case 4:
                 PilotCheck.createPilotCheckObjects();
                 break;
            // For any other number the record reaches no builder; only a SEVERE log entry is
            // written, and the caller sees no exception.
            default:
                CustomLogger.logger.log(Level.SEVERE, "Query num is not valid! must be 1, 2 or 3 which corresponds to the 3 queries of pilot check");
                break;
        }
    }

    /**
     * The ISW and IFd variants share one builder and differ only in this flag: false here, true in
     * createImpactChecklistObjectsIFd.
     */
    public void createImpactChecklistObjectsISW(OslcQueryResultRecord i) {
        ImpactCheckListCheck.createImpactChecklistObjects(i, false);
    }

    /**
     * Feeds records from a second ISW query into a separate builder, rather than into the shared
     * builder used by the first query.
     */
    public void createImpactChecklistObjectsISW2(OslcQueryResultRecord i) {
        ImpactCheckListCheck.createImpactChecklistISWObjects2(i);
    }

    public void createImpactChecklistObjectsIFd(OslcQueryResultRecord i) {
        ImpactCheckListCheck.createImpactChecklistObjects(i, true);
    }

    /**
     * The IFD counterpart of createImpactChecklistObjectsISW2, with its own second-query builder.
     */
    public void createImpactChecklistObjectsIFD2(OslcQueryResultRecord i) {
        ImpactCheckListCheck.createImpactChecklistIFDObjects2(i);
    }

    public void createAcceptanceCriteriaObjects(OslcQueryResultRecord record) {
        AcceptanceCriteriaCheck.createAcceptanceCriteriaObjects(record);
    }

    public void createDevelopmentMethodCheckObjects(OslcQueryResultRecord record) {
        DevelopmentMethodCheck.createDevelopmentMethodObjects(record);
    }

    public void createECUSystemTestObjects(OslcQueryResultRecord record) {
        ECUSystemCheck.createECUSystemTestObjects(record);
    }

    public void createIswLcsObjects(OslcQueryResultRecord record) {
        IswLcs.createIswLcsObjects(record);
    }


    /**
     * As with the PVER methods, UnknownDateFormatException from the FMEA builder is passed on to
     * the caller.
     */
    public void createFMEACheckObjects(OslcQueryResultRecord record) throws UnknownDateFormatException {
        FMEACheck.createFMEACheckObjects(record);
    }

    public void createISWCBDAllocationObjects(OslcQueryResultRecord record) {
        ISWCBDAllocationCheck.createISWCBDAllocationObjects(record);
    }

    public void createPilotCheckISWObjects(OslcQueryResultRecord record) {
        PilotCheckISW.createPilotCheckISWObjects(record);
    }


    /**
     * queryNum chooses the builder: 1 for the first query's records, 2 for the second. For
     * example, createECUSystemReqObjects(r, 2) calls createECUSystemReqObjects2(r).
     */
    public void createECUSystemReqObjects(OslcQueryResultRecord record, int queryNum) {
        switch(queryNum) {
            case 1:
                ECUSystemReqCheck.createECUSystemReqObjects(record);
                break;

            case 2:
                ECUSystemReqCheck.createECUSystemReqObjects2(record);
                break;

            // Numbers other than 1 and 2 drop the record after logging at SEVERE level, the same
            // way the pilot-check switch does.
            default:
                CustomLogger.logger.log(Level.SEVERE, "Query num is not valid! must be 1, 2");
                break;
        }
    }

    /**
     * Builds objects for the check that ExecutionController.rampUpResultWithoutFilter writes out
     * without any user or group filtering.
     */
    public void createFilterlessObjects(OslcQueryResultRecord record) {
        CheckWithoutFilter.createFilterlessObjects(record);
    }
}
