/*
 * Builds the check-result Excel workbook with Apache POI and writes it to the result path held in
 * Model. One static XSSFWorkbook is shared by every instance. loadWorkbook reads it from the
 * result file, or starts an empty one. addFileData then adds one sheet per check from the Model
 * maps, the insert methods copy filtered template sheets from share files, and makeDiagram builds
 * a per-department count table with a stacked bar chart as the first sheet. Each sheet is removed
 * by name before it is re-created, and createResultFile writes the workbook back, retrying every
 * five seconds while the file cannot be written.
 */
package handler;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javafx.concurrent.Task;
import javafx.scene.control.Alert;

import model.Model;
import model.ObjectType;

import object.RQ1Object;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisCrossBetween;
import org.apache.poi.xddf.usermodel.chart.AxisCrosses;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.BarGrouping;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFCategoryAxis;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChartLegend;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFValueAxis;
import org.apache.poi.xssf.usermodel.IndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import util.CustomAlerter;
import util.CustomLogger;

public class FileHandler {

    /**
     * Shared by every FileHandler instance and replaced wholesale by each loadWorkbook call, so
     * sheets built in memory are lost if loadWorkbook runs again before createResultFile writes
     * them out.
     */
    private static XSSFWorkbook workbook;
    /**
     * Tab colour for sheets whose check found at least one deviation; built without an indexed
     * colour map, unlike the header colours in setBaseCellStyle.
     */
    private XSSFColor red = new XSSFColor(Color.red, null);
    /**
     * Set only while addFileData re-runs itself after deleting the result file, so a second
     * IllegalArgumentException logs and stops instead of recursing again.
     */
    private boolean retryingFileData = false;

    /**
     * Replaces the shared workbook with the contents of Model.ResultFilePath plus
     * Model.ResultFileName. Any failure, including a missing or unreadable file, is logged as
     * SEVERE and leaves a fresh empty workbook, so code that runs afterwards never sees a null
     * workbook, only possibly an empty one.
     */
    public void loadWorkbook() {
        try {
            // Load the file if it exists
            FileInputStream file = new FileInputStream(Model.ResultFilePath + Model.ResultFileName);
            workbook = new XSSFWorkbook(file);
            file.close();
        } catch (Exception e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            // If the file can't be loaded, create a new workbook using XSSF
            workbook = new XSSFWorkbook();
        }
    }

