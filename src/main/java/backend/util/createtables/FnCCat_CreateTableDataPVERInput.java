package backend.util.createtables;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1ElementInterface;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Pst;

import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_CommentEnum;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomTab;

import java.io.IOException;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

import javafx.application.Platform;

/**
 * class to create Table Data for PVER input
 * 
 */
public class FnCCat_CreateTableDataPVERInput {

    /**
     * this method takes the checked fc map and creates table data, which will be added to the right tableview
     * 
     * @param tab
     *            - didicated tab of the current function call
     * @param checkedFcMap
     *            - checked fcs in map
     * @param fcList
     *            - list of all fcs
     * @return row data for tableview
     * @throws IOException
     *             - input output exception
     * @throws FnCCat_TaskInterruptedException
     *             - exception thrown when task is interrupted
     * @throws FnCCat_XLSFileReaderException
     *             - exception thrown when xls reader is not correctly initialized
     */
    public static LinkedList<FnCCat_RowData> createTableData(final FnCCat_CustomTab tab, final TreeMap<String, TreeSet<DmRq1Fc>> checkedFcMap, final TreeSet<DmRq1Fc> fcList)
        throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
        // allFcsInResult decides membership by the TreeSet ordering of DmRq1Fc, not by equals. It
        // prevents the same FC from appearing twice when chains overlap.
        final LinkedList<FnCCat_RowData> data = new LinkedList<FnCCat_RowData>();
        final TreeSet<DmRq1Fc> allFcsInResult = new TreeSet<DmRq1Fc>();
        int rowIndex = 1;

        DmRq1Pst pst = null;

        // check for pst data
        final String searchquery = tab.getSearchQuery().get(0);
        // Only the first search query entry is checked. pst stays null unless it resolves to a
        // DmRq1Pst.
        final DmRq1ElementInterface element = DmRq1Element.getElementById(searchquery);
        if (element instanceof DmRq1Pst) {
            pst = (DmRq1Pst)element;
        }

        // TreeMap keys are visited in sorted order.
        for (final String key : checkedFcMap.keySet()) {
            // Map creates their fc list based on key
            final TreeSet<DmRq1Fc> fcs = checkedFcMap.get(key);
            // each fc needs to be added to the table result with all of their predecessors
            for (DmRq1Fc fc : fcs) {
                // Progressbar
                Platform.runLater(() -> {
                    // Progress advances once per FC in the map, not once per predecessor.
                    tab.updateProgress();
                });

                while (fc != null) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new FnCCat_TaskInterruptedException();
                    }

                    // check if fc already has been added
                    if (allFcsInResult.contains(fc)) {
                        // An FC already in the result had its older predecessors handled when it
                        // was first reached, or its walk had stopped there, so this walk stops
                        // too.
                        break;
                    }

                    // Check if FC is on any resource sheet list, if so, create a row and stop processing further predecessor
                    final FnCCat_CommentEnum commentToAdd = FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(fc.getName(), fc.getVersion());
                    // A resource-list hit ends the walk, and older predecessors are not visited.
                    if (commentToAdd != null) {
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                        FnCCat_CreateTableDataUtilityFunctions.checkTargetVersionForComment(row, fcList);
                        row.addComment(commentToAdd);

                        allFcsInResult.add(fc);
                        data.add(row);
                        break;
                    }

                    // check if element found within rq has a predecessor
                    // if so, break continue to next predecessor otherwise create element,
                    // compute comments and mark if version is only UDP until xls list check (can only be done, if there is no more predecessor)
                    if (fc.PREDECESSOR.getElement() == null) {
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                        FnCCat_CreateTableDataUtilityFunctions.checkTargetVersionForComment(row, fcList);
                        // The tag check is told whether this FC itself is in fcList.
                        FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, fcList.contains(row.getElementFc()));

                        // inform user that this element actually has no predecessor mapped
                        // in some instances this is the correct information, e.g when element is defined as
                        // SW_id: 0
                        row.addComment(FnCCat_CommentEnum.NO_PRED_MAPPED);
                        // The chain ends here, so this last row also gets NO_PRED_MAPPED.
                        data.add(row);
                        allFcsInResult.add(fc);
                        break;
                    }

                    // create an element and compute comments if element has predecessors
                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);
                    FnCCat_CreateTableDataUtilityFunctions.checkTargetVersionForComment(row, fcList);
                    FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, fcList.contains(row.getElementFc()));
                    data.add(row);
                    allFcsInResult.add(fc);

                    // get next predecessor
                    fc = (DmRq1Fc)fc.PREDECESSOR.getElement(); // gets the latest predecessor element
                }

            }
        }

        // Sort and compareResult
        data.sort((final FnCCat_RowData t, final FnCCat_RowData t1) -> {
            // Rows are sorted by FC name, then by type. The version comparison takes its arguments
            // in reverse order, so version order is inverted relative to name and type.
            int compareResult = t.getFCName().compareTo(t1.getFCName());
            if (compareResult == 0) {
                final DmRq1Fc tElement = t.getElementFc();
                final DmRq1Fc t1Element = t1.getElementFc();
                compareResult = tElement.getType().compareTo(t1Element.getType());
                if (compareResult == 0) {
                    compareResult = t1Element.compareVersion(tElement);
                }
            }
            return compareResult;
        });

        return data;
    }
}
