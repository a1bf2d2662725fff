package util;

import exception.UnknownDateFormatException;

import handler.UserFilterHandler;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import model.Model;

import object.AcceptanceCriteriaCheckObject;
import object.BCCheckObject;
import object.ECUSystemObject;
import object.ECUSystemReqObject2;
import object.FMEACheckObject;
import object.IFDNotClosedObject;
import object.ImpactCheckListISWObject2;
import object.ImpactChecklistIFDObject2;
import object.ImpactChecklistObject;
import object.OpenWorkitemsObject;
import object.PVERCheckObject;
import object.PilotCheckISWObject;
import object.RQ1Object;

/**
 * Each method reads one of the static Model collections and writes the matching entries into a
 * result collection in Model. Some methods replace their result map first; others add to whatever
 * it already holds.
 */
public class FilterData {

    /**
     * A BC is reported when its planned date is strictly before today and its state is exactly one
     * of four values. The match is case-sensitive. The result map is not cleared here, so entries
     * from earlier calls stay in it.
     */
    public static void performBcCheck() {
        for (BCCheckObject object1 : Model.tempBCCheckObjectMap.values()) {
            //create current date
            LocalDate now = LocalDate.now();
            //create plannedDate
            LocalDate objectPlannedDate = Model.stringToDate(object1.plannedDate);

            //add BC to final map if plannedDate is before now and
            //BC has "new" status
            //BC has "planned" status
            //BC has "requested" status
            //BC has "conflicted" status
            if (objectPlannedDate.isBefore(now) && (object1.lifeCycleState.equals("New") ||
                    object1.lifeCycleState.equals("Planned") || object1.lifeCycleState.equals("Requested")
                    || object1.lifeCycleState.equals("Conflicted"))) {
                // Keyed by id, so a second object with the same id replaces the first.
                Model.finalBCCheckObjectMap.put(object1.id, object1);
            }
        }
    }

    public static void performOpenWorkItemsCheck() {
        //go through all OpenWorkitemObjects
        for (OpenWorkitemsObject object1 : Model.tempOpenWorkitemsObjectMap.values()) {
            //if no plannedDate, add specific message to plannedDate of the objects -> "PlannedDate Missing"
            if (object1.plannedDate.isEmpty()) {
                // The object itself is changed, so a later pass over the same object no longer
                // sees an empty planned date.
                object1.setPlannedDate("PlannedDate Missing");
                Model.finalOpenWorkitemsObjectMap.put(object1.id, object1);
            } else {
                //create current date
                LocalDate now = LocalDate.now();

                //create plannedDate
                LocalDate objectPlannedDate = Model.stringToDate(object1.plannedDate);

                //add OW to final map if plannedDate + 1 week is before now
                LocalDate increasedPlannedDate = objectPlannedDate.plusDays(7);
                // The comparison is strict. A planned date of the 1st gives a threshold of the
                // 8th, so the item is reported from the 9th on.
                if (increasedPlannedDate.isBefore(now)) {
                    Model.finalOpenWorkitemsObjectMap.put(object1.id, object1);
                }
            }
        }
    }

    public static void performPVERCheck() throws UnknownDateFormatException {
        //Get Map of Ids with List of mapped BCs
        for (Map.Entry<String, List<PVERCheckObject>> entry : Model.PVERBCMap.entrySet()) {
            int linkedBCs = 0;
            int closedBCs = 0;
            List<PVERCheckObject> BCList = entry.getValue();
            // Every entry counts as linked, including null ones. A PVER with an empty BC list has
            // 0 linked and 0 closed, so it passes the count check.
            linkedBCs = BCList.size();

            //count closed BCs
            for (PVERCheckObject BCObject : BCList) {
                // Null entries and null states are never counted as closed, so one of them keeps
                // the PVER out of the result.
                if (BCObject == null || BCObject.getLifeCycleState() == null) {
                    continue;
                } else {
                    // Case-sensitive match. Either state counts as closed.
                    if (BCObject.getLifeCycleState().equals("Closed") || BCObject.getLifeCycleState().equals("Developed")) {
                        closedBCs++;
                    }
                }
            }

            //get corresponding PVER Object and planned date
            PVERCheckObject PVERObject = Model.PVERObjectMap.get(entry.getKey());

            //add to final Map
            if (linkedBCs == closedBCs && PVERObject != null) {
                // check if plannedDate before current date
                LocalDate plannedDate = DateHelper.stringToLocaldate(PVERObject.getPlannedDate());
                if (plannedDate.isBefore(LocalDate.now())) {
                    Model.finalPVERMap.put(PVERObject.getId(), PVERObject);
                }
            }
        }
    }

