/*
 * Loads an Excel tracking workbook read-only and turns each data row of one fixed-name sheet into
 * a FnCCat_TrackingElement, returned in sheet order. A watchdog thread runs alongside and shares
 * the safelyDone flag with the reading code. The reading code sets that flag as soon as the
 * workbook has opened. If the flag is still false after about three minutes, the watchdog posts an
 * error to the given tab on the JavaFX thread. Parsing then walks rows and cells, mapping columns
 * 0 to 18 by index onto nineteen strings that feed the element constructor.
 */
package backend.util.filereaders;

import dataobjects.FnCCat_TrackingElement;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomTab;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Class which contains the function to create a list of all rows of the FC tracking file.
 */
public class FnCCat_FcTrackingFileReader {

    /**
     * Reads a FC tracking excel file and builds a list of all rows (objects of type {@link FnCCat_TrackingElement}).
     * This function also contains a timer which sets an error on the tab if loading the excel file takes too long.
     */
    public static LinkedList<FnCCat_TrackingElement> readTrackingExcelFile(FnCCat_CustomTab tab, File fcTrackingFile) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {

        // Filled in row order; it comes back empty when the sheet holds only a header row.
        LinkedList<FnCCat_TrackingElement> elementList = new LinkedList<>();

        //Needed to read cell values as string
        DataFormatter dataFormatter = new DataFormatter();

        // the thread which waits for the reading process
        SimpleBooleanProperty safelyDone = new SimpleBooleanProperty(false);
        // Watchdog thread. The method starts it and never waits for it or stops it, so it keeps
        // polling on its own after the read finishes.
        new Thread() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // The flag is checked only after each full 20-second sleep. A finished read is
                // therefore noticed up to 20 seconds late, and the timeout fires on the first
                // wake-up past the 180000 ms mark, roughly the ninth.
                while (!this.isInterrupted() && System.currentTimeMillis() <= startTime + 180000) {
                    try {
                        sleep(20000);
                    } catch (InterruptedException ex) {
                        break;
                    }
                    // Go back to sleep if work is not yet done
                    if (safelyDone.get()) {
                        return;
                    }
                }

                // When this point is reached, the file could not be read within the time span, so set error
                if (!this.isInterrupted() && !safelyDone.get()) {
                    // setErrorContent changes the UI, so the call is queued onto the JavaFX
                    // application thread instead of running on this background thread.
                    Platform.runLater(() -> {
                        tab.setErrorContent("An error occured while reading the tracking file. Please read the information in the info tab.", 2);
                    });
                }
            }
        }.start();

        // The workbook is opened with no password and read-only, and try-with-resources closes it
        // on every exit, including the invalid-sheet and interruption exceptions. The flag only
        // covers the opening step, not the row parsing. If opening itself throws, the flag is
        // never set, so the watchdog later posts its error too.
        try (Workbook xlsxFCBC = WorkbookFactory.create(fcTrackingFile, null, true)) {

        // signal the thread that the work is done
        safelyDone.set(true);

        // Only a sheet with exactly this name is read; any other sheets are ignored.
        Sheet sheet = xlsxFCBC.getSheet("IBM Rational ClearQuest Web");

        if (sheet != null) {
            Iterator<Row> rows = sheet.rowIterator();
            Row currentRow;
            while (rows.hasNext()) {
                // These strings are reset for every row, so a cell missing from this row leaves
                // its field null rather than carrying over the previous row's value.
                String FC_RQ1_ID = null;
                String FC_TITLE = null;
                String FC_SUBMIT_DATE = null;
                String FC_ASSIGNEE_FULLNAME = null;
                String FC_TAGS = null;
                String FC_ISSUE_SW_EXTERNAL_ID = null;
                String FC_PROJECT_RESPONSIBLE_AT_BOSCH = null;
                String FC_PROJECT_CUSTOMER = null;
                String PST_RQ1_ID = null;
                String PST_TITLE = null;
                String PST_PLANNED_DATE = null;
                String PST_IS_PILOT = null;
                String PREDECESSOR_FC_RQ1_ID = null;
                String PREDECESSOR_FC_TITLE = null;
                String PREDECESSOR_FC_TAGS = null;
                String PREDECESSOR_FC_SUBMIT_DATE = null;
                String PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID = null;
                String PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH = null;
                String PREDECESSOR_FC_PROJECT_CUSTOMER = null;
                // The header skip goes by the stored row number, not by the loop count. Sheet row
                // 0 is dropped even when the iterator passes over rows that are absent from the
                // file.
                currentRow = rows.next();
                // skip the header row
                if (currentRow.getRowNum() > 0) {
                    // Iterating a row visits only the cells stored in the file, so blank columns
                    // keep null. The column comes from each cell's address, not from its position
                    // in the loop.
                    for (Cell cell : currentRow) {
                        // check whether task got interrupted
                        if (Thread.currentThread().isInterrupted()) {
                            // The interrupt is checked once per cell, so a cancelled task stops
                            // within one cell and the partly built list is discarded.
                            throw new FnCCat_TaskInterruptedException();
                        }

                        // The value comes back as the text the cell displays, so dates and numbers
                        // arrive as formatted strings.
                        String value = dataFormatter.formatCellValue(cell);
                        int columnIndex = cell.getAddress().getColumn();

                        // A cell beyond column 18 matches no case and is ignored. For example, a
                        // row with values only in columns 0 and 2 yields an element with just the
                        // ID and submit date set and every other field null.
                        switch (columnIndex) {
                            case 0:
                                FC_RQ1_ID = value;
                                break;
                            case 1:
                                FC_TITLE = value;
                                break;
                            case 2:
                                FC_SUBMIT_DATE = value;
                                break;
                            case 3:
                                FC_ASSIGNEE_FULLNAME = value;
                                break;
                            case 4:
                                FC_TAGS = value;
                                break;
                            case 5:
                                FC_ISSUE_SW_EXTERNAL_ID = value;
                                break;
                            case 6:
                                FC_PROJECT_RESPONSIBLE_AT_BOSCH = value;
                                break;
                            case 7:
                                FC_PROJECT_CUSTOMER = value;
                                break;
                            case 8:
                                PST_RQ1_ID = value;
                                break;
                            case 9:
                                PST_TITLE = value;
                                break;
                            case 10:
                                PST_PLANNED_DATE = value;
                                break;
                            case 11:
                                PST_IS_PILOT = value;
                                break;
                            case 12:
                                PREDECESSOR_FC_RQ1_ID = value;
                                break;
                            case 13:
                                PREDECESSOR_FC_TITLE = value;
                                break;
                            case 14:
                                PREDECESSOR_FC_TAGS = value;
                                break;
                            case 15:
                                PREDECESSOR_FC_SUBMIT_DATE = value;
                                break;
                            case 16:
                                PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID = value;
                                break;
                            case 17:
                                PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH = value;
                                break;
                            case 18:
                                PREDECESSOR_FC_PROJECT_CUSTOMER = value;
                                break;
                        }
                    }
                    FnCCat_TrackingElement element = new FnCCat_TrackingElement(FC_RQ1_ID, FC_TITLE, FC_SUBMIT_DATE, FC_ASSIGNEE_FULLNAME, FC_TAGS, FC_ISSUE_SW_EXTERNAL_ID,
                            FC_PROJECT_RESPONSIBLE_AT_BOSCH, FC_PROJECT_CUSTOMER, PST_RQ1_ID, PST_TITLE, PST_PLANNED_DATE, PST_IS_PILOT, PREDECESSOR_FC_RQ1_ID, PREDECESSOR_FC_TITLE,
                            PREDECESSOR_FC_TAGS, PREDECESSOR_FC_SUBMIT_DATE, PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID, PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH, PREDECESSOR_FC_PROJECT_CUSTOMER);

                    elementList.add(element);
                }
            }
        } else {
            // A missing sheet name is how a file with the wrong layout is rejected.
            throw new FnCCat_XLSFileReaderException("The selected tracking file has an invalid form. Read the information in the info tab.");
        }
        }
        return elementList;
    }
}