    /**
     * Builds one result sheet for the given check. It removes any same-named sheet, creates it,
     * stores the deviation count in the matching Model counter, colours the tab red when that
     * count is above zero, writes a styled header row with an autofilter and a frozen top row,
     * fills the data rows and sizes the columns. Only the in-memory workbook changes; nothing is
     * written to disk here, so loadWorkbook must have run before and createResultFile must follow
     * for the sheet to reach the file.
     */
    public void addFileData(ObjectType objectType, boolean auto) {
        try {
            // Next free header column; after the header loop it equals the number of headers and
            // is handed to autoSizeColumns as the last column index to size.
            int headerId = 0;
            // Column that gets a fixed 100-character wrapped width instead of auto-sizing; -1
            // matches no column, and it stays -1 in every case that does not set it.
            int titleColNum = -1;
            switch (objectType) {
                case SPEC_CHECK -> {
                    // createSheet throws IllegalArgumentException for a name already present, so
                    // any old sheet of the same name is dropped first.
                    ValidateWorkbook("Specified Check");
                    XSSFSheet specSheet = workbook.createSheet("Specified Check");
                    // Counts non-null map values and stores the result in a static Model field
                    // rather than returning it, so it outlives this call.
                    Model.specCheckCounter = countDeviations(Model.specCheckObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.specCheckCounter > 0) {
                        specSheet.setTabColor(red);
                    }

                    XSSFRow headerRow = specSheet.createRow(0);
                    // Row height is given in twentieths of a point, so 255 gives 12.75 points;
                    // several later cases use 495, which is 24.75 points.
                    headerRow.setHeight((short) 255);
                    // A new bold font and header style are created on every call, so each sheet
                    // built adds one font and one style to the workbook.
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addSpecCheckHeaders();

                    // create autofilter for sheet
                    specSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    // Freezes row 0 so the header stays visible while scrolling; the column split
                    // of 0 leaves no frozen columns.
                    specSheet.createFreezePane(0, 1);

                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        // headerId advances once per header, e.g. the nine spec-check headers fill
                        // columns 0 to 8 and leave headerId at 9.
                        Cell cell = headerRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    // Column 2 holds the third header, Title, which gets the fixed wide wrapped
                    // column.
                    titleColNum = 2;
                    // Data rows start at index 1 under the header; an empty map yields only the
                    // no-issues message in row 5.
                    createNoFilterNeededFile(Model.specCheckObjectMap, specSheet, headers.size());
                    // Runs after the data is written so autoSizeColumn measures the filled cells
                    // as well as the headers.
                    autoSizeColumns(headerId, specSheet, titleColNum);
                }
                case BC_CHECK -> {
                    ValidateWorkbook("BC Check");
                    XSSFSheet BCSheet = workbook.createSheet("BC Check");
                    XSSFRow BCHeaderRow = BCSheet.createRow(0);
                    Model.bcCheckCounter = countDeviations(Model.finalBCCheckObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.bcCheckCounter > 0) {
                        BCSheet.setTabColor(red);
                    }

                    BCHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addBCCheckHeaders();
                    // create autofilter for sheet
                    BCSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    BCSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = BCHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    // Column 1 is the Title header of the BC sheet.
                    titleColNum = 1;
                    createNoFilterNeededFile(Model.finalBCCheckObjectMap, BCSheet, headers.size());
                    autoSizeColumns(headerId, BCSheet, titleColNum);
                }
                case ISW_CBD_Allocation -> {
                    ValidateWorkbook("ISW_CBD_Allocation");
                    XSSFSheet ISWCBDSheet = workbook.createSheet("ISW_CBD_Allocation");
                    XSSFRow ISWCBDHeaderRow = ISWCBDSheet.createRow(0);
                    Model.ISW_CBD_AllocationCounter = countDeviations(Model.ISW_CBD_AllocationMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ISW_CBD_AllocationCounter > 0) {
                        ISWCBDSheet.setTabColor(red);
                    }

                    ISWCBDHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addISWCDBAllocationHeaders();
                    // create autofilter for sheet
                    ISWCBDSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ISWCBDSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ISWCBDHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    // Column 1 is ISW Title.
                    titleColNum = 1;
                    createNoFilterNeededFile(Model.ISW_CBD_AllocationMap, ISWCBDSheet, headers.size());
                    autoSizeColumns(headerId, ISWCBDSheet, titleColNum);
                }
                case IFD_NOT_COMMITTED -> {
                    ValidateWorkbook("IFD_not_Committed");
                    XSSFSheet ifdNotCommittedSheet = workbook.createSheet("IFD_not_Committed");
                    XSSFRow ifdNotCommittedHeaderRow = ifdNotCommittedSheet.createRow(0);
                    // List-valued map: every non-null element in every list counts as one
                    // deviation, so one key can add several.
                    Model.ifd_not_committedCounter = countDeviationsWithListInMap(Model.IFD_Not_CommittedMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ifd_not_committedCounter > 0) {
                        ifdNotCommittedSheet.setTabColor(red);
                    }

                    ifdNotCommittedHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addIfdNotCommittedHeaders();
                    // create autofilter for sheet
                    ifdNotCommittedSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ifdNotCommittedSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ifdNotCommittedHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    // titleColNum is still -1 here, so every column of this sheet is auto-sized.
                    createNoFilterNeededFileWithListInMap(Model.IFD_Not_CommittedMap, ifdNotCommittedSheet, headers.size());
                    autoSizeColumns(headerId, ifdNotCommittedSheet, titleColNum);
                }
                case IFD_NOT_CLOSED -> {
                    ValidateWorkbook("IFD_not Closed or Impl(reg. BC)");
                    XSSFSheet ifdNotClosedSheet = workbook.createSheet("IFD_not Closed or Impl(reg. BC)");
                    XSSFRow ifdNotClosedHeaderRow = ifdNotClosedSheet.createRow(0);
                    Model.ifd_not_closedCounter = countDeviationsWithListInMap(Model.IFD_Not_ClosedMapFinal);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ifd_not_closedCounter > 0) {
                        ifdNotClosedSheet.setTabColor(red);
                    }

                    ifdNotClosedHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addIfdNotClosedHeaders();
                    // create autofilter for sheet
                    ifdNotClosedSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ifdNotClosedSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ifdNotClosedHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFileWithListInMap(Model.IFD_Not_ClosedMapFinal, ifdNotClosedSheet, headers.size() - 1);
                    autoSizeColumns(headerId, ifdNotClosedSheet, titleColNum);
                }
                case ASAM_ISW_Offer_Missing -> {
                    ValidateWorkbook("ISW Offer Missing");
                    XSSFSheet ASAM_ISW_OfferSheet = workbook.createSheet("ISW Offer Missing");
                    XSSFRow ASAM_ISW_OfferHeaderRow = ASAM_ISW_OfferSheet.createRow(0);
                    Model.ASAM_ISW_Offer_MissingCounter = countDeviationsWithListInMap(Model.ASAM_ISW_OfferMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ASAM_ISW_Offer_MissingCounter > 0) {
                        ASAM_ISW_OfferSheet.setTabColor(red);
                    }

                    ASAM_ISW_OfferHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addASAM_ISW_OfferHeaders();
                    // create autofilter for sheet
                    ASAM_ISW_OfferSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ASAM_ISW_OfferSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ASAM_ISW_OfferHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFileWithListInMap(Model.ASAM_ISW_OfferMap, ASAM_ISW_OfferSheet, headers.size());
                    autoSizeColumns(headerId, ASAM_ISW_OfferSheet, titleColNum);
                }
                case ACCEPTANCE_CRITERIA_CHECK -> {
                    ValidateWorkbook("Acceptance Criteria");
                    XSSFSheet acceptanceCriteriaSheet = workbook.createSheet("Acceptance Criteria");
                    // No counter is computed in this case; the tab colour depends on whatever
                    // value Model.acceptanceCriteriaCounter already holds.
                    XSSFRow acceptanceHeaderRow = acceptanceCriteriaSheet.createRow(0);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.acceptanceCriteriaCounter > 0) {
                        acceptanceCriteriaSheet.setTabColor(red);
                    }

                    acceptanceHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addAcceptanceCriteriaHeaders();
                    // create autofilter for sheet
                    acceptanceCriteriaSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    acceptanceCriteriaSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = acceptanceHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    // Column 6 is Project Title, the last of the seven headers.
                    titleColNum = 6;
                    createNoFilterNeededFileWithListInMap(Model.acceptanceCriteriaFinalMap, acceptanceCriteriaSheet, headers.size());
                    autoSizeColumns(headerId, acceptanceCriteriaSheet, titleColNum);
                }
                case PVER_CHECK -> {
                    ValidateWorkbook("PVER Check");
                    XSSFSheet PVERSheet = workbook.createSheet("PVER Check");
                    XSSFRow PVERHeaderRow = PVERSheet.createRow(0);
                    Model.PVERCheckCounter = countDeviations(Model.finalPVERMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.PVERCheckCounter > 0) {
                        PVERSheet.setTabColor(red);
                    }

                    PVERHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addPVERCheckHeaders();
                    // create autofilter for sheet
                    PVERSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    PVERSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = PVERHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.finalPVERMap, PVERSheet, headers.size());
                    autoSizeColumns(headerId, PVERSheet, titleColNum);
                }
                case CLOSE_IFD -> {
                    ValidateWorkbook("ISW_Closed-Ok_IFD-not-Closed");
                    XSSFSheet closeIfdSheet = workbook.createSheet("ISW_Closed-Ok_IFD-not-Closed");
                    XSSFRow closeIfdHeaderRow = closeIfdSheet.createRow(0);
                    Model.closeIFDCounter = countDeviations(Model.closeIfdMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.closeIFDCounter > 0) {
                        closeIfdSheet.setTabColor(red);
                    }

                    closeIfdHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addCloseIfdHeaders();
                    // create autofilter for sheet
                    closeIfdSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    closeIfdSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = closeIfdHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.closeIfdMap, closeIfdSheet, headers.size());
                    autoSizeColumns(headerId, closeIfdSheet, titleColNum);
                }
                case OPEN_WORKITEMS -> {
                    ValidateWorkbook("Open Workitems");
                    XSSFSheet openWorkitemsSheet = workbook.createSheet("Open Workitems");
                    Model.openWorkitemsCounter = countDeviations(Model.finalOpenWorkitemsObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.openWorkitemsCounter > 0) {
                        openWorkitemsSheet.setTabColor(red);
                    }

                    XSSFRow openWorkitemsHeaderRow = openWorkitemsSheet.createRow(0);
                    openWorkitemsHeaderRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addOpenWorkitemsHeaders();
                    // create autofilter for sheet
                    openWorkitemsSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    openWorkitemsSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = openWorkitemsHeaderRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    titleColNum = 2;
                    createNoFilterNeededFile(Model.finalOpenWorkitemsObjectMap, openWorkitemsSheet, headers.size());
                    autoSizeColumns(headerId, openWorkitemsSheet, titleColNum);
                }
                case AFFECTED_ISSUE_CHECK -> {
                    ValidateWorkbook("Affected Issue");
                    XSSFSheet affectedIssueSheet = workbook.createSheet("Affected Issue");
                    Model.affectedIssueCheckCounter = countDeviations(Model.affectedIssueObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.affectedIssueCheckCounter > 0) {
                        affectedIssueSheet.setTabColor(red);
                    }

                    XSSFRow affectedIssueRow = affectedIssueSheet.createRow(0);
                    affectedIssueRow.setHeight((short) 255);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addAffectedIssueHeaders();
                    // create autofilter for sheet
                    affectedIssueSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    affectedIssueSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = affectedIssueRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    titleColNum = 2;
                    createNoFilterNeededFile(Model.affectedIssueObjectMap, affectedIssueSheet, headers.size());
                    autoSizeColumns(headerId, affectedIssueSheet, titleColNum);
                }
                case PROBLEM_RESOLUTION_MANAGEMENT_CHECK -> {
                    ValidateWorkbook("Severity Check");
                    XSSFSheet PRMSheet = workbook.createSheet("Severity Check");
                    Model.PRMCounter = countDeviations(Model.PRMObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.PRMCounter > 0) {
                        PRMSheet.setTabColor(red);
                    }
                    XSSFRow PRMRow = PRMSheet.createRow(0);
                    // Taller header row than the earlier cases: 495 twentieths of a point, or
                    // 24.75 points.
                    PRMRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

                    List<String> headers = addPRMHeaders();
                    // create autofilter for sheet
                    PRMSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    PRMSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = PRMRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    titleColNum = 1;
                    createNoFilterNeededFile(Model.PRMObjectMap, PRMSheet, headers.size());
                    autoSizeColumns(headerId, PRMSheet, titleColNum);

                }
                case IMPACT_CHECKLIST_ISW -> {
                    ValidateWorkbook("ISW Impact Analysis");
                    XSSFSheet impactChecklistISWSheet = workbook.createSheet("ISW Impact Analysis");
                    Model.impactChecklistISWCounter = countDeviations(Model.impactChecklistObjectMapISW);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.impactChecklistISWCounter > 0) {
                        impactChecklistISWSheet.setTabColor(red);
                    }
                    XSSFRow impactChecklistISWRow = impactChecklistISWSheet.createRow(0);
                    impactChecklistISWRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    // The prefix goes onto five of the eight headers, e.g. ISW ID and ISW Title,
                    // while User ID, Group and IRM IDs stay unprefixed.
                    List<String> headers = addImpactChecklistHeaders("ISW");
                    // create autofilter for sheet
                    impactChecklistISWSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    impactChecklistISWSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = impactChecklistISWRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.impactChecklistObjectMapISW, impactChecklistISWSheet, headers.size());
                    autoSizeColumns(headerId, impactChecklistISWSheet, titleColNum);
                }
                case IMPACT_CHECKLIST_IFD -> {
                    ValidateWorkbook("IFD Impact Analysis");
                    XSSFSheet impactChecklistIFDSheet = workbook.createSheet("IFD Impact Analysis");
                    Model.impactChecklistIFDCounter = countDeviations(Model.impactChecklistObjectMapIFD);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.impactChecklistIFDCounter > 0) {
                        impactChecklistIFDSheet.setTabColor(red);
                    }
                    XSSFRow impactChecklistIFDRow = impactChecklistIFDSheet.createRow(0);
                    impactChecklistIFDRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addImpactChecklistHeaders("IFD");
                    // create autofilter for sheet
                    impactChecklistIFDSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    impactChecklistIFDSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = impactChecklistIFDRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.impactChecklistObjectMapIFD, impactChecklistIFDSheet, headers.size());
                    autoSizeColumns(headerId, impactChecklistIFDSheet, titleColNum);
                }
                case DEVELOPMENT_METHOD -> {
                    ValidateWorkbook("Development Method");
                    XSSFSheet developmentMethodSheet = workbook.createSheet("Development Method");
                    Model.devMethodCounter = countDeviations(Model.developmentMethodObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.devMethodCounter > 0) {
                        developmentMethodSheet.setTabColor(red);
                    }
                    XSSFRow developmentMethodRow = developmentMethodSheet.createRow(0);
                    developmentMethodRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addDevelopmentMethodHeaders();
                    // create autofilter for sheet
                    developmentMethodSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    developmentMethodSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = developmentMethodRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.developmentMethodObjectMap, developmentMethodSheet, headers.size());
                    autoSizeColumns(headerId, developmentMethodSheet, titleColNum);
                }
                case ECU_SYSTEM_test -> {
                    ValidateWorkbook("System Qualification Test");
                    XSSFSheet ecuSystemTestSheet = workbook.createSheet("System Qualification Test");
                    Model.ECUSystemTestCounter = countDeviations(Model.ecuSystemTestObjectMap2);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ECUSystemTestCounter > 0) {
                        ecuSystemTestSheet.setTabColor(red);
                    }
                    XSSFRow ecuSystemTestRow = ecuSystemTestSheet.createRow(0);
                    ecuSystemTestRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addECUSystemTestHeaders();
                    // create autofilter for sheet
                    ecuSystemTestSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ecuSystemTestSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ecuSystemTestRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.ecuSystemTestObjectMap2, ecuSystemTestSheet, headers.size());
                    autoSizeColumns(headerId, ecuSystemTestSheet, titleColNum);
                }
                case ECU_SYSTEM_REQ_test -> {
                    ValidateWorkbook("System Req. Check");
                    XSSFSheet ecuSystemReqSheet1 = workbook.createSheet("System Req. Check");
                    Model.ECUSystemReqCounter = countDeviations(Model.ecuSystemReqObjectMap1);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ECUSystemReqCounter > 0) {
                        ecuSystemReqSheet1.setTabColor(red);
                    }
                    XSSFRow ecuSystemReqRow = ecuSystemReqSheet1.createRow(0);
                    ecuSystemReqRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addECUSystemReqHeaders();
                    // create autofilter for sheet
                    ecuSystemReqSheet1.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    ecuSystemReqSheet1.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = ecuSystemReqRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.ecuSystemReqObjectMap1, ecuSystemReqSheet1, headers.size());
                    autoSizeColumns(headerId, ecuSystemReqSheet1, titleColNum);
                }
                case ISWLCS -> {
                    ValidateWorkbook("ASAM_ISW_LCS_New");
                    XSSFSheet IswLcsSheet = workbook.createSheet("ASAM_ISW_LCS_New");
                    Model.ISWLCSCounter = countDeviations(Model.IswLcsObjectMap);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.ISWLCSCounter > 0) {
                        IswLcsSheet.setTabColor(red);
                    }
                    XSSFRow IswLcsRow = IswLcsSheet.createRow(0);
                    IswLcsRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addIswLcsHeaders();
                    // create autofilter for sheet
                    IswLcsSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    IswLcsSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = IswLcsRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.IswLcsObjectMap, IswLcsSheet, headers.size());
                    autoSizeColumns(headerId, IswLcsSheet, titleColNum);
                }
                case FMEA_Check -> {
                    ValidateWorkbook("FMEA Check");
                    XSSFSheet fmeaCheckSheet = workbook.createSheet("FMEA Check");
                    Model.FMEACheckCounter = countDeviations(Model.FMEACheckObjectMapSorted);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.FMEACheckCounter > 0) {
                        fmeaCheckSheet.setTabColor(red);
                    }
                    XSSFRow fmeaCheckRow = fmeaCheckSheet.createRow(0);
                    fmeaCheckRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addFMEACheckHeaders();
                    // create autofilter for sheet
                    fmeaCheckSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    fmeaCheckSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = fmeaCheckRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.FMEACheckObjectMapSorted, fmeaCheckSheet, headers.size());
                    autoSizeColumns(headerId, fmeaCheckSheet, titleColNum);
                }
                case PILOT_CHECK_ISW -> {
                    ValidateWorkbook("Pilot Check");
                    XSSFSheet pilotCheckSheet = workbook.createSheet("Pilot Check");
                    Model.pilotCheckCounter = countDeviations(Model.pilotCheckISW_both);
                    // to mark the tab red if there is a deviation in this check
                    if (Model.pilotCheckCounter > 0) {
                        pilotCheckSheet.setTabColor(red);
                    }
                    XSSFRow pilotCheckISWRow = pilotCheckSheet.createRow(0);
                    pilotCheckISWRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addPilotCheckISWCheckHeaders();
                    // create autofilter for sheet
                    pilotCheckSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, headers.size() - 1));
                    pilotCheckSheet.createFreezePane(0, 1);
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = pilotCheckISWRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFile(Model.pilotCheckISW_both, pilotCheckSheet, headers.size());
                    autoSizeColumns(headerId, pilotCheckSheet, titleColNum);
                }

                // Sheet name comes from Model.filterlessName; unlike the other cases there is no
                // autofilter, no frozen pane, no tab colouring and no counter update.
                case FILTERLESS -> {
                    ValidateWorkbook(Model.filterlessName);
                    XSSFSheet filterlessSheet = workbook.createSheet(Model.filterlessName);
                    XSSFRow filterlessRow = filterlessSheet.createRow(0);
                    filterlessRow.setHeight((short) 495);
                    CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                    List<String> headers = addFilterlessHeaders();
                    // iterate over list to add to first row, format in style above and auto size
                    for (String header : headers) {
                        Cell cell = filterlessRow.createCell(headerId++);
                        cell.setCellValue(header);
                        cell.setCellStyle(cellStyle);
                    }
                    createNoFilterNeededFileWithListInMap(Model.filterlessMap, filterlessSheet, headers.size());
                    autoSizeColumns(headerId, filterlessSheet, titleColNum);
                }
                // Any other ObjectType adds no sheet.
                default -> {
                }
            }
        } catch (IllegalAccessException e) {
            // Raised by reflective field reads in the row writers; the sheet stays in the workbook
            // partly filled and no retry happens.
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
        } catch (IllegalArgumentException e1) {
            // Also reached from createSheet on an invalid sheet name and from Integer.parseInt in
            // the key sorters, since NumberFormatException extends IllegalArgumentException.
            CustomLogger.logger.log(Level.SEVERE, e1.getMessage());
            // Short-circuit: while retryingFileData is set, deleteResultFile is not called at all
            // and the else branch logs instead.
            boolean deleted = !retryingFileData && deleteResultFile(Model.ResultFileName, auto);
            if (deleted) {
                retryingFileData = true;
                // One retry of the same check; the finally resets the flag even if the retry
                // throws, so later calls start with a clear flag.
                try {
                    addFileData(objectType, auto);
                } finally {
                    retryingFileData = false;
                }
            } else {
                // Logged both when the deletion fails and when the retry itself hit
                // IllegalArgumentException again.
                CustomLogger.logger.log(Level.SEVERE, "File was not deleted successfully");
            }
        }
    }

    // method to create the Number of Deviations in the check
    private int countDeviations(Map<String, RQ1Object> map) {
        // Counts map values that are not null, e.g. values x, null and y give 2; a key with a null
        // value counts as no deviation.
        return (int) map.values().stream().filter(Objects::nonNull).count();
    }

    /**
     * Sums non-null elements across all lists and skips null lists: lists [x, null] and [y] give
     * 2.
     */
    private int countDeviationsWithListInMap(Map<String, List<RQ1Object>> data) {
        int count = 0;
        for (List<RQ1Object> values : data.values()) {
            if (values == null)
                continue;
            for (Object value : values) {
                if (value != null) {
                    count++;
                }
            }
        }
        return count;
    }

    // method to check if there is a deviation in the check
    private boolean hasDeviation(Map<String, RQ1Object> map) {
        // True as soon as one value is non-null; an empty map gives false because allMatch on an
        // empty stream is true.
        return !map.values().stream().allMatch(Objects::isNull);
    }

    private boolean hasDeviationWithListInMap(Map<String, List<RQ1Object>> map) {
        // Tests the lists themselves, not their elements, so a key mapped to an empty list still
        // counts as a deviation.
        return !map.values().stream().allMatch(Objects::isNull);
    }

    /**
     * Removes every sheet whose name equals sheetName exactly, walking from the last index down so
     * that a removal does not shift the indexes still to be visited.
     */
    private void ValidateWorkbook(String sheetName) {
        // Iterate over sheet names to delete duplicated data
        for (int i = workbook.getNumberOfSheets() - 1; i >= 0; i--) {
            XSSFSheet tmpSheet = workbook.getSheetAt(i);
            if (tmpSheet.getSheetName().equals(sheetName)) {
                CustomLogger.logger.log(Level.WARNING, "Workbook already contains sheet with name " + sheetName + ". deleting this sheet.");
                workbook.removeSheetAt(i);
            }
        }
    }

    /**
     * Returns true once the result file is gone: the delete succeeds, the file never existed, or a
     * directory watch sees it disappear. When the delete fails the call blocks on the watch
     * service until the file goes away, with no timeout, so the calling thread waits as long as
     * the file stays in place.
     */
    private boolean deleteResultFile(String fileName, boolean auto) {
        String path = Model.ResultFilePath + fileName;
        File file = new File(path);
        // A file that does not exist counts as deleted, so a missing result file goes straight to
        // the retry in addFileData.
        boolean deleted = file.delete() || !file.exists();
        if (!deleted) {
            try {
                Path watchedFile = Paths.get(path).toAbsolutePath();
                Path runDir = watchedFile.getParent();

                // Watches the parent directory, since a WatchService is registered on directories
                // rather than on single files.
                WatchService watcher = FileSystems.getDefault().newWatchService();
                WatchKey key = runDir.register(watcher, StandardWatchEventKinds.ENTRY_DELETE);

                // reset re-arms the key after each batch of events and returns false once the key
                // is invalid, e.g. when the directory itself goes away, which ends the loop with
                // false. Inside, take blocks until the next delete event anywhere in the
                // directory.
                while (key.reset()) {
                    // Block while waiting for notification
                    WatchKey signaledKey = watcher.take();
                    if (key != signaledKey) {
                        throw new IllegalStateException("Only our key is registered, only it should be taken");
                    }
                    // Checks the file itself rather than the event contents, so a deletion of any
                    // other file in the directory only loops back to wait again.
                    if (!Files.exists(watchedFile))
                        return true; // File deleted
                }
                // The watch key got disabled
                return false;
            } catch (IOException | InterruptedException e) {
                // On an I/O or interrupt failure the user is asked to close the file, and false
                // makes addFileData log and give up.
                CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                CustomAlerter.createAlert(Alert.AlertType.ERROR, "An Error occurred. If open, please close the results file from " + path + " and try again.");
                return false;
            }
        } else {
            CustomLogger.logger.log(Level.INFO, "Excel file deleted successfully..");
        }
        return deleted;
    }

    /**
     * Writes the shared workbook to Model.ResultFilePath plus fileName, creating missing
     * directories first; when auto is true the written file is then opened with the desktop's
     * default application. On an IOException the write is retried after five seconds, again and
     * again until it succeeds: on a background JavaFX Task thread when auto is true, otherwise on
     * the calling thread, which blocks. firstTime decides whether the warning alert is shown, so
     * it appears once per failing series.
     */
    public void createResultFile(String fileName, boolean firstTime, boolean auto) {
        try {
            // write in file
            new File(Model.ResultFilePath).mkdirs();
            // Opening the output stream fails while the file cannot be opened for writing, which
            // sends control to the retry path below.
            FileOutputStream outputStream = new FileOutputStream(Model.ResultFilePath + fileName);
            workbook.write(outputStream);
            outputStream.close();
            CustomLogger.logger.log(Level.INFO, "Excel file written successfully..");
            if (auto) {
                try {
                    // A failure to open the file is only logged; the workbook has already been
                    // written at this point.
                    Desktop.getDesktop().open(new File(Model.ResultFilePath + fileName));
                } catch (IOException e) {
                    CustomLogger.logger.log(Level.SEVERE, "Cannot open results file at " + Model.ResultFilePath + fileName + ": " + e.getMessage());
                }
            }
        } catch (IOException e) {
            CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            if (firstTime) {
                CustomAlerter.createAlert(Alert.AlertType.WARNING, "Cannot write POST result. Please close the results file.");
            }
            // With auto, the waiting happens off the calling thread, so this method returns at
            // once while retries go on in the background.
            if (auto) {
                Task<Void> task = new Task<>() {
                    @Override
                    public Void call() {
                        waitAndRetryCreatingExcelFile(fileName, auto);
                        return null;
                    }
                };

                new Thread(task).start();

            } else {
                // Without auto the caller waits here through every retry until a write succeeds.
                waitAndRetryCreatingExcelFile(fileName, auto);
            }
        }
    }

    /**
     * Sleeps five seconds, then calls createResultFile again with firstTime false, so repeated
     * failures raise no further alerts; an interrupt only cuts the wait short.
     */
    private void waitAndRetryCreatingExcelFile(String fileName, boolean auto) {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException ex) {
            CustomLogger.logger.log(Level.SEVERE, "Cannot wait 5 seconds while waiting for Excel file to be closed." + ex.getMessage());
        }
        createResultFile(fileName, false, auto);
    }

    /**
     * Writes one row per non-null RQ1Object across all lists, starting at row 1, with keys ordered
     * by their numeric suffix. Each declared field of the object's class becomes a cell by
     * position; only String values are written, and text that exactly matches RQONE followed by
     * eight digits also gets a URL hyperlink and a blue font. Reflection failures surface to
     * addFileData as IllegalAccessException.
     */
    private void createNoFilterNeededFileWithListInMap(Map<String, List<RQ1Object>> objectMap, XSSFSheet Sheet, int headersCount) throws IllegalAccessException {
        int rowId = 1;
        if (objectMap.isEmpty()) {
            // Empty map: the message goes to row index 4, column index 1, i.e. cell B5, leaving
            // rows 1 to 3 blank.
            XSSFRow row = Sheet.createRow(4);
            Cell cell = row.createCell(1);
            cell.setCellValue("There are no open issues marked in this check.");
        } else {
            // Sort the map in ascending order based on the numeric values in keys
            Map<String, List<RQ1Object>> sortedMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Keys need at least five leading characters followed by an integer, e.g. five
                    // letters then 00000042 sort as 42. A shorter key throws
                    // StringIndexOutOfBoundsException and a non-numeric suffix throws
                    // NumberFormatException.
                    int num1 = Integer.parseInt(o1.substring(5));
                    int num2 = Integer.parseInt(o2.substring(5));
                    return Integer.compare(num1, num2);
                }
            });
            // Keys whose suffixes parse to the same number compare as equal, so the TreeMap keeps
            // only one of them, e.g. suffixes 7 and 007.
            sortedMap.putAll(objectMap);

            // Iterate over the sorted map
            for (List<RQ1Object> list : sortedMap.values()) {
                // Null lists and null elements are skipped without taking a row, so row indexes
                // stay contiguous.
                if (list == null)
                    continue;
                for (RQ1Object object1 : list) {
                    if (object1 == null)
                        continue;
                    int cellId = 0;
                    XSSFRow row = Sheet.createRow(rowId++);
                    // Cell order follows the array returned by getDeclaredFields, which holds only
                    // the fields declared on the object's own class, not inherited ones.
                    Field[] properties = object1.getClass().getDeclaredFields();
                    for (Field property : properties) {
                        if (headersCount < cellId)
                            break;
                        Cell cell = row.createCell(cellId++);
                        // Non-String values, including null fields, leave the created cell empty.
                        if (property.get(object1) instanceof String) {
                            String cellValue = (String) property.get(object1);
                            cell.setCellValue(cellValue);
                            // Each matching cell gets its own new style and font, so the
                            // workbook's style count grows with the number of linked cells.
                            Pattern pattern = Pattern.compile("^RQONE\\d{8}$");
                            if (pattern.matcher(cellValue).matches()) {
                                CreationHelper createHelper = workbook.getCreationHelper();
                                Hyperlink link = createHelper.createHyperlink(HyperlinkType.URL);
                                link.setAddress("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + cellValue + "?format=HTML&noframes=true");
                                cell.setHyperlink(link);
                                CellStyle style = workbook.createCellStyle();
                                Font font = workbook.createFont();
                                font.setColor(IndexedColors.BLUE.getIndex());
                                style.setFont(font);
                                cell.setCellStyle(style);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same row layout as the list variant, but for one RQ1Object per key, with null values
     * skipped. Plain String cells share one wrap-text style, while each link cell gets a new blue,
     * wrapped style.
     */
    private void createNoFilterNeededFile(Map<String, RQ1Object> objectMap, XSSFSheet Sheet, int headersCount) throws IllegalAccessException {
        int rowId = 1;
        if (objectMap.isEmpty()) {
            XSSFRow row = Sheet.createRow(4);
            Cell cell = row.createCell(1);
            cell.setCellValue("There are no open issues marked in this check.");
        } else {
            // Sort the map in ascending order based on the numeric values in keys
            Map<String, RQ1Object> sortedMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Same numeric-suffix ordering as in the list writer, with the same exceptions
                    // for short or non-numeric keys.
                    int num1 = Integer.parseInt(o1.substring(5));
                    int num2 = Integer.parseInt(o2.substring(5));
                    return Integer.compare(num1, num2);
                }
            });
            sortedMap.putAll(objectMap);
            // One shared style for all plain text cells, so wrapping does not add a style per
            // cell.
            CellStyle basicStyle = workbook.createCellStyle();
            basicStyle.setWrapText(true);
            CellStyle style = workbook.createCellStyle();
            style.setWrapText(true);

            // Iterates in numeric key order; each non-null value takes the next row index.
            for (Map.Entry<String, RQ1Object> object1 : sortedMap.entrySet()) {
                if (object1.getValue() == null)
                    continue;
                int cellId = 0;
                XSSFRow row = Sheet.createRow(rowId++);
                Field[] properties = object1.getValue().getClass().getDeclaredFields();
                for (Field property : properties) {
                    Cell cell = row.createCell(cellId++);
                    if (headersCount < cellId)
                        break;
                    // property.get runs twice, once for the type test and once for the value; a
                    // non-String value leaves the cell unstyled and empty.
                    if (property.get(object1.getValue()) instanceof String) {
                        String cellValue = (String) property.get(object1.getValue());
                        cell.setCellValue(cellValue);
                        Pattern pattern = Pattern.compile("^RQONE\\d{8}$");
                        if (pattern.matcher(cellValue).matches()) {
                            CreationHelper createHelper = workbook.getCreationHelper();
                            Hyperlink link = createHelper.createHyperlink(HyperlinkType.URL);
                            link.setAddress("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + cellValue + "?format=HTML&noframes=true");
                            cell.setHyperlink(link);
                            style = workbook.createCellStyle();
                            Font font = workbook.createFont();
                            font.setColor(IndexedColors.BLUE.getIndex());
                            style.setFont(font);
                            style.setWrapText(true);
                            cell.setCellStyle(style);
                        } else {
                            cell.setCellStyle(basicStyle);
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the summary sheet named Model.diagramName as the first sheet of the result file,
     * then writes and opens the file. It reloads the workbook from disk and builds a table with
     * one row per department from addDepartmentList and one column per check, counting objects
     * whose assignee text names that department in parentheses. It appends a SUM row and anchors a
     * stacked bar chart below the table. Failing reflective reads propagate as
     * IllegalAccessException.
     */
    public void makeDiagram() throws IllegalAccessException {
        // Reloads from disk, so sheets added in memory since the last createResultFile are
        // discarded here.
        loadWorkbook();
        // Removes the previous summary sheet so createSheet can reuse the name.
        ValidateWorkbook(Model.diagramName);
        // diagram should be leading page --> create global String with Name representing diagram --> always transfer to first position
        XSSFSheet sheet = workbook.createSheet(Model.diagramName);

        // Reorder the sheets
        for (int i = workbook.getNumberOfSheets() - 1; i > 0; i--) {
            // True only on the first pass: once the temporary sheet is added the sheet count grows
            // by one, so the condition never matches again.
            if (i == workbook.getNumberOfSheets() - 1) {
                workbook.createSheet("TempSheet");
            }
            // Moves each sheet one place right, from the new diagram sheet down to index 1. Trace
            // with sheets A, B and new diagram D: adding T gives A B D T, moving D to 3 gives A B
            // T D, moving B to 2 gives A T B D.
            workbook.setSheetOrder(workbook.getSheetName(i), i + 1);
        }
        // Continuing the trace, moving D to index 0 gives D A T B.
        workbook.setSheetOrder(Model.diagramName, 0);
        // Index 2 now holds the temporary sheet, so removing it leaves D A B: the diagram first
        // and the other sheets in their old order.
        workbook.removeSheetAt(2);

        // variable naming:
        // mainRow --> to set all description properties for all columns in
        // mainCell --> cell of MainRow at position 0 to put KW in
        XSSFRow mainRow = sheet.createRow(0);
        // Cell A1 gets the year and week label built below and no header style.
        Cell cellAt00 = mainRow.createCell(0);
        // TODO zeile öfter spezifizieren?
        mainRow.setHeight((short) 255);
        CellStyle cellStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);

        Calendar cal = Calendar.getInstance();
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        int year = cal.get(Calendar.YEAR);
        // Year and week are concatenated without padding, so week 7 gives the year followed by
        // KW7.
        cellAt00.setCellValue(year + "KW" + week);
        // get list of column headers of the diagram table
        List<String> headers = addDiagramTableHeaders();
        // add all column headers to diagram main row
        for (int i = 0; i < headers.size(); i++) {
            // Headers start at column 1 because column 0 holds the department names.
            Cell cell = mainRow.createCell((i + 1));
            cell.setCellValue(headers.get(i));
            cell.setCellStyle(cellStyle);
        }
        // Auto-size columns based on the longest data length
        autoSizeColumns(headers.size(), sheet, -1);

        // get list of all abteilungen as value list for row identifier in rawData Diagram
        List<String> abteilungen = addDepartmentList();
        // One table row per department, which is also the number of category points in the chart.
        int numOfRows = abteilungen.size();
        // maps, mapsWithList and FnCCatLists feed the columns in a fixed order: each loop below
        // maps a column range onto an index range of one of these lists, and that order must match
        // addDiagramTableHeaders for the series titles to fit their data.
        List<Map<String, RQ1Object>> maps = addMapList();
        List<List<String>> FnCCatLists = addFnCCatAndECUWorkitemLists();
        List<Map<String, List<RQ1Object>>> mapsWithList = addMapListWithListInMap();
        // 15 + 3 + 3 = 21 columns, the same count as the headers list.
        int numOfColumns = maps.size() + mapsWithList.size() + FnCCatLists.size();

        int counter;
        for (int i = 1; i <= abteilungen.size(); i++) {
            // get current row
            XSSFRow currentRow = sheet.createRow(i);
            // get mainCell
            Cell mainCell = currentRow.createCell(0);
            // Row i holds department i - 1 of the list, in list order.
            currentRow.setHeight((short) 255);
            String currentAbteilung = abteilungen.get(i - 1);
            mainCell.setCellValue(currentAbteilung);

            // now iterate over all cells in row and check assignee attributes
            for (int j = 0; j < 2; j++) {
                // Columns 1 and 2: maps 0 and 1, the spec check and ISW LCS maps, matching headers
                // 0 and 1.
                counter = 0;
                for (RQ1Object object1 : maps.get(j).values()) {
                    if (object1 == null)
                        continue;

                    Field[] Properties = object1.getClass().getDeclaredFields();
                    for (Field property : Properties) {
                        // Any field whose lowercase name contains assignee counts, except
                        // assigneeiswinifdclose; an object with two such fields can add two to the
                        // same cell.
                        if (property.getName().toLowerCase().contains("assignee") && !property.getName().toLowerCase().equals("assigneeiswinifdclose")) {
                            // The field value is cast to String, so any field with assignee in its
                            // name must hold a String here.
                            String cellValue = (String) property.get(object1);

                            // assignee hinter klammer get filterstring und vergleiche
                            if (cellValue.contains("(") && cellValue.contains(")")) {
                                // The department is the text between the first opening and the
                                // first closing parenthesis, e.g. X (DEP1) gives DEP1.
                                int first = cellValue.indexOf("(");
                                int last = cellValue.indexOf(")");
                                String department = cellValue.substring(first + 1, last);
                                // A match is either the exact department text or the counterpart
                                // returned by
                                // UserFilterHandler.filterStringCounterpartWithoutParentheses for
                                // it.
                                if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                    counter++;
                                }
                            }
                        }
                    }
                }
                // Column j + 1, since column 0 holds the department name.
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // now iterate over all cell in row for objects with list
            for (int j = 2; j < 3; j++) {
                // Column 3: list-valued map 0, the ISW offer map; here only a field named
                // assignee, ignoring case, is counted, and null elements inside a list are not
                // skipped.
                counter = 0;
                for (List<RQ1Object> objectList : mapsWithList.get(j - 2).values()) {
                    if (objectList == null)
                        continue;

                    for (RQ1Object object1 : objectList) {
                        Field[] Properties = object1.getClass().getDeclaredFields();
                        for (Field property : Properties) {
                            if (property.getName().equalsIgnoreCase("assignee")) {
                                String cellValue = (String) property.get(object1);

                                // assignee hinter klammer get filterstring und vergleiche
                                if (cellValue.contains("(") && cellValue.contains(")")) {
                                    int first = cellValue.indexOf("(");
                                    int last = cellValue.indexOf(")");
                                    String department = cellValue.substring(first + 1, last);
                                    if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                        counter++;
                                    }
                                }
                            }
                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // for the rest
            for (int j = 3; j < 7; j++) {
                // Columns 4 to 7: maps 2 to 5, that is pilot check, CBD allocation, close-IFD and
                // BC check, matching headers 3 to 6.
                counter = 0;
                for (RQ1Object object1 : maps.get(j - 1).values()) {
                    if (object1 == null)
                        continue;

                    Field[] Properties = object1.getClass().getDeclaredFields();
                    for (Field property : Properties) {
                        if (property.getName().toLowerCase().contains("assignee") && !property.getName().toLowerCase().equals("assigneeiswinifdclose")) {
                            String cellValue = (String) property.get(object1);

                            // assignee hinter klammer get filterstring und vergleiche
                            if (cellValue.contains("(") && cellValue.contains(")")) {
                                int first = cellValue.indexOf("(");
                                int last = cellValue.indexOf(")");
                                String department = cellValue.substring(first + 1, last);
                                if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                    counter++;
                                }
                            }

                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // IFD not closed and IFD not committed use lists per key
            for (int j = 7; j < 9; j++) {
                // Columns 8 and 9: list-valued maps 1 and 2, IFD not closed and IFD not committed,
                // matching headers 7 and 8.
                counter = 0;
                for (List<RQ1Object> objectList : mapsWithList.get(j - 6).values()) {
                    if (objectList == null)
                        continue;
                    for (RQ1Object object1 : objectList) {
                        Field[] Properties = object1.getClass().getDeclaredFields();
                        for (Field property : Properties) {
                            if (property.getName().equalsIgnoreCase("assignee")) {
                                String cellValue = (String) property.get(object1);

                                // assignee hinter klammer get filterstring und vergleiche
                                if (cellValue.contains("(") && cellValue.contains(")")) {
                                    int first = cellValue.indexOf("(");
                                    int last = cellValue.indexOf(")");
                                    String department = cellValue.substring(first + 1, last);
                                    if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                        counter++;
                                    }
                                }
                            }
                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // for PVER, impact analysis and system checks
            for (int j = 9; j < 14; j++) {
                // Columns 10 to 14: maps 6 to 10, that is PVER, ISW impact, IFD impact, system
                // test and system requirement check.
                counter = 0;
                for (RQ1Object object1 : maps.get(j - 3).values()) {
                    if (object1 == null)
                        continue;

                    Field[] Properties = object1.getClass().getDeclaredFields();
                    for (Field property : Properties) {
                        if (property.getName().toLowerCase().contains("assignee") && !property.getName().toLowerCase().equals("assigneeiswinifdclose")) {
                            String cellValue = (String) property.get(object1);

                            // assignee hinter klammer get filterstring und vergleiche
                            if (cellValue.contains("(") && cellValue.contains(")")) {
                                int first = cellValue.indexOf("(");
                                int last = cellValue.indexOf(")");
                                String department = cellValue.substring(first + 1, last);
                                if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                    counter++;
                                }
                            }

                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // for System Req. workitems, use workitem assignees
            for (int j = 14; j < 15; j++) {
                // Column 15 counts plain assignee strings gathered by insertECUSysWorkiSheet
                // instead of objects; each string with a parenthesised department counts once.
                counter = 0;
                for (String assignee : FnCCatLists.get(0)) {
                    // assignee hinter klammer get filterstring und vergleiche
                    if (assignee.contains("(") && assignee.contains(")")) {
                        int first = assignee.indexOf("(");
                        int last = assignee.indexOf(")");
                        String department = assignee.substring(first + 1, last);
                        if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                            counter++;
                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // for the remaining single-object checks
            for (int j = 15; j < 19; j++) {
                // Columns 16 to 19: maps 11 to 14, that is FMEA, open workitems, affected issue
                // and PRM, matching headers 15 to 18.
                counter = 0;
                for (RQ1Object object1 : maps.get(j - 4).values()) {
                    if (object1 == null)
                        continue;

                    Field[] Properties = object1.getClass().getDeclaredFields();
                    for (Field property : Properties) {
                        if (property.getName().toLowerCase().contains("assignee") && !property.getName().toLowerCase().equals("assigneeiswinifdclose")) {
                            String cellValue = (String) property.get(object1);

                            // assignee hinter klammer get filterstring und vergleiche
                            if (cellValue.contains("(") && cellValue.contains(")")) {
                                int first = cellValue.indexOf("(");
                                int last = cellValue.indexOf(")");
                                String department = cellValue.substring(first + 1, last);
                                if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                                    counter++;
                                }
                            }
                        }
                    }
                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

            // for FC and ISW FnCCat use assignees of allowed list
            for (int j = 19; j < 21; j++) {
                // Columns 20 and 21: FnCCatLists 1 and 2, the ISW and FD assignee lists filled by
                // insertFnCCatSheet.
                counter = 0;
                for (String assignee : FnCCatLists.get(j - 18)) {
                    // assignee hinter klammer get filterstring und vergleiche
                    if (assignee.contains("(") && assignee.contains(")")) {
                        int first = assignee.indexOf("(");
                        int last = assignee.indexOf(")");
                        String department = assignee.substring(first + 1, last);
                        if (department.equals(currentAbteilung) || department.equals(UserFilterHandler.filterStringCounterpartWithoutParentheses(currentAbteilung))) {
                            counter++;
                        }
                    }

                }
                Cell currentCell = currentRow.createCell(j + 1);
                currentCell.setCellValue(counter);
            }

        }

        // now we have to create the diagram as basis for the rawData diagram
        // anchor definition
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        // The anchor spans columns 0 to 20 and starts at row size + 5; e.g. 30 departments put the
        // data in rows 1 to 30, SUM in row 31 and the chart from row 35 to 75.
        XSSFClientAnchor anchor = drawing.createAnchor(0, 0, 0, 0, 0, abteilungen.size() + 5, 20, abteilungen.size() + 45);

        // chart definition
        XSSFChart chart = drawing.createChart(anchor);
        chart.setTitleText("Tracking ClientGroup");
        chart.setTitleOverlay(false);
        XDDFChartLegend legend = chart.getOrAddLegend();
        legend.setPosition(LegendPosition.TOP_RIGHT);

        // axis definition
        XDDFCategoryAxis bottomAxis = chart.createCategoryAxis(AxisPosition.BOTTOM);
        bottomAxis.setTitle("Department");

        XDDFValueAxis leftAxis = chart.createValueAxis(AxisPosition.LEFT);
        leftAxis.setTitle("Number of deviations");
        // The value axis crosses at zero and bars sit between category ticks.
        leftAxis.setCrosses(AxisCrosses.AUTO_ZERO);
        leftAxis.setCrossBetween(AxisCrossBetween.BETWEEN);

        // set corresponding data values as row names
        XDDFDataSource<String> rownames =
                XDDFDataSourcesFactory.fromStringCellRange(sheet,
                        new CellRangeAddress(1, numOfRows, 0, 0));

        // column header range
        XDDFDataSourcesFactory.fromStringCellRange(sheet,
                new CellRangeAddress(0, 0, 1, numOfColumns));

        // A bar chart on the two axes; one series per table column is added before plotting.
        XDDFChartData data = chart.createData(ChartTypes.BAR, bottomAxis, leftAxis);

        // add for each column the data to the plot
        for (int i = 0; i < numOfColumns; i++) {
            // Series i reads column i + 1 over rows 1 to numOfRows, so the SUM row is not charted.
            XDDFNumericalDataSource<Double> ys1 =
                    XDDFDataSourcesFactory.fromNumericCellRange(sheet,
                            new CellRangeAddress(1, numOfRows, i + 1, i + 1));

            XDDFChartData.Series series1 = data.addSeries(rownames, ys1);
            // The series title is literal header text, not a cell reference, and stays aligned
            // only while the header count equals numOfColumns.
            series1.setTitle(headers.get(i), null);
        }
        chart.plot(data);


        //stacked bars
        XDDFBarChartData bar = (XDDFBarChartData) data;
        // The cast holds because the data was created with ChartTypes.BAR; COL draws upright
        // columns.
        bar.setBarDirection(BarDirection.COL);
        bar.setBarGrouping(BarGrouping.STACKED);
        // A stacked bar chart also needs an overlap of 100 on its underlying bar chart element,
        // otherwise the series are drawn offset side by side instead of on top of each other.
        chart.getCTChart().getPlotArea().getBarChartArray(0).addNewOverlap().setVal((byte) 100);

        // create final row with sum of each column on bottom
        for (int colNum = 1; colNum < maps.size() + mapsWithList.size() + 1 + FnCCatLists.size(); colNum++) {
            // Sums column colNum over the department rows; the loop covers columns 1 to 21.
            int sumCounter = 0;
            for (int rowIndex = 1; rowIndex < abteilungen.size() + 1; rowIndex++) {
                XSSFRow currentRow = sheet.getRow(rowIndex);
                Cell currentCell = currentRow.getCell(colNum);
                // Only numeric cells are added; every data cell above was written as a number.
                if (currentCell != null && currentCell.getCellType() == CellType.NUMERIC) {
                    sumCounter += (int) currentCell.getNumericCellValue();
                }
            }
            // The SUM row is created for the first column and reused for the rest.
            XSSFRow currentRow = sheet.getRow(abteilungen.size() + 1);
            if (currentRow == null) {
                currentRow = sheet.createRow((abteilungen.size() + 1));
            }
            Cell currentCell = currentRow.createCell(colNum);
            currentCell.setCellValue(sumCounter);
        }

        // write sum in first row name
        XSSFRow currentRow = sheet.getRow(abteilungen.size() + 1);
        // The row exists by now because the loop above ran for at least column 1.
        Cell currentCell = currentRow.createCell(0);
        currentCell.setCellValue("SUM");

        // firstTime true allows the close-file warning; auto true opens the file after writing and
        // moves retries to a background thread.
        createResultFile(Model.ResultFileName, true, true);

    }

    /**
     * Column titles of the summary table, in the exact order the column loops in makeDiagram fill
     * them; inserting or moving an entry shifts every series title after it.
     */
    private List<String> addDiagramTableHeaders() {
        List<String> DiagramHeaders = new ArrayList<>();

        //TODO Folgenden check eintrgäge aus configfile ziehen
        DiagramHeaders.add("Specified Check");
        DiagramHeaders.add("ASAM_ISW_LCS_New");
        DiagramHeaders.add("ISW_Offer_Missing");

        DiagramHeaders.add("Pilot Check");
        DiagramHeaders.add("ISW_CBD_Allocation");
        DiagramHeaders.add("ISW_Closed-Ok_IFD-not-Closed");

        DiagramHeaders.add("BC Check");
        DiagramHeaders.add("IFD_not Closed or Impl(reg. BC)");
        DiagramHeaders.add("IFD_not_Committed");

        DiagramHeaders.add("PVER Check");
        DiagramHeaders.add("ISW Impact Analysis");
        DiagramHeaders.add("IFD Impact Analysis");

        DiagramHeaders.add("System Qualification Test");
        DiagramHeaders.add("System Req. Check");
        DiagramHeaders.add("System Req._Workitems");

        DiagramHeaders.add("FMEA Check");
        DiagramHeaders.add("Open Workitems");
        DiagramHeaders.add("Affected Issue");

        DiagramHeaders.add("Severity Check");
        DiagramHeaders.add("ISW_FnCCat");
        DiagramHeaders.add("FC_FnCCat");

        return DiagramHeaders;
    }

    /**
     * Index 0 feeds column 15, index 1 column 20 and index 2 column 21 of the summary table; the
     * Model lists themselves are added, so entries appended to them later show up here too.
     */
    private List<List<String>> addFnCCatAndECUWorkitemLists() {
        List<List<String>> returnlist = new ArrayList<>();
        returnlist.add(Model.ECuSystemReqWorkitem_assignees);
        returnlist.add(Model.FnCCat_ISW_assignees);
        returnlist.add(Model.FnCCat_FD_assignees);
        return returnlist;
    }


    /**
     * Index 0 feeds column 3, indexes 1 and 2 feed columns 8 and 9 of the summary table.
     */
    private List<Map<String, List<RQ1Object>>> addMapListWithListInMap() {
        List<Map<String, List<RQ1Object>>> modelsWithListInMap = new ArrayList<>();
        modelsWithListInMap.add(Model.ASAM_ISW_OfferMap);
        modelsWithListInMap.add(Model.IFD_Not_ClosedMapFinal);
        modelsWithListInMap.add(Model.IFD_Not_CommittedMap);
        return modelsWithListInMap;
    }

    /**
     * Index ranges map onto table columns: 0-1 to 1-2, 2-5 to 4-7, 6-10 to 10-14 and 11-14 to
     * 16-19; reordering this list moves counts under other headers.
     */
    private List<Map<String, RQ1Object>> addMapList() {
        List<Map<String, RQ1Object>> models = new ArrayList<>();

        //TODO Folgenden check eintrgäge aus configfile ziehen
        models.add(Model.specCheckObjectMap);
        models.add(Model.IswLcsObjectMap);
        models.add(Model.pilotCheckISW_both);
        models.add(Model.ISW_CBD_AllocationMap);
        models.add(Model.closeIfdMap);
        models.add(Model.finalBCCheckObjectMap);
        models.add(Model.finalPVERMap);
        models.add(Model.impactChecklistObjectMapISW);
        models.add(Model.impactChecklistObjectMapIFD);
        models.add(Model.ecuSystemTestObjectMap2);
        models.add(Model.ecuSystemReqObjectMap1);
        models.add(Model.FMEACheckObjectMapSorted);
        models.add(Model.finalOpenWorkitemsObjectMap);
        models.add(Model.affectedIssueObjectMap);
        models.add(Model.PRMObjectMap);

        return models;
    }

    /**
     * Builds a fixed in-code list of 50 department strings.
     */
    private List<String> addAbteilungListe() {
        List<String> abteilungen = new ArrayList<>();
        abteilungen.add("MS/EFV11-PS");
        abteilungen.add("MS/EFV12-PS");
        abteilungen.add("MS/EFV13-PS");
        abteilungen.add("MS/EFV14-PS");
        abteilungen.add("MS/EFV1-PS");
        abteilungen.add("MS/EFV21-PS");
        abteilungen.add("MS/EFV22-PS");
        abteilungen.add("MS/EFV23-PS");
        abteilungen.add("MS/EFV2-PS");
        abteilungen.add("MS/EFV31-PS");
        abteilungen.add("MS/EFV32-PS");
        abteilungen.add("MS/EFV33-PS");
        abteilungen.add("MS/EPV11-PS");
        abteilungen.add("MS/EPV12-PS");
        abteilungen.add("MS/EPV21-PS");
        abteilungen.add("MS/EPV22-PS");
        abteilungen.add("MS/EPV23-PS");
        abteilungen.add("MS/EPV31-PS");
        abteilungen.add("MS/EPV32-PS");
        abteilungen.add("MS/EPV34-PS");
        abteilungen.add("MS/EPV41-PS");
        abteilungen.add("MS/EPV42-PS");
        abteilungen.add("MS/EPV43-PS");
        abteilungen.add("MS/EPV44-PS");
        abteilungen.add("MS/EPV4-PS");
        abteilungen.add("MS/EPV51-PS");
        abteilungen.add("MS/EPV52-PS");
        abteilungen.add("MS/EPV61-PS");
        abteilungen.add("MS/EPV62-PS");
        abteilungen.add("MS/EPV71-PS");
        abteilungen.add("MS/EPV-PS-EP");
        abteilungen.add("MS/EFV41-PS");
        abteilungen.add("PS-EC/ECV1");
        abteilungen.add("PS-EC/ECV2");
        abteilungen.add("PS-EC/ECV3");
        abteilungen.add("PS-EC/ECV5");
        abteilungen.add("PS-EC/ECV-AU1");
        abteilungen.add("PS-EC/ECV-AU2");
        abteilungen.add("PS-EC/ECV-S");
        abteilungen.add("PS-EC/ECX4");
        abteilungen.add("PS-EC/ECX8");
        abteilungen.add("PS-EC/ECX9");
        abteilungen.add("PS-EC/EFV1");
        abteilungen.add("PS-EC/EFV2");
        abteilungen.add("PS-EC/EFV3");
        abteilungen.add("PS-EC/EFV4");
        abteilungen.add("PS-EC/EFX2");
        abteilungen.add("PS-EC/EFX3");
        abteilungen.add("PS-EC/EFX4");
        abteilungen.add("PS-EC/EFX7");
        return abteilungen;
    }

    /**
     * Reads department names from column A of the first sheet of the workbook at the path returned
     * by Model.sharePath. A header text in that column is returned like any other entry. On
     * IOException the trace is printed and whatever was read so far is returned, possibly an empty
     * list, which gives makeDiagram a table with no department rows.
     */
    public static List<String> addDepartmentList() {
        List<String> stringList = new ArrayList<String>();
        String filePath = Model.sharePath("\\\\fileserver.example\\dfs\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_Tool-Share\\97_Tools\\POST\\Listen\\Department_List.xlsx");
        // Open the Excel file
        try (FileInputStream fileInputStream = new FileInputStream(filePath);
             Workbook workbook = WorkbookFactory.create(fileInputStream)) {

            // Assuming the data is in the first sheet (change accordingly)
            Sheet sheet = workbook.getSheetAt(0);

            // Read data from cells and add them to the List until the first blank cell
            // TODO check if headline should be there?
            for (Row row : sheet) {
                // Assuming the data is in the first column (change accordingly)
                Cell cell = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                // Only string cells are collected; a numeric or other non-blank cell is passed
                // over without ending the read.
                if (cell.getCellType() == CellType.STRING) {
                    String cellValue = cell.getStringCellValue();
                    stringList.add(cellValue);
                } else if (cell.getCellType() == CellType.BLANK) {
                    // A blank or missing first cell ends the list, since CREATE_NULL_AS_BLANK
                    // turns a missing cell into a blank one; rows that are not defined at all are
                    // not visited by the row iterator and so do not stop it.
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Order of this list is the row order of the summary table.
        return stringList;
    }

    /**
     * Headers for both impact-analysis sheets; with IFD they read IFD ID, IFD Title, IFD
     * LifeCycleState, IFD Submit Date, User ID, IFD Assignee, Group, IRM IDs.
     */
    private List<String> addImpactChecklistHeaders(String preString) {
        List<String> impactChecklistHeaders = new ArrayList<>();
        impactChecklistHeaders.add(preString + " ID");
        impactChecklistHeaders.add(preString + " Title");
        impactChecklistHeaders.add(preString + " LifeCycleState");
        impactChecklistHeaders.add(preString + " Submit Date");
        impactChecklistHeaders.add("User ID");
        impactChecklistHeaders.add(preString + " Assignee");
        impactChecklistHeaders.add("Group");
        impactChecklistHeaders.add("IRM IDs");
        return impactChecklistHeaders;
    }

    /**
     * Seven headers for the acceptance criteria sheet; index 6 is its wide title column.
     */
    private List<String> addAcceptanceCriteriaHeaders() {
        List<String> acceptanceCriteriaHeaders = new ArrayList<>();
        acceptanceCriteriaHeaders.add("ISW ID");
        acceptanceCriteriaHeaders.add("Assignee");
        acceptanceCriteriaHeaders.add("SubmitDate");
        acceptanceCriteriaHeaders.add("LifeCycleState");
        acceptanceCriteriaHeaders.add("I-FD ID");
        acceptanceCriteriaHeaders.add("I-FD LCS");
        acceptanceCriteriaHeaders.add("Project Title");
        return acceptanceCriteriaHeaders;
    }

    /**
     * Nine headers for the ISW_CBD_Allocation sheet; index 1, ISW Title, is the wide column.
     */
    private List<String> addISWCDBAllocationHeaders() {
        List<String> returnList = new ArrayList<>();
        returnList.add("ISW ID");
        returnList.add("ISW Title");
        returnList.add("ISW LifeCycleState");
        returnList.add("ISW SubmitDate");
        returnList.add("User ID");
        returnList.add("Assignee");
        returnList.add("Group");
        returnList.add("Development Method");
        returnList.add("Allocation");
        return returnList;
    }

    /**
     * Ten headers for the IFD_not_Committed sheet, which uses no wide column.
     */
    private List<String> addIfdNotCommittedHeaders() {
        List<String> returnList = new ArrayList<>();
        returnList.add("ISW ID");
        returnList.add("ISW Title");
        returnList.add("ISW LCS");
        returnList.add("ISW Assignee");
        returnList.add("ISW SubmitDate");
        returnList.add("IFD ID");
        returnList.add("IFD LCS");
        returnList.add("IFD User ID");
        returnList.add("IFD Assignee");
        returnList.add("Group");
        return returnList;
    }

    /**
     * Eight headers for the IFD not closed sheet.
     */
    private List<String> addIfdNotClosedHeaders() {
        List<String> returnList = new ArrayList<>();
        returnList.add("ID");
        returnList.add("Title");
        returnList.add("LCS");
        returnList.add("SubmitDate");
        returnList.add("Assignee Login");
        returnList.add("Assignee");
        returnList.add("Group");
        returnList.add("deviation");
        return returnList;
    }

    /**
     * Ten headers for the ISW Offer Missing sheet.
     */
    private List<String> addASAM_ISW_OfferHeaders() {
        List<String> returnList = new ArrayList<>();
        returnList.add("ISW ID");
        returnList.add("ISW External ID");
        returnList.add("ISW Title");
        returnList.add("ISW LCS");
        returnList.add("ISW SubmitDate");
        returnList.add("ISW ExternalState");
        returnList.add("ISW CommercialQuotationReq");
        returnList.add("ISW User ID");
        returnList.add("ISW Assignee");
        returnList.add("Group");
        return returnList;
    }


    /**
     * Nine headers for the PVER sheet; none of them is set as the wide column.
     */
    private List<String> addPVERCheckHeaders() {

        List<String> PVERHeaders = new ArrayList<>();
        PVERHeaders.add("PVER ID");
        PVERHeaders.add("Title");
        PVERHeaders.add("LifeCycleState");
        PVERHeaders.add("Planned Date");
        PVERHeaders.add("User ID");
        PVERHeaders.add("Assignee");
        PVERHeaders.add("Group");
        PVERHeaders.add("Responsible Supplier Department");
        PVERHeaders.add("Project Title");

        return PVERHeaders;
    }

    /**
     * Nine headers for the Severity Check sheet; index 1, Title, gets the wide width.
     */
    private List<String> addPRMHeaders() {
        List<String> PRMHeaders = new ArrayList<>();
        PRMHeaders.add("ISW ID");
        PRMHeaders.add("Title");
        PRMHeaders.add("ISW LCS");
        PRMHeaders.add("User ID");
        PRMHeaders.add("ISW Assignee");
        PRMHeaders.add("Group");
        PRMHeaders.add("Submit Date");
        PRMHeaders.add("Category");
        PRMHeaders.add("Severity");

        return PRMHeaders;
    }

    /**
     * Nine headers for the Specified Check sheet. Data cells are written by declared field
     * position, not by name, so this order has to match the field order of the objects in the map
     * for values to land under the right header.
     */
    private List<String> addSpecCheckHeaders() {
        List<String> specCheckHeaders = new ArrayList<>();
        specCheckHeaders.add("External ID");
        specCheckHeaders.add("ISW ID");
        specCheckHeaders.add("Title");
        specCheckHeaders.add("LifeCycleState");
        specCheckHeaders.add("Submit Date");
        specCheckHeaders.add("User ID");
        specCheckHeaders.add("Assignee");
        specCheckHeaders.add("Group");
        specCheckHeaders.add("External State");
        return specCheckHeaders;
    }


    /**
     * Nine BC Check headers; index 1, Title, is the wide column.
     */
    private List<String> addBCCheckHeaders() {
        List<String> BCCheckHeaders = new ArrayList<>();
        BCCheckHeaders.add("BC ID");
        BCCheckHeaders.add("Title");
        BCCheckHeaders.add("Planned Date");
        BCCheckHeaders.add("LifeCycleState");
        BCCheckHeaders.add("Project Title");
        BCCheckHeaders.add("Responsible At Supplier");
        BCCheckHeaders.add("User ID");
        BCCheckHeaders.add("Assignee");
        BCCheckHeaders.add("Group");
        return BCCheckHeaders;
    }

    /**
     * Nine Open Workitems headers; index 2, Title, is the wide column.
     */
    private List<String> addOpenWorkitemsHeaders() {
        List<String> openWorkitemsHeaders = new ArrayList<>();
        openWorkitemsHeaders.add("Workitem ID");
        openWorkitemsHeaders.add("Type");
        openWorkitemsHeaders.add("Title");
        openWorkitemsHeaders.add("User ID");
        openWorkitemsHeaders.add("Assignee");
        openWorkitemsHeaders.add("Group");
        openWorkitemsHeaders.add("LifeCycleState");
        openWorkitemsHeaders.add("Planned Date");
        openWorkitemsHeaders.add("Project Leader");
        return openWorkitemsHeaders;
    }


    /**
     * Six Affected Issue headers; index 2, Title, is the wide column.
     */
    private List<String> addAffectedIssueHeaders() {
        List<String> affectedIssueHeader = new ArrayList<>();
        affectedIssueHeader.add("ISW ID");
        affectedIssueHeader.add("External ID");
        affectedIssueHeader.add("Title");
        affectedIssueHeader.add("User ID");
        affectedIssueHeader.add("Assignee");
        affectedIssueHeader.add("Group");
        return affectedIssueHeader;
    }


    /**
     * Nine headers for the close-IFD sheet.
     */
    private List<String> addCloseIfdHeaders() {
        List<String> closeIfdHeader = new ArrayList<>();
        closeIfdHeader.add("IFD ID");
        closeIfdHeader.add("LifeCycleState");
        closeIfdHeader.add("User ID");
        closeIfdHeader.add("I-FD Assignee");
        closeIfdHeader.add("Group");
        closeIfdHeader.add("I-SW Assignee");
        closeIfdHeader.add("Project Leader");
        closeIfdHeader.add("I-SW External State");
        closeIfdHeader.add("Submit Date");
        return closeIfdHeader;
    }


    /**
     * Fifteen headers for the Development Method sheet, the longest header row here; the last five
     * carry the hasChildren prefix.
     */
    private List<String> addDevelopmentMethodHeaders() {
        List<String> developmentMethodHeader = new ArrayList<>();
        developmentMethodHeader.add("ISW ID");
        developmentMethodHeader.add("Title");
        developmentMethodHeader.add("LifeCycleState");
        developmentMethodHeader.add("Submit Date");
        developmentMethodHeader.add("User ID");
        developmentMethodHeader.add("Assignee");
        developmentMethodHeader.add("Group");
        developmentMethodHeader.add("Development Method");
        developmentMethodHeader.add("Allocation");
        developmentMethodHeader.add("Tags");
        developmentMethodHeader.add("hasChildren.id");
        developmentMethodHeader.add("hasChildren.LifeCycleState");
        developmentMethodHeader.add("hasChildren.DevelopmentMethod");
        developmentMethodHeader.add("hasChildren.Allocation");
        developmentMethodHeader.add("hasChildren.Tags");
        return developmentMethodHeader;
    }


    /**
     * Ten headers for the FMEA sheet.
     */
    private List<String> addFMEACheckHeaders() {
        List<String> fmeaCheckHeaders = new ArrayList<>();
        fmeaCheckHeaders.add("ISW ID");
        fmeaCheckHeaders.add("Title");
        fmeaCheckHeaders.add("SubmitDate");
        fmeaCheckHeaders.add("LifeCycleState");
        fmeaCheckHeaders.add("IRM LifeCycleState");
        fmeaCheckHeaders.add("PST LifeCycleState");
        fmeaCheckHeaders.add("User ID");
        fmeaCheckHeaders.add("Assignee");
        fmeaCheckHeaders.add("Group");
        fmeaCheckHeaders.add("PlannedDate");
        return fmeaCheckHeaders;
    }


    /**
     * Eleven headers for the Pilot Check sheet.
     */
    private List<String> addPilotCheckISWCheckHeaders() {
        List<String> pilotCheckHeaders = new ArrayList<>();
        pilotCheckHeaders.add("ISW ID");
        pilotCheckHeaders.add("Title");
        pilotCheckHeaders.add("SubmitDate");
        pilotCheckHeaders.add("LifeCycleState");
        pilotCheckHeaders.add("User ID");
        pilotCheckHeaders.add("Assignee");
        pilotCheckHeaders.add("Group");
        pilotCheckHeaders.add("ExternalID");
        pilotCheckHeaders.add("ExternalState");
        pilotCheckHeaders.add("ExternalExchangeWorkflow");
        pilotCheckHeaders.add("Pilot Check");
        return pilotCheckHeaders;
    }


    /**
     * Three headers for the filterless sheet, which gets no autofilter.
     */
    private List<String> addFilterlessHeaders() {
        List<String> filterlessHeaders = new ArrayList<>();
        filterlessHeaders.add("id");
        filterlessHeaders.add("LifeCycleState");
        filterlessHeaders.add("Assignee");

        return filterlessHeaders;
    }

    /**
     * Nine headers for the System Qualification Test sheet, the same texts as the system
     * requirement list below.
     */
    private List<String> addECUSystemTestHeaders() {
        List<String> ecuSystemTestHeaders = new ArrayList<>();
        ecuSystemTestHeaders.add("ISW ID");
        ecuSystemTestHeaders.add("Title");
        ecuSystemTestHeaders.add("LifeCycleState");
        ecuSystemTestHeaders.add("Category");
        ecuSystemTestHeaders.add("User ID");
        ecuSystemTestHeaders.add("Assignee");
        ecuSystemTestHeaders.add("Group");
        ecuSystemTestHeaders.add("Submit Date");
        ecuSystemTestHeaders.add("Allocation");
        return ecuSystemTestHeaders;
    }

    private List<String> addECUSystemReqHeaders() {
        List<String> ecuSystemReqHeaders = new ArrayList<>();
        ecuSystemReqHeaders.add("ISW ID");
        ecuSystemReqHeaders.add("Title");
        ecuSystemReqHeaders.add("LifeCycleState");
        ecuSystemReqHeaders.add("Category");
        ecuSystemReqHeaders.add("User ID");
        ecuSystemReqHeaders.add("Assignee");
        ecuSystemReqHeaders.add("Group");
        ecuSystemReqHeaders.add("Submit Date");
        ecuSystemReqHeaders.add("Allocation");

        return ecuSystemReqHeaders;
    }

    /**
     * Twelve headers covering ISW fields, the PST item and three SysArch columns.
     */
    private List<String> addECUSystemReq2Headers() {
        List<String> ecuSystemReqHeaders = new ArrayList<>();
        ecuSystemReqHeaders.add("ISW ID");
        ecuSystemReqHeaders.add("ISW Title");
        ecuSystemReqHeaders.add("ISW LCS");
        ecuSystemReqHeaders.add("ISW Assignee");
        ecuSystemReqHeaders.add("ISW Submit Date");
        ecuSystemReqHeaders.add("ISW Category");
        ecuSystemReqHeaders.add("ISW Allocation");
        ecuSystemReqHeaders.add("PST ID (Workitem Missing)");
        ecuSystemReqHeaders.add("PST Title (Workitem Missing)");
        ecuSystemReqHeaders.add("SysArch");
        ecuSystemReqHeaders.add("SysArchLogin");
        ecuSystemReqHeaders.add("SysArchGroup");

        return ecuSystemReqHeaders;
    }

    /**
     * Eight headers for the ASAM_ISW_LCS_New sheet.
     */
    private List<String> addIswLcsHeaders() {
        List<String> IswLcsHeaders = new ArrayList<>();
        IswLcsHeaders.add("ISW ID");
        IswLcsHeaders.add("Title");
        IswLcsHeaders.add("LifeCycleState");
        IswLcsHeaders.add("User ID");
        IswLcsHeaders.add("Assignee");
        IswLcsHeaders.add("Group");
        IswLcsHeaders.add("SubmitDate");
        IswLcsHeaders.add("Evaluation delay category");
        return IswLcsHeaders;
    }


    // method to define the style of the header row of the table
    private CellStyle setBaseCellStyle(int r, int g, int b, Color borderColor) {
        // The colour map of this workbook's styles, used to build the fill and border colours of
        // the style.
        IndexedColorMap colorMap = workbook.getStylesSource().getIndexedColors();

        //Create the font
        XSSFFont defaultFont = workbook.createFont();
        // Bold 10-point Arial in black for header text.
        defaultFont.setFontHeightInPoints((short) 10);
        defaultFont.setFontName("Arial");
        defaultFont.setColor(IndexedColors.BLACK.getIndex());
        defaultFont.setBold(true);

        // set variables to apply into the CellStyle
        XSSFCellStyle cellStyle = workbook.createCellStyle();
        // Solid fill in the RGB given by r, g and b; every caller here passes 244, 176, 132.
        XSSFColor foregroundColor = new XSSFColor(new Color(r, g, b), colorMap);
        cellStyle.setFillForegroundColor(foregroundColor);
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        cellStyle.setFont(defaultFont);

        // create border style
        XSSFColor xssfBorderColor = new XSSFColor(borderColor, colorMap);
        // Thin border on all four sides in borderColor.
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBottomBorderColor(xssfBorderColor);

        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setLeftBorderColor(xssfBorderColor);

        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setRightBorderColor(xssfBorderColor);

        cellStyle.setBorderTop(BorderStyle.THIN);
        cellStyle.setTopBorderColor(xssfBorderColor);

        return cellStyle;
    }

    // method to autosize columns of sheet
    private void autoSizeColumns(int headerId, XSSFSheet Sheet, int titleColNum) {
        // Covers columns 0 to headerId inclusive, e.g. columns 0 to 9 when headerId is 9.
        for (int i = 0; i <= headerId; i++) {
            // The matching index gets 100 characters of width, at 256 units per character, instead
            // of auto-size; titleColNum -1 matches no column.
            if (i == titleColNum) {
                // Set a fixed width for the title column
                // units of the width parameter is 256ths of a character width
                Sheet.setColumnWidth(i, 256 * 100);

                // Set text wrapping for the title column
                CellStyle cellStyle = Sheet.getColumnStyle(i);
                // Wrapping lets long titles break into several lines inside the fixed width.
                cellStyle.setWrapText(true);
                Sheet.setDefaultColumnStyle(i, cellStyle);
            } else
                Sheet.autoSizeColumn(i);
        }
    }


    /**
     * Replaces the sheet named Model.firstSheetName with a copy of the Overview sheet of a
     * template workbook on the share, then writes the result file without opening it. Values, row
     * heights, hyperlinks and styles are copied and row 1 columns A to E are merged. A failure to
     * read the template is printed and the still empty sheet is written anyway.
     */
    public void insertFirstSheet() {
        loadWorkbook();
        ValidateWorkbook(Model.firstSheetName);
        // overview sheet copied from the template file
        XSSFSheet firstSheet = workbook.createSheet(Model.firstSheetName);

        // open workbook from other file
        FileInputStream sourceFile = null;
        try {
            sourceFile = new FileInputStream(Model.sharePath("\\\\fileserver.example\\dfs\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_Tool-Share\\97_Tools\\POST\\POST_FirstSheet.xlsx"));
            Workbook sourceWorkbook = new XSSFWorkbook(sourceFile);
            // open sheet from source workbook, !!IMPORTANT!! on pay attention to exact name of sheet
            Sheet sourceSheet = sourceWorkbook.getSheet("Overview");

            // Maps a source style index to its clone in this workbook, so each distinct source
            // style is cloned once however many cells use it.
            Map<Integer, CellStyle> styleMap = new HashMap<>();

            // Target rows keep the source row indexes, so gaps in the template stay gaps here.
            for (int rowIndex = sourceSheet.getFirstRowNum(); rowIndex <= sourceSheet.getLastRowNum(); rowIndex++) {
                Row sourceRow = sourceSheet.getRow(rowIndex);
                if (sourceRow != null) {
                    Row targetRow = firstSheet.createRow(rowIndex);
                    targetRow.setHeight(sourceRow.getHeight());
                    // getLastCellNum is one past the last cell, hence the strict less-than.
                    for (int cellIndex = sourceRow.getFirstCellNum(); cellIndex < sourceRow.getLastCellNum(); cellIndex++) {
                        Cell sourceCell = sourceRow.getCell(cellIndex);
                        if (sourceCell != null) {
                            CellType cellType = sourceCell.getCellType();
                            if (cellType != CellType.BLANK) {
                                // Every non-blank cell is read as a string; a numeric cell read
                                // this way throws IllegalStateException, which the IOException
                                // catch below does not handle.
                                String cellValue = sourceCell.getStringCellValue();
                                Cell targetCell = targetRow.createCell(cellIndex, cellType);
                                targetCell.setCellValue(cellValue);

                                // Copy Hyperlink
                                Hyperlink sourceHyperlink = sourceCell.getHyperlink();
                                if (sourceHyperlink != null) {
                                    CreationHelper creationHelper = workbook.getCreationHelper();
                                    // The link is rebuilt in this workbook from the source's type,
                                    // address and label.
                                    Hyperlink targetHyperlink = creationHelper.createHyperlink(sourceHyperlink.getType());
                                    targetHyperlink.setAddress(sourceHyperlink.getAddress());
                                    targetHyperlink.setLabel(sourceHyperlink.getLabel());
                                    targetCell.setHyperlink(targetHyperlink);
                                }

                                // Check if the style has already been created
                                CellStyle sourceStyle = sourceCell.getCellStyle();
                                Integer styleIndex = (int) sourceStyle.getIndex();
                                CellStyle targetStyle = styleMap.get(styleIndex);
                                if (targetStyle == null) {
                                    // If the style hasn't been created, create it and put it in the map
                                    targetStyle = workbook.createCellStyle();
                                    // Copies the source style's settings into the new style of
                                    // this workbook.
                                    targetStyle.cloneStyleFrom(sourceStyle);
                                    styleMap.put(styleIndex, targetStyle);
                                }

                                // Set the style for the target cell
                                targetCell.setCellStyle(targetStyle);
                            }
                        }
                    }
                }
            }
            // Define the range of rows and columns to merge (0-based)
            int firstRow = 0;  // Row number of the first cell
            int lastRow = 0;   // Row number of the last cell
            int firstCol = 0;  // Column number of the first cell
            int lastCol = 4;   // Column number of the last cell

            // Create a CellRangeAddress representing the cells to be merged
            CellRangeAddress mergedRegion = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
            // Add the merged region to the sheet
            firstSheet.addMergedRegion(mergedRegion);

            //TODO autosize also work?
            for (int columnIndex = sourceSheet.getFirstRowNum(); columnIndex <= sourceSheet.getLastRowNum(); columnIndex++) {
                firstSheet.setColumnWidth(columnIndex, sourceSheet.getColumnWidth(columnIndex));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even when the template could not be read; auto false means no opening and a
        // blocking retry on failure.
        createResultFile(Model.ResultFileName, true, false);
    }

    /**
     * Builds the FC_FnCCat sheet for ObjectType.FnCCat_FC and the ISW_FnCCat sheet for any other
     * value by copying visible rows of a template sheet, filtered by Model.useCase. Each kept data
     * row's assignee is appended to a Model list whose size becomes the sheet's counter and feeds
     * the summary table. Each branch reloads the workbook first and writes the result file at its
     * end.
     */
    public void insertFnCCatSheet(ObjectType check) {
        if (check.equals(ObjectType.FnCCat_FC)) {
            // Reload from disk before adding, so this sheet is built on the last written state.
            loadWorkbook();
            ValidateWorkbook("FC_FnCCat");
            XSSFSheet firstSheet = workbook.createSheet("FC_FnCCat");

            FileInputStream sourceFile = null;
            try {
                sourceFile = new FileInputStream(Model.sharePath("\\\\fileserver.example\\dfs\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\Post_Excel_Checks\\FC_Rel_FnCCat.xlsx"));
                Workbook sourceWorkbook = new XSSFWorkbook(sourceFile);
                // open sheet from source workbook, !!IMPORTANT!! on pay attention to exact name of sheet
                Sheet sourceSheet = sourceWorkbook.getSheet("FC_FnCCat");
                for (int rowIndex = sourceSheet.getFirstRowNum(); rowIndex <= sourceSheet.getLastRowNum(); rowIndex++) {
                    Row sourceRow = sourceSheet.getRow(rowIndex);
                    // Rows hidden with zero height in the template are skipped.
                    if (sourceRow != null && !sourceRow.getZeroHeight()) {
                        // check for user in assignee column
                        Cell assigneeCell = sourceRow.getCell(4);
                        // A row whose assignee cell, column E here, is missing or blank is not
                        // copied at all, header row included.
                        if (assigneeCell != null && assigneeCell.getCellType() != CellType.BLANK) {
                            String assignee = assigneeCell.getStringCellValue();

                            // Use case 1.1 keeps only rows assigned to the current user name; row
                            // 0 always passes as the header.
                            if (Model.useCase.equals("1.1")) {
                                if (!assignee.equals(UserAndMailHandler.getUserName()) && rowIndex != 0) {
                                    continue;
                                }
                            } else if (Model.useCase.equals("1.2")) {
                                // Use case 1.2 keeps rows whose assignee group equals the current
                                // user's group, and a group of NOT VALID drops the row even when
                                // both sides match; any other use case keeps every visible row.
                                String assigneeGroupName = UserFilterHandler.getGroupNameOfAssignee(assignee);
                                if (!assigneeGroupName.equals(UserFilterHandler.getGroupNameOfAssignee(UserAndMailHandler.getUserName())) || assigneeGroupName.equals("NOT VALID")) {
                                    if (rowIndex != 0) {
                                        continue;
                                    }
                                }
                            }

                            // Header row and empty assignees excluded; this only appends, so the
                            // counter below is the size of everything in the list at that point.
                            if (rowIndex != 0 && assignee.length() > 0) {
                                Model.FnCCat_FD_assignees.add(assignee);
                            }


                            // Same row index as in the template, e.g. keeping rows 0, 3 and 7
                            // leaves rows 1 to 2 and 4 to 6 empty in the result.
                            Row targetRow = firstSheet.createRow(rowIndex);
                            for (int cellIndex = sourceRow.getFirstCellNum(); cellIndex < sourceRow.getLastCellNum(); cellIndex++) {
                                Cell sourceCell = sourceRow.getCell(cellIndex);
                                if (sourceCell != null) {
                                    CellType cellType = sourceCell.getCellType();
                                    if (cellType != CellType.BLANK) {
                                        // Cells are read as text, so a numeric template cell
                                        // throws IllegalStateException, which the IOException
                                        // catch does not handle.
                                        String cellValue = sourceCell.getStringCellValue();
                                        Cell targetCell = targetRow.createCell(cellIndex, cellType);
                                        targetCell.setCellValue(cellValue);

                                        Pattern pattern = Pattern.compile("^RQONE\\d{8}$");
                                        // Text that exactly matches the pattern becomes a blue,
                                        // wrapped hyperlink cell with its own new style.
                                        if (pattern.matcher(cellValue).matches()) {
                                            CreationHelper createHelper = workbook.getCreationHelper();
                                            Hyperlink link = createHelper.createHyperlink(HyperlinkType.URL);
                                            link.setAddress("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + cellValue + "?format=HTML&noframes=true");
                                            targetCell.setHyperlink(link);
                                            XSSFCellStyle style = workbook.createCellStyle();
                                            Font font = workbook.createFont();
                                            font.setColor(IndexedColors.BLUE.getIndex());
                                            style.setFont(font);
                                            style.setWrapText(true);
                                            targetCell.setCellStyle(style);
                                        }

                                        // A header style is built for every copied cell but
                                        // applied only on row 0, where it replaces any link style.
                                        CellStyle headerStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                                        // Autofilter over A1:F1, set again on each copied cell.
                                        firstSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, 5));
                                        if (rowIndex == 0) {
                                            targetCell.setCellStyle(headerStyle);
                                            targetRow.setHeight((short) 495);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Column widths are copied for as many columns as the template's first row has
                // cells.
                for (int columnIndex = 0; columnIndex < sourceSheet.getRow(sourceSheet.getFirstRowNum()).getLastCellNum(); columnIndex++) {
                    firstSheet.setColumnWidth(columnIndex, sourceSheet.getColumnWidth(columnIndex));
                }

                // Create counter
                Model.FnCCat_FCCounter = Model.FnCCat_FD_assignees.size();
                // Red tab whenever at least one assignee was collected.
                if (Model.FnCCat_FCCounter > 0) {
                    firstSheet.setTabColor(red);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Written even after an IOException reading the template.
            createResultFile(Model.ResultFileName, true, false);

        } else {


            // ISW branch: the same flow with the ISW template, assignee column F, an autofilter
            // over A1:J1 and the ISW assignee list.
            loadWorkbook();
            ValidateWorkbook("ISW_FnCCat");
            XSSFSheet firstSheet = workbook.createSheet("ISW_FnCCat");
            FileInputStream sourceFile = null;
            try {
                sourceFile = new FileInputStream(Model.sharePath("\\\\fileserver.example\\dfs\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\Post_Excel_Checks\\ISW_FnCCat.xlsx"));
                Workbook sourceWorkbook = new XSSFWorkbook(sourceFile);
                // open sheet from source workbook, !!IMPORTANT!! on pay attention to exact name of sheet
                Sheet sourceSheet = sourceWorkbook.getSheet("ISW_FnCCat");
                for (int rowIndex = sourceSheet.getFirstRowNum(); rowIndex <= sourceSheet.getLastRowNum(); rowIndex++) {
                    Row sourceRow = sourceSheet.getRow(rowIndex);
                    if (sourceRow != null && !sourceRow.getZeroHeight()) {
                        // check for user in assignee column
                        Cell assigneeCell = sourceRow.getCell(5);
                        if (assigneeCell != null && assigneeCell.getCellType() != CellType.BLANK) {
                            String assignee = assigneeCell.getStringCellValue();

                            if (Model.useCase.equals("1.1")) {
                                if (!assignee.equals(UserAndMailHandler.getUserName()) && rowIndex != 0) {
                                    continue;
                                }
                            } else if (Model.useCase.equals("1.2")) {
                                String assigneeGroupName = UserFilterHandler.getGroupNameOfAssignee(assignee);
                                if (!assigneeGroupName.equals(UserFilterHandler.getGroupNameOfAssignee(UserAndMailHandler.getUserName())) || assigneeGroupName.equals("NOT VALID")) {
                                    if (rowIndex != 0) {
                                        continue;
                                    }
                                }
                            }

                            if (rowIndex != 0 && assignee.length() > 0) {
                                Model.FnCCat_ISW_assignees.add(assignee);
                            }


                            Row targetRow = firstSheet.createRow(rowIndex);
                            for (int cellIndex = sourceRow.getFirstCellNum(); cellIndex < sourceRow.getLastCellNum(); cellIndex++) {
                                Cell sourceCell = sourceRow.getCell(cellIndex);
                                if (sourceCell != null) {
                                    CellType cellType = sourceCell.getCellType();
                                    if (cellType != CellType.BLANK) {
                                        String cellValue = sourceCell.getStringCellValue();
                                        Cell targetCell = targetRow.createCell(cellIndex, cellType);
                                        targetCell.setCellValue(cellValue);

                                        Pattern pattern = Pattern.compile("^RQONE\\d{8}$");
                                        if (pattern.matcher(cellValue).matches()) {
                                            CreationHelper createHelper = workbook.getCreationHelper();
                                            Hyperlink link = createHelper.createHyperlink(HyperlinkType.URL);
                                            link.setAddress("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + cellValue + "?format=HTML&noframes=true");
                                            targetCell.setHyperlink(link);
                                            XSSFCellStyle style = workbook.createCellStyle();
                                            Font font = workbook.createFont();
                                            font.setColor(IndexedColors.BLUE.getIndex());
                                            style.setFont(font);
                                            style.setWrapText(true);
                                            targetCell.setCellStyle(style);
                                        }

                                        CellStyle headerStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                                        firstSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, 9));
                                        if (rowIndex == 0) {
                                            targetCell.setCellStyle(headerStyle);
                                            targetRow.setHeight((short) 495);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                for (int columnIndex = 0; columnIndex < sourceSheet.getRow(sourceSheet.getFirstRowNum()).getLastCellNum(); columnIndex++) {
                    firstSheet.setColumnWidth(columnIndex, sourceSheet.getColumnWidth(columnIndex));
                }

                // Create counter
                Model.FnCCat_ISWCounter = Model.FnCCat_ISW_assignees.size();
                if (Model.FnCCat_ISWCounter > 0) {
                    firstSheet.setTabColor(red);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            createResultFile(Model.ResultFileName, true, false);
        }
    }

    /**
     * Builds the System Req._Workitems sheet from the template sheet named ECU System Worki.
     * Check, with the same use-case filter as insertFnCCatSheet and the assignee in column J.
     * Every copied cell wraps, links are made only in column A and row 0 gets the header style.
     * The collected assignees feed column 15 of the summary table.
     */
    public void insertECUSysWorkiSheet(ObjectType check) {
        loadWorkbook();
        ValidateWorkbook("System Req._Workitems");
        XSSFSheet firstSheet = workbook.createSheet("System Req._Workitems");

        FileInputStream sourceFile = null;
        try {
            sourceFile = new FileInputStream(Model.sharePath("\\\\fileserver.example\\dfs\\DfsDE\\DIV\\DGS\\08\\EC\\21_ECV\\Global\\92_TOO~1\\97_Tools\\POST\\Post_Excel_Checks\\System Req._Workitems.xlsx"));
            Workbook sourceWorkbook = new XSSFWorkbook(sourceFile);
            // open sheet from source workbook, !!IMPORTANT!! on pay attention to exact name of sheet
            Sheet sourceSheet = sourceWorkbook.getSheet("ECU System Worki. Check");
            // This inner catch takes any exception from row copying, so a bad cell stops the copy
            // while the widths, counter and write below still run.
            try {
                for (int rowIndex = sourceSheet.getFirstRowNum(); rowIndex <= sourceSheet.getLastRowNum(); rowIndex++) {
                    Row sourceRow = sourceSheet.getRow(rowIndex);
                    if (sourceRow != null) {
                        // check for user in assignee column
                        Cell assigneeCell = sourceRow.getCell(9);
                        // Only string assignee cells qualify; unlike the FnCCat sheets, an empty
                        // string assignee is still appended below.
                        if (assigneeCell != null && assigneeCell.getCellType() == CellType.STRING) {
                            String assignee = assigneeCell.getStringCellValue();
                            if (Model.useCase.equals("1.1")) {
                                if (!assignee.equals(UserAndMailHandler.getUserName()) && rowIndex != 0) {
                                    continue;
                                }
                            } else if (Model.useCase.equals("1.2")) {
                                String assigneeGroupName = UserFilterHandler.getGroupNameOfAssignee(assignee);
                                if (!assigneeGroupName.equals(UserFilterHandler.getGroupNameOfAssignee(UserAndMailHandler.getUserName())) || assigneeGroupName.equals("NOT VALID")) {
                                    if (rowIndex != 0) {
                                        continue;
                                    }
                                }
                            }

                            if (rowIndex != 0) {
                                Model.ECuSystemReqWorkitem_assignees.add(assignee);
                            }


                            Row targetRow = firstSheet.createRow(rowIndex);
                            for (int cellIndex = sourceRow.getFirstCellNum(); cellIndex < sourceRow.getLastCellNum(); cellIndex++) {
                                Cell sourceCell = sourceRow.getCell(cellIndex);
                                if (sourceCell != null) {
                                    CellType cellType = sourceCell.getCellType();
                                    if (cellType != CellType.BLANK) {
                                        String cellValue = sourceCell.getStringCellValue();
                                        // Turns line feeds inside cell text into the platform line
                                        // separator.
                                        cellValue = cellValue.replace("\n", System.lineSeparator());
                                        Cell targetCell = targetRow.createCell(cellIndex, cellType);
                                        targetCell.setCellValue(cellValue);

                                        // Every copied cell gets a new wrap style, replaced below
                                        // for link and header cells.
                                        CellStyle Cstyle = workbook.createCellStyle();
                                        Cstyle.setWrapText(true);
                                        targetCell.setCellStyle(Cstyle);

                                        Pattern pattern = Pattern.compile("^RQONE\\d{8}$");
                                        // Links are only made for matching text in column A.
                                        if (pattern.matcher(cellValue).matches() && cellIndex == 0) {
                                            CreationHelper createHelper = workbook.getCreationHelper();
                                            Hyperlink link = createHelper.createHyperlink(HyperlinkType.URL);
                                            link.setAddress("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + cellValue + "?format=HTML&noframes=true");
                                            targetCell.setHyperlink(link);
                                            XSSFCellStyle style = workbook.createCellStyle();
                                            Font font = workbook.createFont();
                                            font.setColor(IndexedColors.BLUE.getIndex());
                                            style.setFont(font);
                                            style.setWrapText(true);
                                            targetCell.setCellStyle(style);
                                        }

                                        CellStyle headerStyle = setBaseCellStyle(244, 176, 132, Color.BLACK);
                                        // Autofilter spans A1:L1.
                                        firstSheet.setAutoFilter(new CellRangeAddress(0, 0, 0, 11));
                                        if (rowIndex == 0) {
                                            targetCell.setCellStyle(headerStyle);
                                            targetRow.setHeight((short) 495);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the inner catch, so widths are copied even when copying stopped early.
            for (int columnIndex = 0; columnIndex < sourceSheet.getRow(sourceSheet.getFirstRowNum()).getLastCellNum(); columnIndex++) {
                firstSheet.setColumnWidth(columnIndex, sourceSheet.getColumnWidth(columnIndex));
            }

            // Create counter
            Model.ECUSystemReqWiCounter = Model.ECuSystemReqWorkitem_assignees.size();
            // Red tab when at least one workitem assignee was collected.
            if (Model.ECUSystemReqWiCounter > 0) {
                firstSheet.setTabColor(red);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Written once at the end, even after an IOException opening the template.
        createResultFile(Model.ResultFileName, true, false);

    }
}
