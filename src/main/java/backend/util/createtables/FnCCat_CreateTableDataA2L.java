package backend.util.createtables;

import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1ElementInterface;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Pst;

import backend.FnCCat_BackendFunctions;
import backend.util.filereaders.FnCCat_ArchitectureFileReader;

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
 * this class takes the functions and versions read from an A2L file and creates the tableview data with the comments
 * of each function version
 *
 */
public class FnCCat_CreateTableDataA2L {

    /**
     * this method takes the functions of the A2L file and creates tableview data, which will be loaded onto the
     * appropriate tableview. Each version is compared with the resource lists. Without full check that is all; the
     * data of a row can be read from RQ1 later ("Update Row"). With full check each version is read from RQ1 and
     * checked with its predecessors like in the check by text input.
     *
     * @param tab
     *            - custom tab that identifies table and tableview
     * @param fcNameToVersions
     *            - the functions of the A2L file with their versions ("" if the A2L file gives no version)
     * @param fullCheck
     *            - true, if every function is read from RQ1 and checked with its predecessors
     * @param optionalPst
     *            - RQ1 ID of the PST of the A2L file, or null
     * @return tableData
     *            - list of row data
     * @throws IOException
     *             - input output exception
     * @throws FnCCat_TaskInterruptedException
     *             - exception thrown when task is interrupted
     * @throws FnCCat_XLSFileReaderException
     *             - exception thrown when xls reader is not correctly initialized
     */
    public static LinkedList<FnCCat_RowData> createTableDataA2L(final FnCCat_CustomTab tab, final TreeMap<String, TreeSet<String>> fcNameToVersions,
        final boolean fullCheck, final String optionalPst) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
        final LinkedList<FnCCat_RowData> data = new LinkedList<FnCCat_RowData>();
        final LinkedList<FnCCat_RowData> alreadyCheckedFcs = new LinkedList<FnCCat_RowData>();
        int rowIndex = 1;

        // the pst of the A2L file gives the existing workitems of the BCs
        DmRq1Pst pst = null;
        if (optionalPst != null) {
            final DmRq1ElementInterface element = DmRq1Element.getElementById(optionalPst);
            if (element instanceof DmRq1Pst) {
                pst = (DmRq1Pst)element;
            }
        }

        for (final String fcName : fcNameToVersions.keySet()) {
            for (final String fcVersion : fcNameToVersions.get(fcName)) {

                // Progressbar
                Platform.runLater(() -> {
                    tab.updateProgress();
                });

                if (Thread.currentThread().isInterrupted()) {
                    throw new FnCCat_TaskInterruptedException();
                }

                final String bcName = FnCCat_ArchitectureFileReader.getFCBCMap().get(fcName); // get BC of the fc

                // the A2L file gives no version of this function
                if (fcVersion.isEmpty()) {
                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, fcName, fcVersion, bcName);
                    row.addComment(FnCCat_CommentEnum.NO_VER_IN_A2L);
                    addRow(row, data, alreadyCheckedFcs);
                    continue;
                }

                // a name that is no FC of the architecture may be a BC
                if (bcName == null) {
                    final DmRq1Bc bc = FnCCat_BackendFunctions.getBcByFreeQueryNew("BC : " + fcName + " / " + fcVersion);
                    if (bc != null) {
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, fcName, fcVersion, bc);
                        row.addComment(FnCCat_CommentEnum.IS_BC_NOT_FC);
                        addRow(row, data, alreadyCheckedFcs);
                        continue;
                    }
                }

                final String fcTitle = "FC : " + fcName + " / " + fcVersion;
                DmRq1Fc fc = null;
                if (fullCheck) {
                    fc = FnCCat_BackendFunctions.getFcByFreeQueryNew(fcTitle);
                    if (fc == null) {
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, fcName, fcVersion, bcName);
                        row.addComment(FnCCat_CommentEnum.NOT_IN_RQ1); // inform user that the element still might be in rq1
                        addRow(row, data, alreadyCheckedFcs);
                        continue;
                    }
                }

                // the version of the A2L file (target version) and, with full check, its predecessors
                boolean targetVersion = true;
                String name = fcName;
                String version = fcVersion;
                while (true) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new FnCCat_TaskInterruptedException();
                    }

                    // Check if FC is on any resource sheet list, if so, create a row and stop processing further predecessor
                    final FnCCat_CommentEnum commentToAdd = FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(name, version);
                    if (commentToAdd != null || fc == null) {
                        final FnCCat_RowData row = (fc != null) ? new FnCCat_RowData(rowIndex++, pst, fc) : new FnCCat_RowData(rowIndex++, name, version, bcName);
                        if (targetVersion) {
                            row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                        }
                        if (commentToAdd != null) {
                            row.addComment(commentToAdd);
                        }
                        addRow(row, data, alreadyCheckedFcs);
                        break;
                    }

                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);
                    if (targetVersion) {
                        row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                    }
                    FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, targetVersion);

                    // get next predecessor
                    final DmRq1Fc predecessor = (DmRq1Fc)fc.PREDECESSOR.getElement();
                    if (predecessor == null) {
                        // inform user that this element actually has no predecessor mapped
                        row.addComment(FnCCat_CommentEnum.NO_PRED_MAPPED);
                        addRow(row, data, alreadyCheckedFcs);
                        break;
                    }
                    addRow(row, data, alreadyCheckedFcs);

                    fc = predecessor;
                    name = fc.getName();
                    version = fc.getVersion();
                    targetVersion = false;
                }
            }
        }

        // Sort
        data.sort((final FnCCat_RowData t, final FnCCat_RowData t1) -> t.getFCName().compareTo(t1.getFCName()));

        return data;
    }

    /**
     * adds the row unless an equal row was added already (e.g. a common predecessor of two versions)
     */
    private static void addRow(final FnCCat_RowData row, final LinkedList<FnCCat_RowData> data, final LinkedList<FnCCat_RowData> alreadyCheckedFcs) {
        if (!alreadyCheckedFcs.contains(row)) {
            alreadyCheckedFcs.add(row);
            data.add(row);
        }
    }
}
