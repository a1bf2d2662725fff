package backend.util.createtables;

import backend.util.filereaders.FnCCat_ArchitectureFileReader;
import backend.util.filereaders.FnCCat_TrackingWhitelistFileReader;

import dataobjects.FnCCat_RowData;
import dataobjects.FnCCat_TrackingElement;

import enumerations.FnCCat_CommentEnum;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomTab;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javafx.application.Platform;

import launcher.FnCCat_ToolLauncher;

/**
 *
 * class to create Tableview Elements for FC Tracking Elements. Filters Element if they are necessary. Iterates through ElementsList and checks the tags of
 * each FC and, where needed, of its predecessor to new FnCCat_RowData.
 *
 */
public class FnCCat_CreateTableDataFcTracking {

    /**
     * method called to create Tableview list. Each FC gets a row with the comments of its tags, unless it is on the
     * tracking whitelist (VW-PKW) or in a resource list. The predecessor of an FC that had to be checked gets a row of
     * its own, unless the predecessor is in a resource list.
     *
     * @param tab
     *            - Tab to update progressbar
     * @param fcList
     *            - List of all Elements from FC tracking sheet.
     * @return LinkedList of TableView elements
     * @throws IOException
     *             - exception flagging possible inaccessibility of resource file / data model
     * @throws FnCCat_TaskInterruptedException
     *             - exception flagging task interruption
     * @throws FnCCat_XLSFileReaderException
     *             - exception flagging possible i.a. inaccessibility of resource file / data model
     */
    public static LinkedList<FnCCat_RowData> createTableFcDataTracking(final FnCCat_CustomTab tab, LinkedList<FnCCat_TrackingElement> fcList)
        throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {

        fcList = preFilteringFcTrackingList(fcList);

        final TreeSet<String> whitelist = "VW-PKW".equals(FnCCat_ToolLauncher.getSelectedProject())
            ? FnCCat_TrackingWhitelistFileReader.getVwTrackingWhitelist() : new TreeSet<String>();
        final Set<String> predecessorsInResult = new HashSet<String>();

        final LinkedList<FnCCat_RowData> data = new LinkedList<FnCCat_RowData>(); // Create TableViewData
        int rowIndex = 1;

        // Run thru elements from FC tracking list
        for (final FnCCat_TrackingElement fcRow : fcList) {

            // Progressbar
            Platform.runLater(() -> {
                tab.updateProgress();
            });

            if (Thread.currentThread().isInterrupted()) {
                throw new FnCCat_TaskInterruptedException();
            }

            final String bcName = FnCCat_ArchitectureFileReader.getFCBCMap().get(fcRow.getFC_NAME());
            final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, fcRow, bcName, true);
            data.add(row);

            if (whitelist.contains(fcRow.getFC_RQ1_ID())) {
                row.addComment(FnCCat_CommentEnum.FC_IN_TRACKING_WHITELIST);
                continue;
            }

            final FnCCat_CommentEnum commentToAdd = FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(fcRow.getFC_NAME(), fcRow.getFC_VERSION());
            if (commentToAdd != null) {
                row.addComment(commentToAdd);
                continue;
            }

            FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentFcTracking(row, fcRow);

            // the predecessor has to be evaluated as well, unless the FC has no FnCCat relevance or the predecessor is in a resource list
            if (row.getCommentList().contains(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_FC) || fcRow.getPREDECESSOR_FC_NAME() == null
                || predecessorsInResult.contains(fcRow.getPREDECESSOR_FC_RQ1_ID())
                || FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(fcRow.getPREDECESSOR_FC_NAME(), fcRow.getPREDECESSOR_FC_VERSION()) != null) {
                continue;
            }
            final FnCCat_RowData predecessorRow = new FnCCat_RowData(rowIndex++, fcRow, bcName, false);
            FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentFcTrackingPredecessor(predecessorRow, fcRow);
            predecessorsInResult.add(fcRow.getPREDECESSOR_FC_RQ1_ID());
            data.add(predecessorRow);
        }

        // Sort, the predecessor stays behind its FC
        data.sort((final FnCCat_RowData t, final FnCCat_RowData t1) -> t.getFCName().compareTo(t1.getFCName()));

        return data;
    }

    /**
     *
     * method called to remove non necessary elements in list: the tracking file has one row per FC and PST. Of the rows of one FC the one with
     * PST_IS_PILOT = Yes is used, otherwise the first one.
     *
     * @param fcList
     *            - List of all Elements to be filtered
     * @return filteredList: List of all necessary elements, in the order of the file
     */
    private static LinkedList<FnCCat_TrackingElement> preFilteringFcTrackingList(final LinkedList<FnCCat_TrackingElement> fcList) {
        final Map<String, FnCCat_TrackingElement> elementById = new LinkedHashMap<String, FnCCat_TrackingElement>();

        for (final FnCCat_TrackingElement fc : fcList) {
            final FnCCat_TrackingElement known = elementById.get(fc.getFC_RQ1_ID());
            final boolean knownIsPilot = known != null && known.getPST_IS_PILOT() != null && "Yes".equals(known.getPST_IS_PILOT().trim());
            if (known == null || (!knownIsPilot && fc.getPST_IS_PILOT() != null && "Yes".equals(fc.getPST_IS_PILOT().trim()))) {
                elementById.put(fc.getFC_RQ1_ID(), fc);
            }
        }

        return new LinkedList<FnCCat_TrackingElement>(elementById.values());
    }
}