    /**
     * For each list, keeps the entry with the earliest planned date, and only if that date is
     * before today. The result map is replaced on each call.
     */
    public static void sortFMEACheckObjects() throws UnknownDateFormatException {
        Model.FMEACheckObjectMapSorted = new HashMap<>();
        for (List<RQ1Object> list : Model.FMEACheckObjectMap.values()) {
            RQ1Object currentSmallest = null;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The far-future date is the starting bound. A list whose dates are all on or after it
            // stores nothing, because the bound is not before today.
            LocalDate smallest = LocalDate.parse("2199-12-31", formatter);
            String key = null;
            for (RQ1Object object1 : list) {
                // Overwritten on every pass, so the result key is the id of the last entry in the
                // list, not of the earliest one. An empty list leaves it null and stores nothing.
                key = object1.getId();
                // Every entry must be an FMEACheckObject, otherwise the cast throws
                // ClassCastException.
                FMEACheckObject FMEAObj = (FMEACheckObject) object1;
                LocalDate current = DateHelper.stringToLocaldate(FMEAObj.getPlannedDate());
                // Strict comparison: on equal dates the first entry in the list is kept.
                if (current.isBefore(smallest)) {
                    smallest = current;
                    currentSmallest = FMEAObj;
                }
            }
            if (smallest.isBefore(LocalDate.now())) {
                Model.FMEACheckObjectMapSorted.put(key, currentSmallest);
            }
        }
    }

    //sort and filter PilotcheckISWObjects
    public static void sortPilotCheckISWObjects() throws UnknownDateFormatException {
        // All three maps are reset, but this method only fills pilotCheckISW_both.
        Model.pilotCheckISW_FAE = new HashMap<>();
        Model.pilotCheckISW_PRA = new HashMap<>();
        Model.pilotCheckISW_both = new HashMap<>();
        //step through all workitems -> each workitem has a list of mappedReleases
        for (List<RQ1Object> list : Model.pilotCheckISWObjectMap.values()) {
            //get all dates of the mappedReleases list
            PilotCheckISWObject currentSmallest = null;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate smallest = LocalDate.parse("2199-12-31", formatter);
            boolean asamDefaultFlag = false;
            boolean noreqFlag = false;
            int yesCounter = 0;

            for (RQ1Object obj : list) {
                PilotCheckISWObject convertedObj = (PilotCheckISWObject) obj;
                LocalDate dateOfCurrent = DateHelper.stringToLocaldate(convertedObj.getSubmitDate());
                LocalDate twoWeeksEarlier = LocalDate.now().minusWeeks(2);
                // Only entries submitted more than two weeks ago are looked at. All three states
                // must also differ from "canceled", compared without case.
                if (dateOfCurrent.isBefore(twoWeeksEarlier)
                        && !convertedObj.lifeCycleState.equalsIgnoreCase("canceled")
                        && !convertedObj.mr_lcs.equalsIgnoreCase("canceled")
                        && !convertedObj.mr_mr_lcs.equalsIgnoreCase("canceled")) {
                    //read the isPilot field
                    String isPilot = convertedObj.isPilot;
                    //ok = ist null
                    //nicht ok = ist mehr als einmal ja
                    if (isPilot.equalsIgnoreCase("Yes")) {
                        // A "yes" on an ASAM default or NOREQ release only sets a flag. It never
                        // raises yesCounter, so such a release alone still counts as "no pilot".
                        if (convertedObj.mappedReleaseTitle.toLowerCase().contains("asam_default_release")) {
                            asamDefaultFlag = true;
                        } else if (convertedObj.mappedReleaseTitle.toLowerCase().contains("noreq")) {
                            noreqFlag = true;
                        } else {
                            yesCounter++;
                        }
                    }

                    //get the smallest Date of the mappedReleases of the workitem -> add to map if < current Date by 2 weeks
                    if (dateOfCurrent.isBefore(smallest) && !isPilot.equalsIgnoreCase("yes")) {
                        //filtered by date stuff
                        //filtered by isPilot whilst skipping yes
                        smallest = dateOfCurrent;
                        // Entries marked "yes" never become the reported entry. The earliest entry
                        // that is not "yes" does.
                        currentSmallest = convertedObj;
                    }
                }
            }
            //only workitems with no pilot "yes" or more than one pilot "yes"
            if (yesCounter == 0 || yesCounter > 1) {
                //at this point we have all relevant objects of one workitem
                //get external exchange workflow field of one of the objects of a workitem
                if (currentSmallest == null) {
                    // Exactly one counted "yes" means the workitem is fine and is not reported.
                    // With no eligible non-"yes" entry there is nothing to report either.
                    continue;
                } else {
                    currentSmallest.getExternalExchangeWorkflow();

                    if (yesCounter > 1) {
                        currentSmallest.setPilot("More than 1 \"yes\"");
                    }
                    if (yesCounter == 0) {
                        currentSmallest.setPilot("No Pilot");
                    }
                    // Order matters: each later setPilot overwrites the earlier one. With
                    // yesCounter 0 and both flags set, the label ends as "NOREQ as pilot".
                    if (asamDefaultFlag) {
                        currentSmallest.setPilot("ASAM_DEFAULT_RELEASE as pilot");
                    }
                    if (noreqFlag) {
                        currentSmallest.setPilot("NOREQ as pilot");
                    }

                    //put entries in one map
                    Model.pilotCheckISW_both.put(currentSmallest.getId(), currentSmallest);
                }
            }
        }
    }

