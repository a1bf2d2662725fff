/*
 * Builds result workbooks through FileHandler into a temporary Desktop folder and reads them back
 * with Apache POI. Input and output travel through static Model fields: the deviation map, use
 * case, user name, result path and counters. BeforeEach resets Model and points the result path
 * into the temp dir. AfterEach restores the path, use case and user name and clears post.share, so
 * other test classes see their defaults. One test drives load, add and create for a check sheet,
 * the other copies an Excel sheet from the stub share behind a new Overview sheet.
 */
package handler;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import model.Model;
import model.ObjectType;

import object.SpecCheckObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.CustomLogger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The result workbook: a check's sheet with its deviations, the Overview and an Excel-sourced sheet from the share.
 */
class FileHandlerTest {

    /**
     * A relative path, resolved against the working directory, so these tests need to run from the
     * project root.
     */
    private static final String SHARE = "stubs/rq1/data/post-share";

    @TempDir
    Path home;

    /**
     * Field initialisers run before BeforeEach, so this captures the path from before the test for
     * restore to put back.
     */
    private final String resultFilePath = Model.ResultFilePath;

    @BeforeEach
    void writeIntoTempDesktop() {
        CustomLogger.logger = Logger.getLogger(FileHandlerTest.class.getName());
        Model.resetData();
        Model.ResultFilePath = home.resolve("Desktop") + File.separator;
        Model.ResultFileName = "POST_Result.xlsx";
    }

    @AfterEach
    void restore() {
        Model.ResultFilePath = resultFilePath;
        Model.useCase = "1.1";
        Model.userName = "N/A";
        System.clearProperty("post.share");
    }

    /**
     * XSSFWorkbook reads the whole stream in its constructor, so the stream can close here; the
     * caller closes the returned workbook.
     */
    private static XSSFWorkbook read(Path file) throws Exception {
        try (InputStream in = Files.newInputStream(file)) {
            return new XSSFWorkbook(in);
        }
    }

    @Test
    void checkSheetListsTheDeviationsLeftByTheFilter() throws Exception {
        Model.specCheckObjectMap.put("RQONE00000002", new SpecCheckObject("RQONE00000002", "Kaltstart", "New", "VW-4711",
                "04.03.2025", "Mustermann Max (PS-EC/ECV1)", "Specified", "mustermann"));
        // A null value marks an ID the filter dropped, so only the other entry becomes a row:
        // header plus one, and the counter ends at 1.
        Model.specCheckObjectMap.put("RQONE00000001", null);
        FileHandler fileHandler = new FileHandler();

        fileHandler.loadWorkbook();
        fileHandler.addFileData(ObjectType.SPEC_CHECK, false);
        // The order matters: the loaded workbook receives the sheet before it is written under
        // ResultFileName.
        fileHandler.createResultFile(Model.ResultFileName, true, false);

        try (XSSFWorkbook workbook = read(home.resolve("Desktop").resolve("POST_Result.xlsx"))) {
            XSSFSheet sheet = workbook.getSheet("Specified Check");
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("ISW ID", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("RQONE00000002", sheet.getRow(1).getCell(1).getStringCellValue());
            assertNotNull(sheet.getRow(1).getCell(1).getHyperlink());
            // Column 7 holds only the department taken from the parentheses of the assignee text.
            assertEquals("PS-EC/ECV1", sheet.getRow(1).getCell(7).getStringCellValue());
            assertNotNull(sheet.getTabColor());
        }
        assertEquals(1, Model.specCheckCounter);
    }

    @Test
    void excelSourcedSheetKeepsTheGroupsRowsAndTheSourceColumnWidths() throws Exception {
        // Use case 1.2 is the group view; with the user in PS-EC/ECV1 the test expects the header
        // and exactly the two assignee rows of that group, so the counter is 2.
        System.setProperty("post.share", SHARE);
        Model.useCase = "1.2";
        Model.userName = "Leiter Lea (PS-EC/ECV1)";
        FileHandler fileHandler = new FileHandler();

        fileHandler.insertFirstSheet();
        fileHandler.insertFnCCatSheet(ObjectType.FnCCat_FC);

        try (XSSFWorkbook workbook = read(home.resolve("Desktop").resolve("POST_Result.xlsx"));
             XSSFWorkbook source = read(Paths.get(SHARE, "Post_Excel_Checks", "FC_Rel_FnCCat.xlsx"))) {
            assertEquals("Overview", workbook.getSheetName(0));
            XSSFSheet sheet = workbook.getSheet("FC_FnCCat");
            List<String> assignees = new ArrayList<>();
            for (Row row : sheet) {
                assignees.add(row.getCell(4).getStringCellValue());
            }
            assertEquals(List.of("Assignee", "Mustermann Max (PS-EC/ECV1)", "Leiter Lea (PS-EC/ECV1)"), assignees);
            // The first six column widths must equal the source sheet's, so widths are copied
            // rather than left at defaults.
            for (int column = 0; column < 6; column++) {
                assertEquals(source.getSheet("FC_FnCCat").getColumnWidth(column), sheet.getColumnWidth(column));
            }
        }
        assertEquals(2, Model.FnCCat_FCCounter);
    }
}
