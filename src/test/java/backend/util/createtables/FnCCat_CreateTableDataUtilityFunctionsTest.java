/*
 * Tests the comment rules of FnCCat_CreateTableDataUtilityFunctions inside the FnCCat test
 * environment, which is started once for the class. Each helper builds a tracking element from tag
 * XML and wraps it in an FnCCat_RowData. It then runs one check method on the pair and returns the
 * comment enums the row collected, joined in the order they were added. The resource-list test
 * calls the list lookups directly on the sample lists of the environment.
 */
package backend.util.createtables;

import backend.FnCCat_TestEnvironment;

import dataobjects.FnCCat_IssueSwTrackingElement;
import dataobjects.FnCCat_RowData;
import dataobjects.FnCCat_TrackingElement;

import enumerations.FnCCat_CommentEnum;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The comment rules of FnCCat_CreateTableDataUtilityFunctions: the tags of the tracking files and the resource lists.
 * The rules on the FC fields of RQ1 are checked through the check paths (FnCCat_BackendFunctionsTest).
 */
class FnCCat_CreateTableDataUtilityFunctionsTest {

    /**
     * These tags set every category to N with empty comments, and the tests append the docu update
     * tag or predecessor tags to them.
     */
    private static final String ALL_NO = "<Safety>N</Safety><OBD>N</OBD><OBD_Comment></OBD_Comment><Exhaust>N</Exhaust><Exhaust_Comment></Exhaust_Comment>";

    @BeforeAll
    static void start() throws Exception {
        // The environment is started once before all tests and left in leave after them.
        FnCCat_TestEnvironment.start();
    }

    @AfterAll
    static void leave() {
        FnCCat_TestEnvironment.leave();
    }

    @Test
    void fcTrackingTagsNeedEachCategoryItsCommentAndTheDocuUpdate() {
        // With every category at N, the docu update at N is not flagged.
        assertEquals("CORR_TAGS", fcComments(ALL_NO + "<FncCatDocuUpdated>N</FncCatDocuUpdated>"));
        // Yes and No are accepted as well as Y and N. Safety at Yes needs no comment tag, and with
        // the docu update at Yes the tags are correct.
        assertEquals("CORR_TAGS", fcComments("<Safety>Yes</Safety><OBD>No</OBD><Exhaust>No</Exhaust><FncCatDocuUpdated>Yes</FncCatDocuUpdated>"));
        // An empty Safety tag and absent OBD and Exhaust tags each give their missing-tag comment,
        // in the order Safety, OBD, Exhaust.
        assertEquals("NO_SF_TAG, NO_OBD_TAG, NO_EXHT_TAG", fcComments("<Safety></Safety><FncCatDocuUpdated>N</FncCatDocuUpdated>"));
        // OBD and Exhaust at Y with empty comments give one missing-comment entry each. With the
        // docu update at N, FNCCAT_DOCU_UPDATE_NECESSARY follows last.
        assertEquals("NO_OBD_CMNT, NO_EXHT_CMNT, FNCCAT_DOCU_UPDATE_NECESSARY",
                fcComments("<Safety>N</Safety><OBD>Y</OBD><OBD_Comment></OBD_Comment><Exhaust>Y</Exhaust><Exhaust_Comment></Exhaust_Comment>"
                        + "<FncCatDocuUpdated>N</FncCatDocuUpdated>"));
        // This OBD comment alone yields only NOT_TARGET_FOR_TRACKING_FC, although every category
        // tag is missing.
        assertEquals("NOT_TARGET_FOR_TRACKING_FC",
                fcComments("<OBD_Comment>FC is part of Baseline ; therefore without FnCCat-Attributes</OBD_Comment>"));

        // the predecessor: the categories and their comments, not the docu update
        FnCCat_TrackingElement element = trackingElement(ALL_NO, "<Safety>Y</Safety><OBD>N</OBD><Exhaust>Y</Exhaust><Exhaust_Comment></Exhaust_Comment>"
                + "<FncCatDocuUpdated>N</FncCatDocuUpdated>");
        FnCCat_RowData predecessor = new FnCCat_RowData(2, element, "EngCtl", false);
        // Only the predecessor tags are checked. Exhaust at Y with an empty comment gives
        // NO_EXHT_CMNT, and the docu update at N is not flagged.
        FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentFcTrackingPredecessor(predecessor, element);
        assertEquals("NO_EXHT_CMNT", comments(predecessor));
    }

    @Test
    void issueSwTrackingTakesTheExhaustCategoryFromTagsOrColumns() {
        // The two extra arguments, category exhaust and codex sub category, can take the place of
        // the Exhaust tags.
        assertEquals("CORR_TAGS", iswComments(ALL_NO, "", ""));
        // exhaust given by the columns: Y needs a codex sub category
        assertEquals("CORR_TAGS", iswComments("<Safety>N</Safety><OBD>N</OBD>", "Yes", "Lambda model"));
        // Exhaust Y from the column without a codex sub category counts as a missing exhaust
        // comment.
        assertEquals("NO_EXHT_CMNT", iswComments("<Safety>N</Safety><OBD>N</OBD>", "Y", ""));
        // With Safety as the only tag and both columns empty, the OBD and Exhaust tags are missing
        // and the exhaust comment is reported too.
        assertEquals("NO_OBD_TAG, NO_EXHT_TAG, NO_EXHT_CMNT", iswComments("<Safety>Y</Safety>", "", ""));
        // OBD Yes with an empty comment gives NO_OBD_CMNT only, and Exhaust N from the tag adds
        // nothing.
        assertEquals("NO_OBD_CMNT", iswComments("<Safety>N</Safety><OBD>Yes</OBD><OBD_Comment></OBD_Comment><Exhaust>N</Exhaust>", "", ""));
        // This remark alone yields only NOT_TARGET_FOR_TRACKING_ISSUE_SW.
        assertEquals("NOT_TARGET_FOR_TRACKING_ISSUE_SW", iswComments("<Remark>Prototypische Entwicklung</Remark>", "", ""));
    }