    /**
     * A workitem is reported when none of its entries mentions impact or checklist in the
     * attachment name or description, and its IRMs are not all analyzed. The result map is
     * replaced on each call.
     */
    public static void sortImpactChecklistISW() {
        Model.impactChecklistObjectMapISW = new HashMap<>();
        for (List<RQ1Object> list : Model.impactChecklistTempMapISW.values()) {
            boolean hasImpactCheckliste = false;
            boolean tagIsInThere = false;
            ImpactChecklistObject violatingObj = null;

            //filter out objects that have a impact checklist form and look at all objects
            for (RQ1Object obj : list) {
                // Ends as the last entry of the list. Its id is used both to look up the IRMs and
                // as the result key.
                violatingObj = (ImpactChecklistObject) obj;
                ImpactChecklistObject convertedObj = (ImpactChecklistObject) obj;
                //look for "checklist" & "impact" in fileName of attachments object or description field of attachments object
                if (convertedObj.attachmentsFileName.toLowerCase().contains("impact")
                        || convertedObj.attachmentsFileName.toLowerCase().contains("checklist")
                        || convertedObj.description.toLowerCase().contains("impact")
                        || convertedObj.description.toLowerCase().contains("checklist")) {
                    hasImpactCheckliste = true;
                }
            }

            // tagIsInThere is never set to true in this method, so only the checklist flag decides
            // here.
            if (hasImpactCheckliste == false && tagIsInThere == false) {
                // -> check if IRMs one by one

                //get the list value of the secondList for the id of one object of the first list
                assert violatingObj != null;
                // For an empty list violatingObj is still null. The assert only runs with
                // assertions enabled; without them this line throws NullPointerException.
                List<RQ1Object> secondListForId = Model.impactChecklistObjectMapISW2.get(violatingObj.id);
                if (secondListForId == null) {
                    //put first entry in final Map if no second Entry available
                    violatingObj.setIRMID("no attached Checklist, no mapped IRMs");
                    // With no IRM list at all, the workitem is always reported with this fixed
                    // text.
                    Model.impactChecklistObjectMapISW.put(violatingObj.id, violatingObj);
                } else {
                    boolean breakmiddle = false;
                    // Prototype IRMs are skipped before counting. If every IRM is skipped, both
                    // counters stay 0 and the workitem is not reported.
                    int relevantIRMs = 0;
                    int analyzedIRMs = 0;
                    String IRMString = "";
                    for (RQ1Object obj : secondListForId) {
                        ImpactCheckListISWObject2 currentObjFromSecondList = (ImpactCheckListISWObject2) obj;

                        //skip if one mapped Release of one of the IRMs is prototype
                        if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_hasMappedRelease_Classification.equalsIgnoreCase("prototype")) {
                            continue;
                        } else if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.toLowerCase().contains("bbm_deviation_collection")) {
                            // Any remaining IRM whose release title contains either marker stops
                            // the loop and suppresses the workitem, even if other IRMs are not
                            // analyzed.
                            breakmiddle = true;
                            break;
                        } else if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_hasMappedRelease_Title.toLowerCase().contains("nicht umsetzbar")) {
                            breakmiddle = true;
                            break;
                        }

                        //count valid / relevant IRMs
                        relevantIRMs = relevantIRMs + 1;

                        //count IRMs with Impact = "analyzed"
                        //if at least one IRM has the impact field != analyzed, add the id of the IRM to the id String of the workItem
                        if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_ImpactAnalysis.equalsIgnoreCase("analyzed")) {
                            analyzedIRMs = analyzedIRMs + 1;
                        } else {
                            IRMString = IRMString + currentObjFromSecondList.hasMappedReleases_Issuereleasemap_ID + "\n";
                        }
                    }
                    //set the IRMString for the final MAP if analyzedIRMs != relevantIRMs
                    if (!breakmiddle && !(relevantIRMs == analyzedIRMs)) {
                        if (IRMString.equals("")) {
                            IRMString = "no attached Checklist, no mapped IRMs";
                        } else {
                            // Removes the trailing newline, so "A\nB\n" becomes "A\nB".
                            IRMString = IRMString.trim();
                        }
                        //put into final map
                        violatingObj.setIRMID(IRMString);
                        Model.impactChecklistObjectMapISW.put(violatingObj.id, violatingObj);
                    }
                }
            }
        }
    }

    /**
     * Same rules as the ISW variant, with two differences. The prototype skip also looks at the
     * IRM title and the process tailoring. There are no titles that stop the loop early.
     */
    public static void sortImpactChecklistIFD() {
        Model.impactChecklistObjectMapIFD = new HashMap<>();
        int counter = 0;
        for (List<RQ1Object> list : Model.impactChecklistTempMapIFD.values()) {
            boolean hasImpactCheckliste = false;
            boolean tagIsInThere = false;
            //filter out objects that have a impact checklist form and look at all objects
            ImpactChecklistObject violatingObj = null;
            for (RQ1Object obj : list) {
                violatingObj = (ImpactChecklistObject) obj;
                ImpactChecklistObject convertedObj = (ImpactChecklistObject) obj;
                //look for "checklist" & "impact" in fileName of attachments object or description field of attachments object
                if (convertedObj.attachmentsFileName.toLowerCase().contains("impact")
                        || convertedObj.attachmentsFileName.toLowerCase().contains("checklist")
                        || convertedObj.description.toLowerCase().contains("impact")
                        || convertedObj.description.toLowerCase().contains("checklist")) {
                    hasImpactCheckliste = true;
                }
            }

            if (hasImpactCheckliste == false && tagIsInThere == false) {
                // -> check if IRMs one by one

                //get the list value of the secondList for the id of one object of the first list
                assert violatingObj != null;
                List<RQ1Object> secondListForId = Model.impactChecklistObjectMapIFD2.get(violatingObj.id);
                if (secondListForId == null) {
                    //put first entry in final Map if no second Entry available
                    violatingObj.setIRMID("no attached Checklist, no mapped IRMs");
                    Model.impactChecklistObjectMapIFD.put(violatingObj.id, violatingObj);
                } else {
                    int relevantIRMs = 0;
                    int analyzedIRMs = 0;
                    String IRMString = "";
                    for (RQ1Object obj : secondListForId) {
                        ImpactChecklistIFDObject2 currentObjFromSecondList = (ImpactChecklistIFDObject2) obj;
                        //skip if one mapped Release of one of the IRMs is prototype or the IRM is prototype
                        if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_hasMappedRelease_ProcessTailoring.equalsIgnoreCase("prototype")
                                || currentObjFromSecondList.title.toLowerCase().contains("prototype")) {
                            // Skipped IRMs are not counted. A workitem whose IRMs are all skipped
                            // has 0 relevant and 0 analyzed, so it is not reported.
                            continue;
                        }
                        //count valid / relevant IRMs
                        relevantIRMs = relevantIRMs + 1;

                        //count IRMs with Impact = "analyzed"
                        //if at least one IRM has the impact field != analyzed, add the id of the IRM to the id String of the workItem
                        if (currentObjFromSecondList.hasMappedReleases_Issuereleasemap_ImpactAnalysis.equalsIgnoreCase("analyzed")) {
                            analyzedIRMs = analyzedIRMs + 1;
                        } else {
                            IRMString = IRMString + currentObjFromSecondList.hasMappedReleases_Issuereleasemap_ID + "\n";
                        }
                    }
                    //set the IRMString for the final MAP if analyzedIRMs != relevantIRMs
                    if (!(relevantIRMs == analyzedIRMs)) {
                        if (IRMString.equals("")) {
                            IRMString = "no attached Checklist, no mapped IRMs";
                        } else {
                            IRMString = IRMString.trim();
                        }
                        //put into final map
                        violatingObj.setIRMID(IRMString);
                        Model.impactChecklistObjectMapIFD.put(violatingObj.id, violatingObj);
                    }
                }
            }
        }
    }

    /**
     * Entries whose PST title carries one of the three markers are ignored. Any remaining entry
     * whose workitem title names the system architecture drops the whole list. Otherwise the first
     * entry is reported, carrying the merged PST data.
     */
    public static void sortECUSystemReqTestObjects() {
        ArrayList<String> allIDs = new ArrayList<>();
        ArrayList<String> relevantIDs = new ArrayList<>();
        Model.ecuSystemReqObjectMap2Sorted = new HashMap<>();
        for (List<RQ1Object> list : Model.ecuSystemReqObjectMap2.values()) {
            boolean isRelevant = true;
            List<String> uniqueIds = new ArrayList<>();
            List<String> uniqueTitles = new ArrayList<>();
            String SysArch = "";
            String SysArchLogin = "";
            for (RQ1Object object1 : list) {
                ECUSystemReqObject2 castedObj = (ECUSystemReqObject2) object1;
                if (castedObj.PSTTitle.toLowerCase().contains("asam_default_release")
                        || castedObj.PSTTitle.toLowerCase().contains("noreq")
                        || castedObj.PSTTitle.toLowerCase().contains("change request management")) {
                    // The skip comes before the architecture check. An architecture workitem under
                    // a skipped PST therefore does not exclude the list.
                    continue;
                }
                if (castedObj.workitemTitle.toLowerCase().contains("ecu project system architecture".toLowerCase())) {
                    isRelevant = false;
                    break;
                } else {
                    // A list lookup keeps the order in which values are first seen. The cost grows
                    // with the square of the list size.
                    if (!uniqueIds.contains(castedObj.getPSTID())) {
                        uniqueIds.add(castedObj.getPSTID());
                    }
                    if (!uniqueTitles.contains(castedObj.getPSTTitle())) {
                        uniqueTitles.add(castedObj.getPSTTitle());
                    }
                    if (castedObj.getSysArch() != null && !castedObj.getSysArch().equals("")) {
                        // The last non-empty value in the list wins. The same holds for the login.
                        SysArch = castedObj.getSysArch();
                    }
                    if (castedObj.getSysArchLogin() != null && !castedObj.getSysArchLogin().equals("")) {
                        SysArchLogin = castedObj.getSysArchLogin();
                    }
                }
            }

            // An empty list throws IndexOutOfBoundsException here.
            allIDs.add(list.get(0).getId());
            if (isRelevant) {
                // The first entry carries the result even if it was itself skipped because of its
                // PST title.
                ECUSystemReqObject2 finalObj = (ECUSystemReqObject2) list.get(0);
                finalObj.setSysArch(SysArch);
                finalObj.setSysArchLogin(SysArchLogin);
                //get name of the group of one sysArch string
                finalObj.setGroup(SysArch.equals("") ? "No System Architect" :
                        UserFilterHandler.getGroupNameOfAssigneeWithoutBrackets(SysArch));
                finalObj.setPstIDString(joinStrings(uniqueIds));
                finalObj.setPstTitleString(joinStrings(uniqueTitles));
                Model.ecuSystemReqObjectMap2Sorted.put(list.get(0).getId(), finalObj);
                relevantIDs.add(list.get(0).getId());
            }
        }
    }

    /**
     * Joins with newlines and adds no trailing separator. ["A","B"] gives "A\nB", and an empty
     * list gives "".
     */
    public static String joinStrings(List<String> stringList) {
        return String.join("\n", stringList);
    }

    /**
     * A parent is reported when any later child has a different project title from the first
     * child. The comparison is case-sensitive. Lists with zero or one child are never reported.
     * The result is keyed by the first child's id.
     */
    public static void filterAcceptanceCritCheck() {
        //each list is all the children of a parent ID
        for (List<RQ1Object> list : Model.acceptanceCriteriaObjectMap.values()) {
            String projectTitle = "";
            boolean violation = false;
            String id = "";
            //each objInList is child of the parent
            for (int i = 0; i < list.size(); i++) {
                AcceptanceCriteriaCheckObject castedObj = (AcceptanceCriteriaCheckObject) list.get(i);
                //remember project title and id of the first child
                if (i == 0) {
                    projectTitle = castedObj.hasChildrenBelongsToProjectTitle;
                    id = castedObj.id;
                }
                // when child is not first and project titles are different, violation is registered
                else {
                    if (!castedObj.hasChildrenBelongsToProjectTitle.equals(projectTitle)) {
                        violation = true;
                    }
                }
            }
            if (violation) {
                Model.acceptanceCriteriaFinalMap.put(id, list);
            }
        }

    }

    /**
     * Walks ecuSystemTestObjectMap and removes ids from ecuSystemTestObjectMap2. An id is removed
     * when it is canceled, when its tags lack "https", or when it has a test-spec workitem that is
     * not canceled. Removing an id that is already gone does nothing, so several matching rules
     * are harmless.
     */
    public static void sortEcuSystemTestObjects() {
        for (List<RQ1Object> list : Model.ecuSystemTestObjectMap.values()) {
            boolean shouldBeRemoved = false;
            String currentid = null;
            for (RQ1Object obj : list) {
                ECUSystemObject castedObj = (ECUSystemObject) obj;
                String id = castedObj.id;
                currentid = id;
                String tags = castedObj.tags;
                String hasWorkItemsTitle = castedObj.hasWorkItemsTitle;
                String lifeCycleState = castedObj.LifeCycleState;
                String workitemLCS = castedObj.workItemLCS;

                if (lifeCycleState!=null && lifeCycleState.equalsIgnoreCase("canceled")) {
                    Model.ecuSystemTestObjectMap2.remove(currentid);
                }

                // Case-sensitive substring test. Missing tags always lead to removal.
                if (tags == null || !tags.contains("https")) {
                    Model.ecuSystemTestObjectMap2.remove(id);
                } else {
                    if (hasWorkItemsTitle.toLowerCase().contains("ecu system (sysqt) test case specification")
                            || hasWorkItemsTitle.toLowerCase().contains("ecu system test case specification")
                            || hasWorkItemsTitle.toLowerCase().contains("sysqt-test activities")) {
                        if (workitemLCS.equalsIgnoreCase("canceled")) {
                            continue;
                        } else {
                            Model.ecuSystemTestObjectMap2.remove(id);
                        }
                    }
                }
            }
        }
    }


    /**
     * The result is a TreeMap, so IFDs come out sorted by id. It is replaced on each call.
     */
    public static void filterIfdNotClosedCheck() throws UnknownDateFormatException {
        Model.IFD_Not_ClosedMapFinal = new TreeMap<>();
        for (List<RQ1Object> list : Model.IFD_Not_ClosedMap.values()) {
            String currentIFDId = "";

            //boolean which is true if all mapped BCs are closed
            boolean allMappedBCClosedOrDeveloped = false;

            boolean allMappedBCsInThePast = false;
            //BC Counter --> counts how many associated BC's exist for IFD
            int BCcounter = 0;
            //BC Closed Counter --> counts how many BC's have closed as lifeCycleState status
            int BCClosedCounterOrDeveloped = 0;
            //BC Counter which is in the Past (plannedDate < today)
            int BCCounterWhichIsInPast = 0;

            //boolean to check if current IFD lifeCycleState is "closed" or "implemented"
            boolean IFDClosed = false;
            boolean IFDImplementedOrClosed = false;

            for (RQ1Object obj : list) {
                //castedObj gives one specific field which is either BC or the IFD field
                IFDNotClosedObject castedObj = (IFDNotClosedObject) obj;
                String innerName = castedObj.getHasMappedRelease_Title();
                currentIFDId = castedObj.getId();
                //only BC or BX entries are evaluated
                if (innerName.regionMatches(true, 0, "bc", 0, 2) || innerName.regionMatches(true, 0, "bx", 0, 2)) {
                    BCcounter++;
                    //check lifeCycleState of BCs
                    if (castedObj.hasMappedRelease_LifeCycleState.equalsIgnoreCase("closed")) {
                        BCClosedCounterOrDeveloped++;
                    }
                    LocalDate dateOfCurrent = null;
                    // A BC with an empty planned date never counts as past. One such BC therefore
                    // blocks the all-in-the-past condition.
                    if (!castedObj.getHasMappedRelease_PlannedDate().equals("")) {
                        //convert string to local date -> then compare with current date
                        dateOfCurrent = DateHelper.stringToLocaldate(castedObj.getHasMappedRelease_PlannedDate());
                    }
                    if (dateOfCurrent != null && dateOfCurrent.isBefore(LocalDate.now())) {
                        BCCounterWhichIsInPast++;
                    }
                    //check if IFD is closed or implemented
                    if (castedObj.lifeCycleState.equalsIgnoreCase("closed")) {
                        IFDClosed = true;
                    }
                    if (castedObj.lifeCycleState.equalsIgnoreCase("closed") || castedObj.lifeCycleState.equalsIgnoreCase("implemented")) {
                        IFDImplementedOrClosed = true;
                    }
                }
            }
            if (BCcounter == BCCounterWhichIsInPast) {
                allMappedBCsInThePast = true;
            }
            //compare counters (BC Counter + BC Closed Counter)
            if (BCcounter == BCClosedCounterOrDeveloped) {
                allMappedBCClosedOrDeveloped = true;
            }
            //if both counters are equal and IFD not closed, add first object with deviation to the final map
            if (allMappedBCClosedOrDeveloped && IFDClosed == false && BCcounter > 0) {
                List<RQ1Object> newList = new ArrayList<>();
                // The deviation is set on the first entry, which need not be a BC entry.
                IFDNotClosedObject castedObj = (IFDNotClosedObject) list.get(0);
                castedObj.setDeviation("all mapped BC Closed, IFD not Closed");
                newList.add(castedObj);
                Model.IFD_Not_ClosedMapFinal.put(currentIFDId, newList);
            }
            // When both conditions hold, this second put replaces the first. Both set the
            // deviation on the same object, so the "Implemented" text wins.
            if (allMappedBCsInThePast && IFDImplementedOrClosed == false && BCcounter > 0) {
                List<RQ1Object> newList = new ArrayList<>();
                IFDNotClosedObject castedObj = (IFDNotClosedObject) list.get(0);
                castedObj.setDeviation("all mapped BCs Implemented, IFD not Implemented");
                newList.add(castedObj);
                Model.IFD_Not_ClosedMapFinal.put(currentIFDId, newList);
            }
        }
    }
}
