package backend.util;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1Pst;

import RalmeRex.Enumerations.CompanyDataId;

import backend.FnCCat_BackendFunctions;
import backend.FnCCat_TestEnvironment;

import dataobjects.FnCCat_ExcelExportOverviewData;
import dataobjects.FnCCat_MailWorkitemCombinationElement;
import dataobjects.FnCCat_RowData;

import frontend.util.FnCCat_CustomTab;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javafx.collections.FXCollections;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Store;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The Mail/Workitem Wizard of an A2L check: one element per BC with findings, and its work item created in RQ1 under
 * the PST with the Excel report attached.
 */
class FnCCat_CreateWorkitemsTest {

    @AfterAll
    static void leave() {
        FnCCat_TestEnvironment.leave();
    }

    @Test
    void workitemIsCreatedUnderThePstWithTheReportAttached() throws Exception {
        Rq1Store store = FnCCat_TestEnvironment.start();
        FnCCat_CustomTab tab = FnCCat_TestEnvironment.newTab("A2L-File: MED17_Golf8_V12_1.a2l", Arrays.asList("MED17_Golf8_V12_1.a2l"));
        File a2l = FnCCat_TestEnvironment.input("MED17_Golf8_V12_1.a2l").toFile();
        LinkedList<FnCCat_RowData> rows = FnCCat_BackendFunctions.performFnCCatCheckByA2LFile(tab, a2l, true, "RQONE00100001");
        // the rows as the tab shows them (the tab is not shown here)
        tab.getTable().setItems(FXCollections.observableArrayList(rows));

        DmRq1Pst pst = (DmRq1Pst) DmRq1Element.getElementById("RQONE00100001");
        HashMap<String, FnCCat_MailWorkitemCombinationElement> wizard = FnCCat_CreateWorkitems.createEmailWorkitemCombinationMap(pst, tab.getTable().getItems());

        // ComVeh has no findings (its FCs are in the Platform-BSW and Exclude lists)
        assertEquals("[EngCtl]", wizard.keySet().toString());
        FnCCat_MailWorkitemCombinationElement engCtl = wizard.get("EngCtl");
        assertEquals("Mustermann Max (PS-EC/ECV1)", engCtl.getEmailRecipient());

        File report = FnCCat_ExcelExporter.excelExport(tab.getTable(), tab.getText(), new FnCCat_ExcelExportOverviewData("A2L", a2l.getName(), a2l.getPath()));
        assertTrue(report.getPath().startsWith(FnCCat_TestEnvironment.home().resolve("Desktop").toString()));
        try (XSSFWorkbook workbook = new XSSFWorkbook(report)) {
            // the filter of the sheet takes all rows of the table
            assertEquals("A1:F" + (rows.size() + 1), workbook.getSheet("Result").getCTWorksheet().getAutoFilter().getRef());
            // the cells of a row share their style, so that long tables stay within the workbook's style limit
            assertTrue(workbook.getNumCellStyles() <= 2 * rows.size() + 10, "styles: " + workbook.getNumCellStyles());
        }
        assertTrue(FnCCat_CreateWorkitems.createWorkitemForFnCCat(engCtl, report));

        String title = "Assessment of FnCCat for BC : EngCtl - PVER : MED17_Golf8 / V12.1 - RQONE00100001";
        List<Rq1Store.Row> created = store.query("Workitem", "Title=\"" + title + "\"", Arrays.asList("id"));
        assertEquals(1, created.size());
        Rq1Store.Record workitem = created.get(0).record;
        assertEquals("Misc", workitem.fields.get("Type"));
        assertEquals("BM-00038013_003", workitem.fields.get("AccountNumbers"));
        assertTrue(workitem.fields.get("PlannedDate").startsWith(LocalDate.now().toString()), workitem.fields.get("PlannedDate"));
        assertEquals("[RQONE00100001]", workitem.links.get("belongsToRelease").toString());
        assertEquals("[RQONE00109001]", workitem.links.get("Assignee").toString());
        Rq1Store.Record attachment = store.getRecord(workitem.links.get("Attachments").get(0));
        assertEquals("FnCCat Checker - Report", attachment.fields.get("description"));
        assertEquals(report.getName(), attachment.fields.get("filename"));

        // a second one is refused: the PST has the work item of the BC now
        assertFalse(FnCCat_CreateWorkitems.createWorkitemForFnCCat(engCtl, report));
        assertEquals(1, store.query("Workitem", "Title=\"" + title + "\"", Arrays.asList("id")).size());

        // the Mo BCs go to the entry "for VW", also when the name holds an f
        HashMap<String, String> responsibles = new HashMap<>();
        responsibles.put("Mo", "Hoffmann Fiona (PS-EC/ECV2) for VW / Daten Dora (PS-EC/ECV3) for Audi##Leiter Lea (PS-EC/ECV1) for VW");
        assertEquals("Hoffmann Fiona (PS-EC/ECV2)", FnCCat_CreateWorkitems.getBcResponsibleAsDmRq1User("Mo", "1.0.0", responsibles, CompanyDataId.RB_GS).FULLNAME.getValueAsText());
    }
}
