package backend.util.createtables;

import dataobjects.FnCCat_IssueSwTrackingElement;
import dataobjects.FnCCat_RowData;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomTab;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javafx.application.Platform;

/**
 * 
 * class to create Tableview Elements for Issue Sw Tracking Elements. Filters Element if they are necessary. Iterates through ElementsList and checks elements to new
 * FnCCat_RowData.
 * 
 */
public class FnCCat_CreateTableDataIssueSwTracking {

    /**
     * method called to create Tableview list
     * 
     * @param tab
     *            - Tab to update progressbar
     * @param issueSwList
     *            - List of all Elements from IssueSwTracking sheet.
     * @return LinkedList of TableView elements
     * @throws IOException
     *             - exception flagging possible inaccessibility of resource file / data model
     * @throws FnCCat_TaskInterruptedException
     *             - exception flagging task interruption
     * @throws FnCCat_XLSFileReaderException
     *             - exception flagging possible i.a. inaccessibility of resource file / data model
     */
    public static LinkedList<FnCCat_RowData> createTableDataIssueSwTracking(final FnCCat_CustomTab tab, LinkedList<FnCCat_IssueSwTrackingElement> issueSwList)
        throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {

        // The result holds one element per ISSUE_SW_RQ1_ID. Its order is HashMap iteration order,
        // not input order.
        issueSwList = preFilteringIssueSwTrackingList(issueSwList);

        final LinkedList<FnCCat_RowData> data = new LinkedList<FnCCat_RowData>(); // Create TableViewData
        int rowIndex = 1;

        // Run thru elements from IssueSwTrackingList
        for (final FnCCat_IssueSwTrackingElement issueSwRow : issueSwList) {

            // Progressbar
            Platform.runLater(() -> {
                tab.updateProgress();
            });

            if (Thread.currentThread().isInterrupted()) {
                throw new FnCCat_TaskInterruptedException();
            }

            // Row indices start at 1 and follow the filtered order.
            final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, issueSwRow);

            FnCCat_CreateTableDataUtilityFunctions.checkTagsForCommentIssueSwTracking(row, issueSwRow);

            data.add(row);
        }

        return data;
    }

    /**
     * 
     * method called to remove non necessary elements in list: e.g. filters out all SW_ids that are duplicate and uses SW_id with IS_PILOT = Yes
     * 
     * @param fcList
     *            - List of all Elements to be filtered
     * @return filteredList: List of all necessary elements
     */
    private static LinkedList<FnCCat_IssueSwTrackingElement> preFilteringIssueSwTrackingList(final LinkedList<FnCCat_IssueSwTrackingElement> fcList) {
        // Groups the elements by ISSUE_SW_RQ1_ID, and each group list keeps input order. A null id
        // is a valid HashMap key, so all null ids form one group.
        final HashMap<String, LinkedList<FnCCat_IssueSwTrackingElement>> sortierteMap = new HashMap<String, LinkedList<FnCCat_IssueSwTrackingElement>>();
        final LinkedList<FnCCat_IssueSwTrackingElement> newFcList = new LinkedList<FnCCat_IssueSwTrackingElement>();

        // 1. Fill Hashmap with ISSUE_SW_RQ1_ID as key and list element for duplicates
        for (final FnCCat_IssueSwTrackingElement fc : fcList) {

            if (sortierteMap.isEmpty()) {
                final LinkedList<FnCCat_IssueSwTrackingElement> list = new LinkedList<FnCCat_IssueSwTrackingElement>();
                list.add(fc);
                sortierteMap.put(fc.getISSUE_SW_RQ1_ID(), list);
                continue;
            }

            if (sortierteMap.get(fc.getISSUE_SW_RQ1_ID()) != null) { // if exists -> add all entries
                final LinkedList<FnCCat_IssueSwTrackingElement> list = sortierteMap.get(fc.getISSUE_SW_RQ1_ID());
                list.add(fc);
                sortierteMap.put(fc.getISSUE_SW_RQ1_ID(), list);
                continue;
            }
            // if not exists, add first entry
            final LinkedList<FnCCat_IssueSwTrackingElement> list = new LinkedList<FnCCat_IssueSwTrackingElement>();
            list.add(fc);
            sortierteMap.put(fc.getISSUE_SW_RQ1_ID(), list);
            continue;
        }

        // 2. Run through Hashmap and filter out all except Pilot. If no pilot exists, add first
        for (final Map.Entry<String, LinkedList<FnCCat_IssueSwTrackingElement>> entry : sortierteMap.entrySet()) {
            final String key = entry.getKey();
            final LinkedList<FnCCat_IssueSwTrackingElement> list = entry.getValue();// get list with duplicate entries

            // Set by the first element whose IS_PILOT, trimmed, equals "Yes". The match is
            // case-sensitive, so "yes" does not count.
            boolean toggle = false;

            for (final FnCCat_IssueSwTrackingElement element : list) {

                final String isPilot = element.getIS_PILOT();

                if (isPilot != null && "Yes".equals(isPilot.trim())) {
                    toggle = true;
                }

                if (toggle) {
                    newFcList.add(element);
                    // Only the first pilot of a group is kept, and later pilots are dropped.
                    break;
                }

            }

            // add first if no pilot is found
            if (!toggle) {
                // With no pilot, the element that came first in the input wins.
                newFcList.add(list.getFirst());
            }
        }

        return newFcList;
    }

}
