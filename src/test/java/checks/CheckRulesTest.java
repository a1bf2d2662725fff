/*
 * Tests the rule of each POST check by feeding hand-built query rows into the check classes and
 * reading the static maps of Model. A logger is set once, and every test starts from reset maps
 * because the checks collect into shared static state. Checks that compare several rows of one
 * record need a FilterData step after all rows are added, while the others decide row by row.
 * Dates are built relative to today, so the day limits hold on any run date.
 */
package checks;

import EvleVik.OslcQueryResultRecord;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import model.Model;

import object.FMEACheckObject;
import object.IFDNotClosedObject;
import object.IFDNotCommittedObject;
import object.ImpactChecklistObject;
import object.IswLcsObject;
import object.OpenWorkitemsObject;
import object.PRMObject;
import object.PilotCheckISWObject;
import object.RQ1Object;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import util.CustomLogger;
import util.FilterData;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The rule of each of POST's checks, applied by its checks class (and FilterData) to query rows.
 */
class CheckRulesTest {

    /**
     * The full name given where a row sets Assignee.fullname.
     */
    private static final String ISW = "Mustermann Max (PS-EC/ECV1)";

    @BeforeAll
    static void useTestLogger() {
        // The checks log through the static CustomLogger.logger, so it is set before any of them
        // runs.
        CustomLogger.logger = Logger.getLogger(CheckRulesTest.class.getName());
    }

    @BeforeEach
    void emptyMaps() {
        // After resetData, these three maps are given new TreeMaps so that no entry from an
        // earlier test remains.
        Model.resetData();
        Model.ASAM_ISW_OfferMap = new TreeMap<>();
        Model.impactChecklistObjectMapISW2 = new TreeMap<>();
        Model.impactChecklistObjectMapIFD2 = new TreeMap<>();
    }

    /** A query row from field names and values given in turn. */
    private static OslcQueryResultRecord row(String... namesAndValues) {
        // Arguments are read in pairs, so an odd count fails with an index error on the last name.
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // Both leading arguments are null and the third is fixed, and each check in this class
        // reads the field map.
        return new OslcQueryResultRecord(null, null, "r", fields);
    }

    /** ISO date-time of a day relative to today (negative: in the future). */
    private static String daysAgo(int days) {
        // For 3 the result is the date three days back plus T08:00:00Z, and a negative count gives
        // a date ahead.
        return LocalDate.now().minusDays(days) + "T08:00:00Z";
    }

