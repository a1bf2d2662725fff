package backend;

import backend.util.filereaders.FnCCat_FcTrackingFileReader;
import backend.util.filereaders.FnCCat_IssueSwTrackingFileReader;

import dataobjects.FnCCat_RowData;

import frontend.util.FnCCat_CustomTab;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.collections4.list.TreeList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The check paths of the FnCCat checker through the backend functions, against the RQ1 stand-in with the FnCCat data
 * and the sample resource lists: the rows and their comments.
 */
class FnCCat_BackendFunctionsTest {

    @BeforeAll
    static void start() throws Exception {
        FnCCat_TestEnvironment.start();
    }

    @AfterAll
    static void leave() {
        FnCCat_TestEnvironment.leave();
    }

    @Test
    void checkByIdGivesTheFcsOfTheBcsWithTheirPredecessorsUpToAResourceList() throws Exception {
        // The tab name and query follow the form a check by id uses; newTab waits at most 30
        // seconds for the tab.
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("PVAR/PVER-ID: RQONE00100001", Arrays.asList("RQONE00100001"));

        // Checks everything reached from the given PVAR or PVER id.
        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performFnCCatCheckByID(tab, "RQONE00100001");

        // canceled FC (OldDiag), canceled map (EcuDiag), canceled BC (Legacy) and FCGEN are left out
        Map<String, String> comments = FnCCat_TestEnvironment.commentsByTitle(rows);
        // Each FC is followed by its predecessors, newest first, for example LambdaCtl 8.3.0,
        // 8.2.0 and 8.1.0.
        assertEquals("{FC : CanBus_Mgr / 4.0.0=IN_PLATFORM_BSW_1903, "
                + "FC : DiagMux_Ctl / 1.4.0=NO_EXHT_TAG, NO_PRED_MAPPED, "
                + "FC : FuelPmp_Mon / 2.0.1=NO_EXHT_CMNT, "
                + "FC : FuelPmp_Mon / 2.0.0=TARGET_VERSION, IN_BASELINE, "
                + "FC : IgnTmg_Calc / 5.1.0=NO_OBD_TAG, NO_PRED_MAPPED, "
                + "FC : LambdaCtl / 8.3.0=FNCCAT_DOCU_UPDATE_NECESSARY, "
                + "FC : LambdaCtl / 8.2.0=TARGET_VERSION, NO_SF_TAG, "
                + "FC : LambdaCtl / 8.1.0=TARGET_VERSION, IN_AUFSETZPUNKT, "
                + "FC : NmAppl_Std / 450.5.0=IN_EXCLUDE, "
                + "FC : ThrVlv_Ctl / 3.2.0=CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.1.0=TARGET_VERSION, CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.0.0=TARGET_VERSION, IN_AUFSETZPUNKT}", comments.toString());
        // the BC of a predecessor is the older BC version it belongs to
        assertEquals("EngCtl", rows.get(11).getBcName());
        // requested: Issue-SW of the VW project with external id; not requested: internal Issue-SW
        assertEquals(Boolean.TRUE, rows.get(9).isVWRequested());
        // With the twelve titles above, row 9 is ThrVlv_Ctl 3.2.0 and row 4 is IgnTmg_Calc 5.1.0.
        assertEquals(Boolean.FALSE, rows.get(4).isVWRequested());
        // the FnCCat work item of BC ComVeh in the PST
        assertEquals("RQONE00100051", rows.get(8).getWORKITEM().getId());
    }

    @Test
    void checkByTextInputTakesTitlesAndIdsAndMarksUnknownFcs() throws Exception {
        TreeList<String> titles = new TreeList<>(Arrays.asList("FC : IgnTmg_Calc / 5.1.0", "FC : Unknown_Fn / 1.0.0"));
        // FCs may also be given by RQ1 id next to the titles.
        TreeList<String> ids = new TreeList<>(Arrays.asList("RQONE00100121"));
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("Text-Input: FC : IgnTmg_Calc / 5.1.0 (...)", Arrays.asList("FC : IgnTmg_Calc / 5.1.0"));

        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performFnCCatCheckByTextFieldInput(tab, titles, ids);

        // the valid FC is taken, not the canceled one of the same title
        assertEquals("{FC : FuelPmp_Mon / 2.0.1=TARGET_VERSION, NO_EXHT_CMNT, "
                + "FC : FuelPmp_Mon / 2.0.0=IN_BASELINE, "
                + "FC : IgnTmg_Calc / 5.1.0=TARGET_VERSION, NO_OBD_TAG, NO_PRED_MAPPED, "
                + "FC : Unknown_Fn / 1.0.0=NOT_IN_RQ1}", FnCCat_TestEnvironment.commentsByTitle(rows).toString());
        // Row 2 is IgnTmg_Calc 5.1.0.
        assertEquals("RQONE00100111", rows.get(2).getRq1ID());
    }

