/*
 * Reads the first sheet of an .xlsx workbook into ListPVAER records, one per data row. The first
 * row is only a header: its cell count must match the layout chosen by type, which is 11 cells for
 * 0 and 10 for 1. On a mismatch the method logs when LOG_TO_TXT is set and returns null. Each
 * later row becomes a record whose string fields are the cells' toString values, with absent cells
 * read as empty strings. Records are numbered from 0 in the order the sheet's rows are iterated.
 */
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only the static reader, so nothing is kept between calls.
 */
public class PSTReadExcelInput {
    /**
     * Expects the first sheet to hold at least one row, because rows.next() below throws on a
     * sheet without rows. Returns null on a wrong header width, an empty list when only the header
     * exists, and otherwise one record per following row.
     */
    public static List<ListPVAER>  readExcel(File excelFile, int type, boolean LOG_TO_TXT, boolean LOG_TO_XML,
                                             String LOG_TXT_DIR)
            throws FileNotFoundException, IOException {

        TreeMap<String, TreeMap<String, String>> sheet_Map = new TreeMap<>();
        DataFormatter dataFormatter = new DataFormatter();
        // Collects one record per data row; a record's index always equals its position in this
        // list.
        List<ListPVAER>  listData = new ArrayList<>();

        int i;

        FileInputStream efis = new FileInputStream(excelFile);

        //Create Workbook instance holding reference to .xlsx file
        XSSFWorkbook workbook = new XSSFWorkbook(efis);

        TreeMap<String, String> pVAERMap = new TreeMap<>();

        //Get first/desired sheet from the workbook
        XSSFSheet sheet = workbook.getSheetAt(0);

        String sheetName = sheet.getSheetName();

        //Iterate through each rows one by one
        Iterator<Row> rows = sheet.rowIterator();

        // This header row is used only to count columns and never becomes a record.
        Row currentRow = rows.next();

        // getLastCellNum is one past the last cell index, so a header filling columns A to K gives
        // 11.
        int columnAmount = currentRow.getLastCellNum();

        // Only the header width is checked; data rows are not validated, and their missing cells
        // come back null and are stored as empty strings.
        switch (type) {
            case 0:

                if(columnAmount != 11){
                    if(LOG_TO_TXT) {
                        PSTList.writeLog("PVAR Anzahl Spalten soll 11, stimmt nicht -  Programm wurde abgebrochen", LOG_TXT_DIR);
                    }

                    return null;
                }

                //Columns in Row 0
                //Project A,	Project B,	Project C,	Projektverantwortlich
                //RQID,	Beschreibung,	Titel,	Liefersplitt,
                //Fachverantwortlich,	Lieferdatum,	Zustand

                break;
            case 1:

                if(columnAmount != 10){
                    if(LOG_TO_TXT){
                        PSTList.writeLog("PVER Anzahl Spalten soll 10, stimmt nicht - Programm wurde abgebrochen", LOG_TXT_DIR);
                    }
                    return null;
                }

                //Columns in Row 0
                //Project A, Project B, Project C,	Projektverantwortlich
                //RQID, Beschreibung, Titel, Fachverantwortlich,
                //Lieferdatum, Zustand

                break;
            // Any other type only logs and carries on, and the row switches below have no case for
            // it, so the result is an empty list.
            default:
                if(LOG_TO_TXT){
                    PSTList.writeLog("wrong file type - Programm wurde abgebrochen", LOG_TXT_DIR);
                }
                break;
        }

        //Move to next row
        if (!rows.hasNext()) {
            // A sheet holding only the header row yields an empty, non-null list.
            return listData;
        }
        currentRow = rows.next();
        // Record index passed to ListPVAER, counting data rows from 0.
        i = 0;

        // The loop adds the row held in currentRow and only then advances, so it ends with the
        // final row still unadded. With three data rows it adds the first two as 0 and 1, and the
        // third is added after the loop as 2.
        while (rows.hasNext()) {

            switch (type) {
                // Cells 0 to 10 fill the 11 string arguments in order; getCell returns null for a
                // cell that was never written, which becomes an empty string.
                case 0:

                    //Columns PVAER
                    //Project A,    0
                    //Project B,    1
                    //Project C,    2
                    //Projektverantwortlich 3
                    //RQID,         4
                    //Beschreibung, 5
                    //Titel,        6
                    //Liefersplitt, 7
                    //Fachverantwortlich, 8
                    //Lieferdatum,  9
                    //Zustand       10

                    listData.add(new ListPVAER( i,
                            (currentRow.getCell(0) == null ? "" :  currentRow.getCell(0).toString()),
                            (currentRow.getCell(1) == null ? "" :  currentRow.getCell(1).toString()),
                            (currentRow.getCell(2) == null ? "" :  currentRow.getCell(2).toString()),
                            (currentRow.getCell(3) == null ? "" :  currentRow.getCell(3).toString()),
                            (currentRow.getCell(4) == null ? "" :  currentRow.getCell(4).toString()),
                            (currentRow.getCell(5) == null ? "" :  currentRow.getCell(5).toString()),
                            (currentRow.getCell(6) == null ? "" :  currentRow.getCell(6).toString()),
                            (currentRow.getCell(7) == null ? "" :  currentRow.getCell(7).toString()),
                            (currentRow.getCell(8) == null ? "" :  currentRow.getCell(8).toString()),
                            (currentRow.getCell(9) == null ? "" :  currentRow.getCell(9).toString()),
                            (currentRow.getCell(10) == null ? "" : currentRow.getCell(10).toString())));

                    break;

                case 1:

                    // The PVER layout has one column fewer. The empty string fills the argument
                    // slot that writeQueryResultToList also leaves empty for type 1, and cell 9
                    // moves to the last slot.
                    listData.add(new ListPVAER( i,
                            (currentRow.getCell(0) == null ? "" :  currentRow.getCell(0).toString()),
                            (currentRow.getCell(1) == null ? "" :  currentRow.getCell(1).toString()),
                            (currentRow.getCell(2) == null ? "" :  currentRow.getCell(2).toString()),
                            (currentRow.getCell(3) == null ? "" :  currentRow.getCell(3).toString()),
                            (currentRow.getCell(4) == null ? "" :  currentRow.getCell(4).toString()),
                            (currentRow.getCell(5) == null ? "" :  currentRow.getCell(5).toString()),
                            (currentRow.getCell(6) == null ? "" :  currentRow.getCell(6).toString()),
                            (currentRow.getCell(7) == null ? "" :  currentRow.getCell(7).toString()),
                            (currentRow.getCell(8) == null ? "" :  currentRow.getCell(8).toString()),
                            "",
                            (currentRow.getCell(9) == null ? "" :  currentRow.getCell(9).toString())));

                    break;

                default:

                    break;
            }

            // Advancing after the add keeps currentRow on the next unprocessed row whenever the
            // loop condition is rechecked.
            currentRow = rows.next();
            i += 1;
        }

        //last row
        switch (type) {
            // Adds the row the loop left in currentRow, with the index the loop reached; with a
            // single data row the loop never runs, and that row is added here as 0.
            case 0:

                listData.add(new ListPVAER( i,
                        (currentRow.getCell(0) == null ? "" :  currentRow.getCell(0).toString()),
                        (currentRow.getCell(1) == null ? "" :  currentRow.getCell(1).toString()),
                        (currentRow.getCell(2) == null ? "" :  currentRow.getCell(2).toString()),
                        (currentRow.getCell(3) == null ? "" :  currentRow.getCell(3).toString()),
                        (currentRow.getCell(4) == null ? "" :  currentRow.getCell(4).toString()),
                        (currentRow.getCell(5) == null ? "" :  currentRow.getCell(5).toString()),
                        (currentRow.getCell(6) == null ? "" :  currentRow.getCell(6).toString()),
                        (currentRow.getCell(7) == null ? "" :  currentRow.getCell(7).toString()),
                        (currentRow.getCell(8) == null ? "" :  currentRow.getCell(8).toString()),
                        (currentRow.getCell(9) == null ? "" :  currentRow.getCell(9).toString()),
                        (currentRow.getCell(10) == null ? "" :  currentRow.getCell(10).toString())));

                break;

            case 1:

                // Same PVER mapping as in the loop, with the empty slot before cell 9.
                listData.add(new ListPVAER( i,
                        (currentRow.getCell(0) == null ? "" :  currentRow.getCell(0).toString()),
                        (currentRow.getCell(1) == null ? "" :  currentRow.getCell(1).toString()),
                        (currentRow.getCell(2) == null ? "" :  currentRow.getCell(2).toString()),
                        (currentRow.getCell(3) == null ? "" :  currentRow.getCell(3).toString()),
                        (currentRow.getCell(4) == null ? "" :  currentRow.getCell(4).toString()),
                        (currentRow.getCell(5) == null ? "" :  currentRow.getCell(5).toString()),
                        (currentRow.getCell(6) == null ? "" :  currentRow.getCell(6).toString()),
                        (currentRow.getCell(7) == null ? "" :  currentRow.getCell(7).toString()),
                        (currentRow.getCell(8) == null ? "" :  currentRow.getCell(8).toString()),
                        "",
                        (currentRow.getCell(9) == null ? "" :  currentRow.getCell(9).toString())));


                break;

            default:

                break;
        }

        if(!pVAERMap.isEmpty()){
            sheet_Map.put(sheetName, pVAERMap);
        }

        return listData;
    }
}