    /**
     * Maps each id to one field of its object after casting the value to the check's class, and a
     * value of another class fails with ClassCastException.
     */
    private static <T> Map<String, String> column(Map<String, RQ1Object> map, Class<T> type, Function<T, String> value) {
        return map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> value.apply(type.cast(e.getValue()))));
    }

    @Test
    void checksWithoutRuleListEveryRecordOnce() {
        // RQONE00000001 appears twice, once with a submit date, yet each map must hold each of the
        // two ids.
        List.of(row("id", "RQONE00000001", "SubmitDate", daysAgo(3)), row("id", "RQONE00000001"), row("id", "RQONE00000002"))
                .forEach(r -> {
                    SpecCheck.createSpecCheckObjects(r);
                    ISWCBDAllocationCheck.createISWCBDAllocationObjects(r);
                    CloseIFDCheck.createCloseIFDObjects(r);
                    AffectedIssueCheck.createAffectedIssueCheckObjects(r);
                });
        Set<String> both = Set.of("RQONE00000001", "RQONE00000002");
        assertEquals(both, Model.specCheckObjectMap.keySet());
        assertEquals(both, Model.ISW_CBD_AllocationMap.keySet());
        assertEquals(both, Model.closeIfdMap.keySet());
        assertEquals(both, Model.affectedIssueObjectMap.keySet());
    }

    @Test
    void iswLcsReportsOldIswWithoutDelayCategory() {
        // Five rows are 40 days old and one has no date. A filled delay category passes, and a
        // missing tag, an empty tag and an unclosed tag give Tag missing, Empty tag and EMPTY. The
        // 20-day row and the undated row are not reported.
        IswLcs.createIswLcsObjects(row("id", "RQONE00000001", "SubmitDate", daysAgo(40), "Tags", "<VWEvaluationDelayCategory>customer</VWEvaluationDelayCategory>"));
        IswLcs.createIswLcsObjects(row("id", "RQONE00000002", "SubmitDate", daysAgo(40), "Tags", ""));
        IswLcs.createIswLcsObjects(row("id", "RQONE00000003", "SubmitDate", daysAgo(40), "Tags", "<VWEvaluationDelayCategory></VWEvaluationDelayCategory>"));
        IswLcs.createIswLcsObjects(row("id", "RQONE00000004", "SubmitDate", daysAgo(40), "Tags", "<VWEvaluationDelayCategory>open"));
        IswLcs.createIswLcsObjects(row("id", "RQONE00000005", "SubmitDate", daysAgo(20), "Tags", ""));
        IswLcs.createIswLcsObjects(row("id", "RQONE00000006", "SubmitDate", "", "Tags", ""));

        assertEquals(Map.of("RQONE00000002", "Tag missing", "RQONE00000003", "Empty tag", "RQONE00000004", "EMPTY"),
                column(Model.IswLcsObjectMap, IswLcsObject.class, o -> o.tags));
    }

    @Test
    void asamOfferMissingReportsIswSubmittedOverFiveWeeksAgo() {
        // 36 days ago is reported and 34 is not, and an empty submit date is not reported either.
        ASAM_ISW_Offer_MissingCheck.createObjects(row("id", "RQONE00000001", "SubmitDate", daysAgo(36)));
        ASAM_ISW_Offer_MissingCheck.createObjects(row("id", "RQONE00000002", "SubmitDate", daysAgo(34)));
        ASAM_ISW_Offer_MissingCheck.createObjects(row("id", "RQONE00000003", "SubmitDate", ""));

        assertEquals(Set.of("RQONE00000001"), Model.ASAM_ISW_OfferMap.keySet());
    }

    @Test
    void pilotCheckReportsIswWithoutOrWithSeveralPilots() throws Exception {
        // Each mapping becomes one row holding an ISW and one of its release mappings, and rows
        // with the same id belong to one ISW.
        String irm = "hasMappedReleases.Issuereleasemap.";
        // RQONE00000001 has exactly one Yes and passes. RQONE00000002 has only No and empty.
        // RQONE00000003 has two Yes. RQONE00000004 has its only Yes on ASAM_DEFAULT_RELEASE.
        String[][] mappings = {
            {"RQONE00000001", "Yes", "PST 1"}, {"RQONE00000001", "No", "PST 2"},
            {"RQONE00000002", "No", "PST 1"}, {"RQONE00000002", "", "PST 2"},
            {"RQONE00000003", "Yes", "PST 1"}, {"RQONE00000003", "Yes", "PST 2"}, {"RQONE00000003", "No", "PST 3"},
            {"RQONE00000004", "Yes", "ASAM_DEFAULT_RELEASE"}, {"RQONE00000004", "No", "PST 1"}};
        for (String[] m : mappings) {
            PilotCheckISW.createPilotCheckISWObjects(row("id", m[0], "SubmitDate", daysAgo(20), "LifeCycleState", "Committed",
                    irm + "isPilot", m[1], irm + "LifeCycleState", "Planned", irm + "hasMappedRelease.Title", m[2]));
        }
        // RQONE00000005 has no ISW state and only a canceled mapping, and it is not reported.
        PilotCheckISW.createPilotCheckISWObjects(row("id", "RQONE00000005", "SubmitDate", daysAgo(20), irm + "isPilot", "No",
                irm + "LifeCycleState", "Canceled", irm + "hasMappedRelease.Title", "PST 1"));
        // The pilot rule looks at all mappings of an ISW, so it runs after every row is in.
        FilterData.sortPilotCheckISWObjects();

        assertEquals(Map.of("RQONE00000002", "No Pilot", "RQONE00000003", "More than 1 \"yes\"",
                        "RQONE00000004", "ASAM_DEFAULT_RELEASE as pilot"),
                column(Model.pilotCheckISW_both, PilotCheckISWObject.class, o -> o.isPilot));
    }

    @Test
    void bcCheckReportsOpenBcPastItsPlannedDate() {
        // Both of the first two rows are one day past their planned date: Planned is reported and
        // Developed is not. Requested with its date a day ahead is not reported.
        BCCheck.createBCCheckObjects(row("id", "RQONE00000001", "PlannedDate", daysAgo(1), "LifeCycleState", "Planned"));
        BCCheck.createBCCheckObjects(row("id", "RQONE00000002", "PlannedDate", daysAgo(1), "LifeCycleState", "Developed"));
        BCCheck.createBCCheckObjects(row("id", "RQONE00000003", "PlannedDate", daysAgo(-1), "LifeCycleState", "Requested"));

        assertEquals(Set.of("RQONE00000001"), Model.finalBCCheckObjectMap.keySet());
    }

    @Test
    void ifdNotClosedReportsIfdBehindItsBcs() throws Exception {
        String rel = "hasMappedReleases.Issuereleasemap.hasMappedRelease.";
        // RQONE00000001 has one Closed BC while the IFD is Implemented. RQONE00000002 has a
        // Developed BC and an FC while the IFD is Committed. RQONE00000003 and RQONE00000004 have
        // BCs without a planned date, and RQONE00000004 also has no title; neither gets a
        // deviation.
        String[][] mappings = {
            {"RQONE00000001", "Implemented", "BC 1", "BC", "Closed", daysAgo(-10)},
            {"RQONE00000002", "Committed", "BX 2", "BC", "Developed", daysAgo(10)},
            {"RQONE00000002", "Committed", "FC 2", "FC", "Planned", daysAgo(-10)},
            {"RQONE00000003", "Committed", "BC 3", "BC", "Developed", ""}, {"RQONE00000004", "Committed", "", "BC", "Developed", ""}};
        for (String[] m : mappings) {
            IFDNotClosedCheck.createObjects(row("id", m[0], "LifeCycleState", m[1], rel + "Title", m[2], rel + "Type", m[3],
                    rel + "LifeCycleState", m[4], rel + "PlannedDate", m[5]));
        }
        // The deviation depends on every mapped release of an IFD, so it is computed only in this
        // step.
        FilterData.filterIfdNotClosedCheck();

        assertEquals(Map.of("RQONE00000001", "all mapped BC Closed, IFD not Closed",
                        "RQONE00000002", "all mapped BCs Implemented, IFD not Implemented"),
                Model.IFD_Not_ClosedMapFinal.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                        e -> ((IFDNotClosedObject) e.getValue().get(0)).deviation)));
    }

    @Test
    void ifdNotCommittedReportsChildIfdNotYetCommitted() {
        // Of three children of one IFD, only the Evaluated one is reported, and the Committed and
        // Canceled ones are not.
        for (String[] child : new String[][]{{"RQONE00000011", "Evaluated"}, {"RQONE00000012", "Committed"}, {"RQONE00000013", "Canceled"}}) {
            IFDNotCommittedCheck.createObjects(row("id", "RQONE00000001", "Assignee.fullname", ISW,
                    "hasChildren.Issue.id", child[0], "hasChildren.Issue.LifeCycleState", child[1]));
        }

        assertEquals(List.of("RQONE00000011"), Model.IFD_Not_CommittedMap.get("RQONE00000001").stream()
                .map(o -> ((IFDNotCommittedObject) o).hasChildren_Issue_id).collect(Collectors.toList()));
        assertEquals(1, Model.IFD_Not_CommittedMap.size());
    }

    @Test
    void pverCheckReportsPastPverWhoseBcsAreAllClosed() throws Exception {
        String parent = "hasMappedParents.Releasereleasemap.hasMappedParentRelease.id";
        // PVERs RQONE00000001 and RQONE00000002 are five days past and RQONE00000003 is five days
        // ahead. The BC ids come from the loop index, RQONE00000100 to RQONE00000104.
        PVERCheck.createPVERCheckPVERObjects(row("id", "RQONE00000001", "PlannedDate", daysAgo(5)));
        PVERCheck.createPVERCheckPVERObjects(row("id", "RQONE00000002", "PlannedDate", daysAgo(5)));
        PVERCheck.createPVERCheckPVERObjects(row("id", "RQONE00000003", "PlannedDate", daysAgo(-5)));
        // Only RQONE00000001 is reported, with a Closed and a Developed BC. RQONE00000002 with a
        // Planned BC is not, nor is the future RQONE00000003.
        String[][] bcs = {{"RQONE00000001", "Closed"}, {"RQONE00000001", "Developed"}, {"RQONE00000002", "Closed"},
            {"RQONE00000002", "Planned"}, {"RQONE00000003", "Closed"}};
        for (int i = 0; i < bcs.length; i++) {
            PVERCheck.createPVERCheckBCObjects(row("id", "RQONE0000010" + i, "LifeCycleState", bcs[i][1], parent, bcs[i][0]));
        }
        // The BC rows reach their PVER through the parent id field, and only here are they
        // combined.
        FilterData.performPVERCheck();

        assertEquals(Set.of("RQONE00000001"), Model.finalPVERMap.keySet());
    }

    @Test
    void iswImpactAnalysisReportsIswWithoutChecklistAndUnanalyzedIrms() {
        String irm = "hasMappedReleases.Issuereleasemap.";
        // false is passed for these ISW rows, and true for the IFD rows of the next test.
        ImpactCheckListCheck.createImpactChecklistObjects(row("id", "RQONE00000001", "Attachments.Issue.filename", "Impact_Checklist.xlsx"), false);
        ImpactCheckListCheck.createImpactChecklistObjects(row("id", "RQONE00000002", "Attachments.Issue.filename", "Spec.pdf"), false);
        ImpactCheckListCheck.createImpactChecklistObjects(row("id", "RQONE00000003"), false);
        // RQONE00000001 has a checklist attachment and passes despite an open IRM. RQONE00000002
        // has only a PDF, so its open IRM on PST 2 is reported, not its analyzed one or the one on
        // NOREQ PST. RQONE00000003 has neither attachment nor IRMs.
        String[][] irms = {{"RQONE00000001", "RQONE00000011", "open", "PST 1"}, {"RQONE00000002", "RQONE00000021", "analyzed", "PST 1"},
            {"RQONE00000002", "RQONE00000022", "open", "PST 2"}, {"RQONE00000002", "RQONE00000023", "open", "NOREQ PST"}};
        for (String[] m : irms) {
            ImpactCheckListCheck.createImpactChecklistISWObjects2(row("id", m[0], irm + "id", m[1], irm + "ImpactAnalysis", m[2],
                    irm + "hasMappedRelease.Title", m[3]));
        }
        // Checklist rows and IRM rows of one ISW are combined here.
        FilterData.sortImpactChecklistISW();

        assertEquals(Map.of("RQONE00000002", "RQONE00000022", "RQONE00000003", "no attached Checklist, no mapped IRMs"),
                column(Model.impactChecklistObjectMapISW, ImpactChecklistObject.class, o -> o.IRMID));
    }

    @Test
    void ifdImpactAnalysisReportsIfdWithUnanalyzedBcIrms() {
        String child = "hasChildren.Issue.";
        String irm = child + "hasMappedReleases.Issuereleasemap.";
        // Each IFD gets one open BC IRM. Only the Committed IFD is reported, and the New one is
        // not. Neither is the Implemented one, which also gets an open FC IRM and an attachment
        // described as impact analysis.
        String[][] ifds = {{"RQONE00000001", "New", "RQONE00000091"}, {"RQONE00000002", "Committed", "RQONE00000092"},
            {"RQONE00000003", "Implemented", "RQONE00000093"}};
        for (String[] ifd : ifds) {
            ImpactCheckListCheck.createImpactChecklistObjects(row(child + "id", ifd[0], child + "LifeCycleState", ifd[1]), true);
            ImpactCheckListCheck.createImpactChecklistIFDObjects2(row(child + "id", ifd[0], child + "LifeCycleState", ifd[1],
                    irm + "id", ifd[2], irm + "ImpactAnalysis", "open", irm + "hasMappedRelease.Type", "BC"));
        }
        ImpactCheckListCheck.createImpactChecklistIFDObjects2(row(child + "id", "RQONE00000003", child + "LifeCycleState", "Implemented",
                irm + "id", "RQONE00000030", irm + "ImpactAnalysis", "open", irm + "hasMappedRelease.Type", "FC"));
        ImpactCheckListCheck.createImpactChecklistObjects(row(child + "id", "RQONE00000003", child + "LifeCycleState", "Implemented",
                child + "Attachments.Issue.description", "impact analysis"), true);
        FilterData.sortImpactChecklistIFD();

        assertEquals(Map.of("RQONE00000002", "RQONE00000092"),
                column(Model.impactChecklistObjectMapIFD, ImpactChecklistObject.class, o -> o.IRMID));
    }

    @Test
    void systemQualificationTestReportsPlannedRequirementsWithoutTestWorkitem() {
        String link = "<L2_planned_requirements link=\"https://doors.example/1\"/>";
        // All four rows are Committed. RQONE00000001 has no work item and RQONE00000003 only a
        // canceled SysQT work item, so both are reported. RQONE00000002 has a closed test case
        // work item, and RQONE00000004 has no planned requirements tag.
        String[][] rows = {{"RQONE00000001", link, "", ""}, {"RQONE00000002", link, "ECU System Test Case Specification", "Closed"},
            {"RQONE00000003", link, "SysQT-Test activities", "Canceled"}, {"RQONE00000004", "", "", ""}};
        for (String[] r : rows) {
            ECUSystemCheck.createECUSystemTestObjects(row("id", r[0], "LifeCycleState", "Committed", "Tags", r[1],
                    "hasWorkitems.Workitem.Title", r[2], "hasWorkitems.Workitem.LifeCycleState", r[3]));
        }
        FilterData.sortEcuSystemTestObjects();

        // The expected ids are read from ecuSystemTestObjectMap2, which holds the result after the
        // sort step.
        assertEquals(Set.of("RQONE00000001", "RQONE00000003"), Model.ecuSystemTestObjectMap2.keySet());
    }

    @Test
    void systemReqCheckReportsIswWithoutRequirementLinkOrNoImpact() {
        // An impacted requirement link or No-Impact passes, while tbd, an empty tag and the row
        // without a submit date are reported.
        String[][] rows = {{"RQONE00000001", "<L2_impacted_requirements>https://doors.example/1</L2_impacted_requirements>"},
            {"RQONE00000002", "<MO_removed_requirements>No-Impact</MO_removed_requirements>"},
            {"RQONE00000003", "<L2_planned_requirements>tbd</L2_planned_requirements>"}, {"RQONE00000004", ""}};
        for (String[] r : rows) {
            ECUSystemReqCheck.createECUSystemReqObjects(row("id", r[0], "SubmitDate", daysAgo(30), "Tags", r[1]));
        }
        ECUSystemReqCheck.createECUSystemReqObjects(row("id", "RQONE00000005", "SubmitDate", "", "Tags", ""));

        assertEquals(Set.of("RQONE00000003", "RQONE00000004", "RQONE00000005"), Model.ecuSystemReqObjectMap1.keySet());
    }

    @Test
    void fmeaCheckReportsIswWhoseFirstReleaseIsDue() throws Exception {
        String irm = "hasMappedReleases.Issuereleasemap.";
        // RQONE00000001 has a planned mapping 3 days past and is reported with that date, and its
        // later mapping does not hide it. RQONE00000002's only mapping is still ahead.
        // RQONE00000003's past mapping is canceled and its planned one lies ahead.
        String[][] rows = {{"RQONE00000001", "Planned", daysAgo(3)}, {"RQONE00000001", "Planned", daysAgo(-30)},
            {"RQONE00000002", "Planned", daysAgo(-3)}, {"RQONE00000003", "Canceled", daysAgo(3)}, {"RQONE00000003", "Planned", daysAgo(-3)}};
        for (String[] r : rows) {
            FMEACheck.createFMEACheckObjects(row("id", r[0], "SubmitDate", daysAgo(90), irm + "LifeCycleState", r[1],
                    irm + "hasMappedRelease.PlannedDate", r[2]));
        }
        FilterData.sortFMEACheckObjects();

        // The date is compared after formatting with Model.formatter.
        assertEquals(Map.of("RQONE00000001", LocalDate.now().minusDays(3).format(Model.formatter)),
                column(Model.FMEACheckObjectMapSorted, FMEACheckObject.class, o -> o.plannedDate));
    }

    @Test
    void openWorkitemsReportsWorkitemsAWeekLateOrWithoutPlannedDate() {
        // 8 days late is reported, while 6 days late and 8 days ahead are not. An empty date is
        // reported as PlannedDate Missing.
        String[][] rows = {{"RQONE00000001", daysAgo(8)}, {"RQONE00000002", ""}, {"RQONE00000003", daysAgo(6)}, {"RQONE00000004", daysAgo(-8)}};
        for (String[] r : rows) {
            OpenWorkItemsCheck.createOpenWorkItemsObjects(row("id", r[0], "PlannedDate", r[1]));
        }
        FilterData.performOpenWorkItemsCheck();

        assertEquals(Map.of("RQONE00000001", LocalDate.now().minusDays(8).format(Model.formatter), "RQONE00000002", "PlannedDate Missing"),
                column(Model.finalOpenWorkitemsObjectMap, OpenWorkitemsObject.class, o -> o.plannedDate));
    }

    @Test
    void severityCheckReportsProblemsOpenForOverAWeekSince2017() {
        // 14 days open is reported, while a date in 2016 and one 2 days old are not. An empty
        // submit date is reported with an empty date.
        String[][] rows = {{"RQONE00000001", daysAgo(14)}, {"RQONE00000002", "2016-05-01T08:00:00Z"}, {"RQONE00000003", daysAgo(2)},
            {"RQONE00000004", ""}};
        for (String[] r : rows) {
            ProblemResolutionCheck.createPRMObjects(row("id", r[0], "SubmitDate", r[1]));
        }

        // The stored date is the first 19 characters, so the trailing Z is dropped.
        assertEquals(Map.of("RQONE00000001", daysAgo(14).substring(0, 19), "RQONE00000004", ""),
                column(Model.PRMObjectMap, PRMObject.class, o -> o.submitDate));
    }
}