    @Test
    void resourceListsGiveTheCommentOfTheFirstListWithTheVersion() {
        // branch(450,451) matches 451.2.0 but not 452.0.0.
        assertTrue(FnCCat_CreateTableDataUtilityFunctions.isInExcludeList(new LinkedList<>(Arrays.asList("branch(450,451)")), "451.2.0"));
        assertFalse(FnCCat_CreateTableDataUtilityFunctions.isInExcludeList(new LinkedList<>(Arrays.asList("branch(450,451)")), "452.0.0"));
        // The entry all matches any version, here 9.9.9, which the other entry does not name.
        assertTrue(FnCCat_CreateTableDataUtilityFunctions.isInExcludeList(new LinkedList<>(Arrays.asList("3.1.0", "all")), "9.9.9"));

        // The result is the comment of the list that holds the FC with that version, or null when
        // no list does.
        assertEquals(FnCCat_CommentEnum.IN_AUFSETZPUNKT, FnCCat_CreateTableDataUtilityFunctions.checkResourceLists("LambdaCtl", "8.0.0"));
        assertEquals(FnCCat_CommentEnum.IN_BASELINE, FnCCat_CreateTableDataUtilityFunctions.checkResourceLists("FuelPmp_Mon", "1.8.0"));
        // the Platform-BSW lists hold the names in lower case
        assertEquals(FnCCat_CommentEnum.IN_PLATFORM_BSW_2003, FnCCat_CreateTableDataUtilityFunctions.checkResourceLists("CanBus_Mgr", "4.2.0"));
        // The exclude list holds NmAppl_Std as branch(450,451), which covers 451.0.1.
        assertEquals(FnCCat_CommentEnum.IN_EXCLUDE, FnCCat_CreateTableDataUtilityFunctions.checkResourceLists("NmAppl_Std", "451.0.1"));
        // ThrVlv_Ctl 3.2.0 is in no list, so the result is null.
        assertNull(FnCCat_CreateTableDataUtilityFunctions.checkResourceLists("ThrVlv_Ctl", "3.2.0"));

        // With the same group and department, a VW request id gives true and an empty id gives
        // false.
        assertTrue(FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfungTracking("VW Group", "PS-EC/ECV", "VW-4711"));
        assertFalse(FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfungTracking("VW Group", "PS-EC/ECV", ""));
    }

    /**
     * The row is built with true, unlike the predecessor row, and the element carries no
     * predecessor tags.
     */
    private static String fcComments(String tags) {
        FnCCat_TrackingElement element = trackingElement(tags, "");
        FnCCat_RowData row = new FnCCat_RowData(1, element, "EngCtl", true);
        FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentFcTracking(row, element);
        return comments(row);
    }

    /**
     * Only the tags and the two exhaust columns vary, and every other field is fixed.
     */
    private static String iswComments(String tags, String categoryExhaust, String codexSubCategory) {
        FnCCat_IssueSwTrackingElement element = new FnCCat_IssueSwTrackingElement("RQONE00100501", "ISW: Test", "2024-01-10", "Committed", "Change",
                "Mustermann Max (PS-EC/ECV1)", tags, "RQONE00100001", "PVER : MED17_Golf8 / V12.1", "2024-06-30", "Yes", categoryExhaust, codexSubCategory);
        FnCCat_RowData row = new FnCCat_RowData(1, element);
        FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentIssueSwTracking(row, element);
        return comments(row);
    }

    /**
     * The first arguments describe FC 3.2.0 with tags, and the later ones its predecessor 3.1.0
     * with predecessorTags, so the two tag sets can be set separately.
     */
    private static FnCCat_TrackingElement trackingElement(String tags, String predecessorTags) {
        return new FnCCat_TrackingElement("RQONE00100101", "FC : ThrVlv_Ctl / 3.2.0", "2024-03-01", "Mustermann Max (PS-EC/ECV1)", tags, "VW-4711",
                "PS-EC/ECV", "VW Group", "RQONE00100001", "PVER : MED17_Golf8 / V12.1", "2024-06-30", "Yes",
                "RQONE00100102", "FC : ThrVlv_Ctl / 3.1.0", predecessorTags, "2023-11-02", "", "PS-EC/ECV", "VW Group");
    }

    /**
     * Names are joined in list order, so every expected string also fixes the order in which a
     * check adds its comments.
     */
    private static String comments(FnCCat_RowData row) {
        return row.getCommentList().stream().map(Enum::name).collect(Collectors.joining(", "));
    }
}
