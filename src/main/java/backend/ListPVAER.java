/*
 * Holds one record of eleven text fields plus an integer id, and exports a list of such records to
 * a single-sheet .xlsx workbook. pvaerExcelExport picks one of two header sets by fileType, writes
 * a bold, orange-filled header row with an auto-filter, then fills one bordered row per record in
 * list order, and finally saves the workbook to the given file. Failures while building a record's
 * row are logged through PSTList.writeLog and PSTLogXml.LogXml and then skipped, while a failed
 * save is logged and rethrown. Logging switches and targets are passed in on each call, and no
 * state is shared between calls.
 */
package backend;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ListPVAER {

    /**
     * The only field that is neither final nor private, and the export below never reads it.
     */
    int id;
    private final String rqid;
    private final String Title;
    private final String Type;
    private final String ExternalDescription;
    private final String ExternalTitle;
    private final String login_name;
    private final String Category;
    private final String Project_Title;
    private final String belongsToProject_Tags;
    private final String Derivatives;
    private final String PlannedDate;

    /**
     * Stores each argument as given, without checks; a null belongsToProject_Tags later makes the
     * length check in the export throw, which the per-row handler catches.
     */
    public ListPVAER(int id, String rqid, String Title, String Type, String ExternalDescription,
            String ExternalTitle, String login_name, String Category, String Project_Title,
            String belongsToProject_Tags, String Derivatives, String PlannedDate) {
        this.id = id;
        this.rqid = rqid;
        this.Title = Title;
        this.Type = Type;
        this.ExternalDescription = ExternalDescription;
        this.ExternalTitle = ExternalTitle;
        this.login_name = login_name;
        this.Category = Category;
        this.Project_Title = Project_Title;
        this.belongsToProject_Tags = belongsToProject_Tags;
        this.Derivatives = Derivatives;
        this.PlannedDate = PlannedDate;
    }

    //getter
    public int getid() {
        return id;
    }

    //getter
    public String getrqid() {
        return rqid;
    }

    //getter
    public String getTitle() {
        return Title;
    }

    //getter
    public String getType() {
        return Type;
    }

    //getter
    public String getExternalDescription() {
        return ExternalDescription;
    }

    //getter
    public String getExternalTitle() {
        return ExternalTitle;
    }

    //getter
    public String getlogin_name() {
        return login_name;
    }

    //getter
    public String getCategory() {
        return Category;
    }

    //getter
    public String getProject_Title() {
        return Project_Title;
    }

    //getter
    public String getbelongsToProject_Tags() {
        return belongsToProject_Tags;
    }

    //getter
    public String getDerivatives() {
        return Derivatives;
    }

    //getter
    public String getPlannedDate() {
        return PlannedDate;
    }

    /**
     * Builds the whole workbook in memory and writes it to outputFile at the end; fileType 0 or 1
     * selects the header set and what column 9 holds. An empty outList only logs, when LOG_TO_TXT
     * is set, and returns without creating the file.
     */
    public static void pvaerExcelExport(
            List<ListPVAER> outList,
            File outputFile,
            int fileType,
            boolean LOG_TO_TXT,
            boolean LOG_TO_XML,
            String LOG_TXT_DIR,
            String XML_FILE) throws FileNotFoundException, IOException {
        if (outList.isEmpty()) {
            if (LOG_TO_TXT) {
                PSTList.writeLog("Liste leer Programm wurde abgebrochen", LOG_TXT_DIR);
            }
            return;
        }

        // The workbook is closed when this block exits, both after the save below and when that
        // save rethrows.
        try (
                XSSFWorkbook workbook = new XSSFWorkbook();) {

            XSSFSheet spreadsheet = workbook.createSheet("MainSheet");
            XSSFRow headerRow = spreadsheet.createRow(0);
            //Ueberschriften
            XSSFCellStyle ueberschrift = workbook.createCellStyle();
            ueberschrift.setBorderTop(BorderStyle.THICK);
            ueberschrift.setBorderLeft(BorderStyle.THICK);
            ueberschrift.setBorderRight(BorderStyle.THICK);
            ueberschrift.setBorderBottom(BorderStyle.THICK);
            Font font = workbook.createFont();
            font.setBold(true);
            font.setFontHeightInPoints((short) 13);
            ueberschrift.setFont(font);
            ueberschrift.setAlignment(HorizontalAlignment.CENTER);
            ueberschrift.setVerticalAlignment(VerticalAlignment.CENTER);
            ueberschrift.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
            ueberschrift.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            // Used only as the auto-filter's last row: with 3 records the filter covers rows 0 to
            // 3, header included, across columns 0 to 10.
            int rowCount = outList.size();

            //Überschriften für verschiedene Exporte
            List<PSTColumn> column = new ArrayList<>();
            // Both header sets have 11 columns and differ only in the name of column 3; any other
            // fileType leaves the list empty.
            switch (fileType) {
                case 0:
                    // Each PSTColumn gives a position, header text and width; setColumnWidth takes
                    // units of 1/256 of a character, so 4000 is about 15 characters and 7000 about
                    // 27.
                    column.add(new PSTColumn(0, "id", 4000));
                    column.add(new PSTColumn(1, "Title", 7000));
                    column.add(new PSTColumn(2, "Type", 7000));
                    column.add(new PSTColumn(3, "ExternalDescription", 4000));
                    column.add(new PSTColumn(4, "ExternalTitle", 4000));
                    column.add(new PSTColumn(5, "login_name", 7000));
                    column.add(new PSTColumn(6, "Category", 7000));
                    column.add(new PSTColumn(7, "Project-Title", 4000));
                    column.add(new PSTColumn(8, "belongsToProject.Tags", 4000));
                    column.add(new PSTColumn(9, "Derivatives", 4000));
                    column.add(new PSTColumn(10, "PlannedDate", 4000));
                    break;
                case 1:
                    column.add(new PSTColumn(0, "id", 4000));
                    column.add(new PSTColumn(1, "Title", 7000));
                    column.add(new PSTColumn(2, "Type", 7000));
                    // Only the header differs: column 3 is filled from ExternalDescription under
                    // both header sets.
                    column.add(new PSTColumn(3, "External_ID", 4000));
                    column.add(new PSTColumn(4, "ExternalTitle", 4000));
                    column.add(new PSTColumn(5, "login_name", 7000));
                    column.add(new PSTColumn(6, "Category", 7000));
                    column.add(new PSTColumn(7, "Project-Title", 4000));
                    column.add(new PSTColumn(8, "belongsToProject.Tags", 4000));
                    column.add(new PSTColumn(9, "Derivatives", 4000));
                    column.add(new PSTColumn(10, "PlannedDate", 4000));
                    break;

            }

            //AutoFilter über die max Spalten und Reihen setzen
            spreadsheet.setAutoFilter(new CellRangeAddress(0, rowCount, 0, column.size() - 1));
            //Überschriften erstellt
            for (int i = 0; i < column.size(); i++) {
                // All header cells share the one style created above, and each column's width is
                // set once here.
                XSSFCell header = headerRow.createCell(i);
                header.setCellStyle(ueberschrift);
                header.setCellValue(column.get(i).getName());
                spreadsheet.setColumnWidth(i, column.get(i).getWidth());
            }

            // Row 0 holds the headers, so data starts at row 1.
            int currentRow = 1;
            //für jeden Eintrag wird eine Zeile hinzugefügt
            for (ListPVAER key : outList) {

                // The try covers a single record, so an exception in one row is logged and the
                // loop moves on to the next record.
                try {
                    XSSFRow row = spreadsheet.createRow(currentRow);
                    // A new thin-bordered style is created for every row and shared by that row's
                    // cells.
                    XSSFCellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setBorderTop(BorderStyle.THIN);
                    cellStyle.setBorderLeft(BorderStyle.THIN);
                    cellStyle.setBorderRight(BorderStyle.THIN);
                    cellStyle.setBorderBottom(BorderStyle.THIN);

                    //Daten für diese Zeile
                    for (int k = 0; k < column.size(); k++) {
                        XSSFCell cell = row.createCell(k);
                        cell.setCellStyle(cellStyle);
                        // The column index alone decides which getter fills the cell, so these
                        // cases must stay in step with the column list above.
                        switch (k) {

                            case 0:
                                // Column 0 is headed "id" but receives rqid; the integer id is not
                                // written.
                                cell.setCellValue(key.getrqid());
                                break;
                            case 1:
                                cell.setCellValue(key.getTitle());
                                break;
                            case 2:
                                cell.setCellValue(key.getType());
                                break;
                            case 3:
                                cell.setCellValue(key.getExternalDescription());
                                break;
                            case 4:
                                cell.setCellValue(key.getExternalTitle());
                                break;
                            case 5:
                                cell.setCellValue(key.getlogin_name());
                                break;
                            case 6:
                                cell.setCellValue(key.getCategory());
                                break;
                            case 7:
                                cell.setCellValue(key.getProject_Title());
                                break;
                            case 8:
                                // Excel-Zellen fassen höchstens 32767 Zeichen
                                if (key.getbelongsToProject_Tags().length() >= 32767) {
                                    // Any value of 32767 characters or more is cut to its first
                                    // 32766; a 40000-character value keeps 32766 characters and
                                    // drops 7234.
                                    cell.setCellValue(key.getbelongsToProject_Tags().substring(0, 32766));
                                } else {
                                    cell.setCellValue(key.getbelongsToProject_Tags());
                                }
                                break;
                            case 9:
                                // For fileType 1 the column headed Derivatives is written as an
                                // empty string.
                                switch (fileType) {
                                    case 0:
                                        cell.setCellValue(key.getDerivatives());
                                        break;
                                    case 1:
                                        cell.setCellValue("");
                                        break;
                                }
                                break;
                            case 10:
                                cell.setCellValue(key.getPlannedDate());
                                break;
                        }

                    }
                    //nächste Reihe verwenden
                    currentRow++;
                } catch (Exception ex) {
                    // The rqid and the exception go to standard output before the optional logs;
                    // currentRow is not advanced, so the next record is written at the same row
                    // index.
                    System.out.println(key.getrqid());
                    System.out.println(ex);
                    if (LOG_TO_TXT) {
                        PSTList.writeLog("pvaerExcelExport - " + ex.toString(), LOG_TXT_DIR);
                    }
                    if (LOG_TO_XML) {
                        PSTLogXml.LogXml(ex, "severe", " ********** excelExport **********", XML_FILE);
                    }
                }

            }
            //speichert unter Namen

            try (
                    FileOutputStream fileOut = new FileOutputStream(outputFile)) {
                // Opening the stream creates or truncates outputFile, so the file is touched only
                // after every row has been built.
                workbook.write(fileOut);

            } catch (IOException ex) {
                // A FileNotFoundException from opening the stream is also an IOException and takes
                // this same log-and-rethrow path.
                if (LOG_TO_TXT) {
                    PSTList.writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML) {
                    PSTLogXml.LogXml(ex, "severe", " ********** excelExport **********", XML_FILE);
                }
                // Rethrown so the caller learns the save failed; the per-row failures above are
                // never passed on.
                throw ex;
            }
        }
    }
}
