/*
 * Reads the Issue-SW tracking workbook read-only and converts each data row of its fixed-name
 * sheet into a FnCCat_IssueSwTrackingElement, kept in sheet order. It starts a watchdog thread
 * that shares the safelyDone flag with the reading code. The flag is set once the workbook has
 * opened, and if it is still false after about three minutes, the watchdog reports an error on the
 * tab through the JavaFX thread. Columns 0 to 12 are then mapped by cell index onto thirteen
 * strings passed to the element constructor.
 */
package backend.util.filereaders;

import dataobjects.FnCCat_IssueSwTrackingElement;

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
 * Class which contains the function to create a list of all rows of the Issue-SW tracking file.
 */
public class FnCCat_IssueSwTrackingFileReader {

    /**
     * Reads a Issue-SW tracking excel file and builds a list of all rows (objects of type {@link FnCCat_IssueSwTrackingElement}).
     * This function also contains a timer which sets an error on the tab if loading the excel file takes too long.
     */
    public static LinkedList<FnCCat_IssueSwTrackingElement> readTrackingExcelFile(FnCCat_CustomTab tab, File issueSwTrackingFile) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {

        LinkedList<FnCCat_IssueSwTrackingElement> elementList = new LinkedList<>();

        //Needed to read cell values as string
        DataFormatter dataFormatter = new DataFormatter();

        // the thread which waits for the reading process
        SimpleBooleanProperty safelyDone = new SimpleBooleanProperty(false);
        // Polls every 20 seconds until the 180000 ms limit is passed. The method does not wait for
        // this thread, and the thread may outlive the read by up to one sleep.
        new Thread() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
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
                    // The call goes through Platform.runLater because the tab belongs to the
                    // JavaFX thread.
                    Platform.runLater(() -> {
                        tab.setErrorContent("An error occured while reading the tracking file. Please read the information in the info tab.", 2);
                    });
                }
            }
        }.start();

        // The workbook is created before the try block, so if opening fails there is nothing to
        // close and the exception propagates directly. The flag then stays false, and the
        // watchdog's error follows later.
        Workbook xlsxFCBC = WorkbookFactory.create(issueSwTrackingFile, null, true);
        // The finally block closes the workbook on a normal return and when either exception below
        // is thrown.
        try {

        // signal the thread that the work is done
        safelyDone.set(true);

        // A missing sheet with this name counts as a wrong file layout.
        Sheet sheet = xlsxFCBC.getSheet("IBM Rational ClearQuest Web");

        if (sheet != null) {
            Iterator<Row> rows = sheet.rowIterator();
            Row currentRow;
            while (rows.hasNext()) {
                // These strings are declared inside the loop, so each row starts with all fields
                // null.
                String ISSUE_SW_RQ1_ID = null;
                String ISSUE_SW_TITLE = null;
                String SUBMIT_DATE = null;
                String LIFECYCLESTATE = null;
                String CATEGORY = null;
                String ASSIGNEE_FULLNAME = null;
                String TAGS = null;
                String PROGRAMMSTAND_RQ1_ID = null;
                String PROGRAMMSTAND_TITLE = null;
                String PROGRAMMSTAND_PLANNED_DATE = null;
                String IS_PILOT = null;
                String CATEGORY_EXHAUST = null;
                String CODEX_SUBCATEGORY = null;
                // A row whose stored row number is 0 is the header and produces no element.
                currentRow = rows.next();
                // skip the header row
                if (currentRow.getRowNum() > 0) {
                    // Only cells present in the file are visited, so empty columns keep null. The
                    // switch keys on each cell's own column index.
                    for (Cell cell : currentRow) {
                        // check whether task got interrupted
                        if (Thread.currentThread().isInterrupted()) {
                            // An interrupt aborts the whole read and discards the partial list,
                            // and the finally block still closes the workbook.
                            throw new FnCCat_TaskInterruptedException();
                        }

                        String value = dataFormatter.formatCellValue(cell);
                        int columnIndex = cell.getAddress().getColumn();

                        // A cell with a column index above 12 falls through every case and is
                        // dropped.
                        switch (columnIndex) {
                            case 0:
                                ISSUE_SW_RQ1_ID = value;
                                break;
                            case 1:
                                ISSUE_SW_TITLE = value;
                                break;
                            case 2:
                                SUBMIT_DATE = value;
                                break;
                            case 3:
                                LIFECYCLESTATE = value;
                                break;
                            case 4:
                                CATEGORY = value;
                                break;
                            case 5:
                                ASSIGNEE_FULLNAME = value;
                                break;
                            case 6:
                                TAGS = value;
                                break;
                            case 7:
                                PROGRAMMSTAND_RQ1_ID = value;
                                break;
                            case 8:
                                PROGRAMMSTAND_TITLE = value;
                                break;
                            case 9:
                                // In the sheet, column 9 is the pilot flag and column 10 the
                                // planned date, while the constructor takes the planned date
                                // first. The variable names carry the values across, not their
                                // positions.
                                IS_PILOT = value;
                                break;
                            case 10:
                                PROGRAMMSTAND_PLANNED_DATE = value;
                                break;
                            case 11:
                                CATEGORY_EXHAUST = value;
                                break;
                            case 12:
                                CODEX_SUBCATEGORY = value;
                                break;
                        }
                    }
                    FnCCat_IssueSwTrackingElement element = new FnCCat_IssueSwTrackingElement(ISSUE_SW_RQ1_ID, ISSUE_SW_TITLE, SUBMIT_DATE, LIFECYCLESTATE, CATEGORY, ASSIGNEE_FULLNAME, TAGS, PROGRAMMSTAND_RQ1_ID,
                            PROGRAMMSTAND_TITLE, PROGRAMMSTAND_PLANNED_DATE, IS_PILOT, CATEGORY_EXHAUST, CODEX_SUBCATEGORY);

                    elementList.add(element);
                }
            }
        } else {
            // This is thrown instead of returning an empty list, so the caller can tell an invalid
            // file apart from one with no data rows.
            throw new FnCCat_XLSFileReaderException("The selected tracking file has an invalid form. Read the information in the info tab.");
        }
        } finally {
            xlsxFCBC.close();
        }
        return elementList;
    }
}