    @Test
    void checkByA2lFileChecksEachFunctionVersion() throws Exception {
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("A2L-File: MED17_Golf8_V12_1.a2l", Arrays.asList("MED17_Golf8_V12_1.a2l"));

        // The flag and the PVER id are passed along with the A2L file.
        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performFnCCatCheckByA2LFile(tab,
                FnCCat_TestEnvironment.input("MED17_Golf8_V12_1.a2l").toFile(), true, "RQONE00100001");

        // Each function version of the file gets a row: a BC name gives IS_BC_NOT_FC, a missing
        // version leaves the title ending in "/ " with NO_VER_IN_A2L, and an unknown name gives
        // NOT_IN_RQ1.
        assertEquals("{FC : CanBus_Mgr / 4.0.0=TARGET_VERSION, IN_PLATFORM_BSW_1903, "
                + "FC : EngCtl / 12.0.0 (BC : EngCtl / 12.0.0)=IS_BC_NOT_FC, "
                + "FC : FuelPmp_Mon / 2.0.1=TARGET_VERSION, NO_EXHT_CMNT, "
                + "FC : FuelPmp_Mon / 2.0.0=IN_BASELINE, "
                + "FC : IgnTmg_Calc / 5.1.0=TARGET_VERSION, NO_OBD_TAG, NO_PRED_MAPPED, "
                + "FC : NmAppl_Std / 450.5.0=TARGET_VERSION, IN_EXCLUDE, "
                + "FC : NoVerFn / =NO_VER_IN_A2L, "
                + "FC : ThrVlv_Ctl / 3.2.0=TARGET_VERSION, CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.1.0=CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.0.0=IN_AUFSETZPUNKT, "
                + "FC : UnknownFn / 1.0.0=NOT_IN_RQ1}", FnCCat_TestEnvironment.commentsByTitle(rows).toString());
        // the work item of the BC in the PST of the A2L file
        assertEquals("RQONE00100051", rows.get(5).getWORKITEM().getId());
    }

    @Test
    void fcTrackingChecksTheTagsOfEachFcAndOfThePredecessorsToEvaluate() throws Exception {
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("FnCCat Tracking: FnCCat_Tracking.xls", Arrays.asList("FnCCat_Tracking.xls"));

        // The reader parses the tracking sheet for this tab, and its result is the input of the
        // tracking check.
        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performFnCCatTracking(tab,
                FnCCat_FcTrackingFileReader.readTrackingExcelFile(tab, FnCCat_TestEnvironment.input("FnCCat_Tracking.xls").toFile()));

        // the row of the second PST of ThrVlv_Ctl 3.2.0 is dropped for the pilot PST
        assertEquals("{FC : FuelPmp_Mon / 2.0.1=FC_IN_TRACKING_WHITELIST, "
                + "FC : IgnTmg_Calc / 5.1.0=NO_OBD_TAG, "
                + "FC : KnockDet / 1.2.0=NOT_TARGET_FOR_TRACKING_FC, "
                + "FC : LambdaCtl / 8.3.0=NO_EXHT_CMNT, FNCCAT_DOCU_UPDATE_NECESSARY, "
                + "FC : LambdaCtl / 8.2.0=NO_OBD_TAG, NO_EXHT_CMNT, "
                + "FC : ThrVlv_Ctl / 3.2.0=CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.1.0=CORR_TAGS, "
                + "FC : ThrVlv_Ctl / 3.0.0=IN_AUFSETZPUNKT}", FnCCat_TestEnvironment.commentsByTitle(rows).toString());
        // Row 4 in the map order above is LambdaCtl 8.2.0.
        assertEquals(Boolean.FALSE, rows.get(4).getTOGGLE_PREDECESSOR());
        assertEquals("EngCtl", rows.get(4).getBcName());
    }

    @Test
    void issueSwTrackingKeepsThePilotRowOfEachIssue() throws Exception {
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("IssueSw Tracking: IssueSw_Tracking.xls", Arrays.asList("IssueSw_Tracking.xls"));

        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performIssueSwTracking(tab,
                FnCCat_IssueSwTrackingFileReader.readTrackingExcelFile(tab, FnCCat_TestEnvironment.input("IssueSw_Tracking.xls").toFile()));

        // Sorted by RQ1 id so the comparison and row 0 do not depend on the order the tracking
        // returns; a null id would throw here.
        rows.sort((a, b) -> a.getRq1ID().compareTo(b.getRq1ID()));
        assertEquals("{ISW: Throttle valve limp home=CORR_TAGS, "
                + "ISW: Misfire detection OBD=NO_OBD_CMNT, NO_EXHT_CMNT, "
                + "ISW: Lambda exhaust model=CORR_TAGS, "
                + "ISW: Prototype calibration=NOT_TARGET_FOR_TRACKING_ISSUE_SW}", FnCCat_TestEnvironment.commentsByTitle(rows).toString());
        // After sorting, row 0 has the lowest RQ1 id; its tracking element names RQONE00100001 as
        // the program stand.
        assertEquals("RQONE00100001", rows.get(0).getISSUE_SW_TRACKING_ELEMENT().getPROGRAMMSTAND_RQ1_ID());
    }
}
