package backend.util.createtables;

import DataModel.Rq1.Records.DmRq1Element;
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

import javafx.application.Platform;

import org.apache.commons.collections4.list.TreeList;

/**
 * this class takes a list of FC Titles and Rq1IDs, and creates a tableview to present the comments and data on the Tableview
 * 
 */
public class FnCCat_CreateTableDataFromTextinput {

    /**
     * this method takes the lists and creates tableview data, which will be
     * loaded onto the appropriate tableview
     * 
     * @param tab
     *            - custom tab that identifies table amd tableview
     * @param fcTitleList
     *            - list of FC titles
     * @param rq1IdsList
     *            - list of rq1ids
     * @return tableData
     *            - list of row data
     * @throws IOException
     *             - input output exception
     * @throws FnCCat_TaskInterruptedException
     *             - exception thrown when task is interrupted
     * @throws FnCCat_XLSFileReaderException
     *             - exception thrown when xls reader is not correctly initialized
     */
    public static LinkedList<FnCCat_RowData> createTableData(final FnCCat_CustomTab tab, final TreeList<String> fcTitleList, final TreeList<String> rq1IdsList)
        throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
        // data keeps rows in insertion order until the final sort. alreadyCheckedFcs is shared by
        // both passes, so a row already added from the titles is not added again from the ids.
        // LinkedList.contains decides this through FnCCat_RowData.equals.
        final LinkedList<FnCCat_RowData> data = new LinkedList<FnCCat_RowData>();
        final LinkedList<FnCCat_RowData> alreadyCheckedFcs = new LinkedList<FnCCat_RowData>();
        int rowIndex = 1;

        DmRq1Pst pst = null;

        // Titles are processed before ids, so a row reached from both keeps the comments set in
        // the title pass.
        addDataFromFcTitleList(fcTitleList, data, rowIndex, tab, pst, alreadyCheckedFcs);

        addDataFromRq1IdsList(rq1IdsList, data, rowIndex, tab, pst, alreadyCheckedFcs);

        // Sort
        data.sort((final FnCCat_RowData t, final FnCCat_RowData t1) -> t.getFCName().compareTo(t1.getFCName()));

        return data;
    }

    /**
     * this method checks if a fc is found within the targetVersionList
     * 
     * @param listToCheckForTarget
     *            - liset whith fc titles to check against
     * @param stringsToCheck
     *            - strings, e.g. titles, rq1ids to check
     * @return boolean indicating if fc is within the target version list
     */
    private static boolean targetVersionCheck(final TreeList<String> listToCheckForTarget, final String... stringsToCheck) {

        // The argument count picks the match rule. One string is a substring match against each
        // list entry. Two strings are a name and a version, compared exactly against entries
        // parsed as "prefix:name/version". Any other count returns false.
        switch (stringsToCheck.length) {
        case 1:
            // currently the same checklist for listofFcs and rq1Idlist
            for (final String target : listToCheckForTarget) {
                // in case we check for elements because they are already found in the rq1 database
                // in this case we only get rq1ids and then checking against both list
                // only works if the PR is formated accordingly
                if (target.contains(stringsToCheck[0])) {
                    // Substring match, so an id that is contained in a longer entry also counts as
                    // a hit.
                    return true;
                }
            }
            break;
        case 2:
            // currently only used for listofFcs
            for (final String target : listToCheckForTarget) {
                // in case we check for elements that we need to find
                // because this will only compare titles that match the same format
                // in this case only compare if they can be found in a searchquery string

                // trim name+version from listofFcs
                final String fcName = target.substring(target.indexOf(":") + 1, target.indexOf("/")).trim();
                final String fcVersion = target.substring(target.indexOf("/") + 1, target.length()).trim();

                // For the entry "xy:ab/3" the name is "ab" and the version is "3", and only the
                // pair ("ab", "3") matches. Every entry must contain '/', otherwise substring
                // throws StringIndexOutOfBoundsException.
                if (fcName.equals(stringsToCheck[0]) && fcVersion.equals(stringsToCheck[1])) {
                    return true;
                }
            }
            break;
        default:
            return false;
        }
        return false;
    }

    /**
     * this method takes the fcTitleList and creates table data, which will be added to the right tableview
     * 
     * @param listOfFcs
     *            - list of FC Titles
     * @param data
     *            - list with row data
     * @param rowIndex
     *            - current row index
     * @param tab
     *            - custom tab holding all info
     * @param pst
     *            - current pst
     * @param alreadyCheckedFcs
     *            - list of already added row data
     * @throws IOException
     *             - input output exception
     * @throws FnCCat_TaskInterruptedException
     *             - exception thrown when task is interrupted
     * @throws FnCCat_XLSFileReaderException
     *             - exception thrown when xls reader is not correctly initialized
     */
    private static void addDataFromFcTitleList(final TreeList<String> listOfFcs, final LinkedList<FnCCat_RowData> data, int rowIndex, final FnCCat_CustomTab tab,
        final DmRq1Pst pst, final LinkedList<FnCCat_RowData> alreadyCheckedFcs) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
        // Each title starts a walk from that FC back along its predecessor chain. Every element
        // visited can add one row.
        for (final String fcTitleString : listOfFcs) { // contains titles like "xy:ab/3" with similar data as xls

            DmRq1Fc fc = null; // element fc from rq1 dm

            // Parsed as in targetVersionCheck: "xy:ab/3" gives "ab" and "3". Without ':' the name
            // starts at index 0.
            String fcName = fcTitleString.substring(fcTitleString.indexOf(":") + 1, fcTitleString.indexOf("/")).trim(); // trim name+version from fc title
            String fcVersion = fcTitleString.substring(fcTitleString.indexOf("/") + 1, fcTitleString.length()).trim();

            // Progressbar
            Platform.runLater(() -> {
                // Progress advances once per input title, not once per predecessor. runLater hands
                // the UI update to the FX thread.
                tab.updateProgress();
            });

            // The walk ends through one of the breaks, or when a predecessor reports a null
            // version.
            while (fcVersion != null) { // in case fc version can't be read properly, threat this like term UDP

                // Looked up by the current name, so the BC follows the chain as the name changes.
                final String bcName = FnCCat_ArchitectureFileReader.getFCBCMap().get(fcName); // get BC of the fc

                // Checked on every chain step, so cancelling also stops long predecessor chains.
                if (Thread.currentThread().isInterrupted()) {
                    throw new FnCCat_TaskInterruptedException();
                }

                // Check if FC is on any resource sheet list, if so, create a row and stop processing further predecessor
                final FnCCat_CommentEnum commentToAdd = FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(fcName, fcVersion);
                // A resource-list hit ends the walk, and older predecessors are not visited.
                if (commentToAdd != null) {
                    FnCCat_RowData row = null;

                    // check if added fc is predecessor of another element
                    if (fc != null) {
                        // On the first step fc is still null, so the row is built from the parsed
                        // title. Later steps use the RQ1 element.
                        row = new FnCCat_RowData(rowIndex++, pst, fc);
                    } else { // in case fc xytitle can be found in the list
                        row = new FnCCat_RowData(rowIndex++, fcName, fcVersion, bcName);
                    }

                    // Uses the current name and version, so a predecessor is marked only if it
                    // appears in the input list itself.
                    if (targetVersionCheck(listOfFcs, fcName, fcVersion)) { // check if fc is target version
                        row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                    }

                    row.addComment(commentToAdd);

                    // Duplicates are dropped, but rowIndex has already been incremented for them.
                    if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                        alreadyCheckedFcs.add(row);
                        data.add(row);
                    }
                    break;
                }

                // Only the first step queries by the free title text. Later steps already hold the
                // predecessor element.
                if (fc == null) {
                    fc = FnCCat_BackendFunctions.getFcByFreeQueryNew(fcTitleString);

                    // in case informations on the fc are not found within the input datamodel
                    if (fc == null) {
                        // This row carries only the parsed name, version and BC, because no RQ1
                        // element exists.
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, fcName, fcVersion, bcName);
                        row.addComment(FnCCat_CommentEnum.NOT_IN_RQ1); // inform user that the element still might be in rq1

                        if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                            alreadyCheckedFcs.add(row);
                            data.add(row);
                        }
                        break;
                    }
                }

                // check if element found within rq has a predecessor
                // if so, break continue to next predecessor otherwise create element,
                // compute comments and mark if version is only UDP until xls list check (can only be done, if there is no more predecessor)
                if (fc.PREDECESSOR.getElement() == null) {
                    // The chain ends here, so this last row gets NO_PRED_MAPPED in addition to its
                    // tag comments.
                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                    if (targetVersionCheck(listOfFcs, fcName, fcVersion)) { // check if fc is target version
                        row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                    }

                    FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, targetVersionCheck(listOfFcs, fcName, fcVersion));

                    // inform user that this element actually has no predecessor mapped
                    // in some instances this is the correct information, e.g when element is defined as
                    // SW_id: 0
                    row.addComment(FnCCat_CommentEnum.NO_PRED_MAPPED);

                    if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                        alreadyCheckedFcs.add(row);
                        data.add(row);
                    }
                    break;
                }

                // create an element and compute comments if element has predecessors
                final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                if (targetVersionCheck(listOfFcs, fcName, fcVersion)) { // check if fc is target version
                    row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                }

                FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, targetVersionCheck(listOfFcs, fcName, fcVersion));

                if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                    alreadyCheckedFcs.add(row);
                    data.add(row);
                }

                // get next predecessor
                fc = (DmRq1Fc)fc.PREDECESSOR.getElement(); // gets the latest predecessor element
                // A null predecessor ends the walk.
                if (fc == null) {
                    break;
                }
                // Name and version move to the predecessor, so the next resource check and target
                // check test that element.
                fcVersion = fc.getVersion(); // gets element rq1 version
                fcName = fc.getName(); // gets fc Name
            }
        }
    }

    /**
     * this method takes the rq1IdsList and creates table data, which will be added to the right tableview
     * 
     * @param rq1IdsList
     *            - list of rq1Ids
     * @param data
     *            - list with row data
     * @param rowIndex
     *            - current row index
     * @param tab
     *            - custom tab holding all info
     * @param pst
     *            - current pst
     * @param alreadyCheckedFcs
     *            - list of already added row data
     * @throws FnCCat_TaskInterruptedException
     *             - exception thrown when task is interrupted
     * @throws IOException
     *             - input output exception
     * @throws FnCCat_XLSFileReaderException
     *             - exception thrown when xls reader is not correctly initialized
     */
    private static void addDataFromRq1IdsList(final TreeList<String> rq1IdsList, final LinkedList<FnCCat_RowData> data, int rowIndex, final FnCCat_CustomTab tab,
        final DmRq1Pst pst, final LinkedList<FnCCat_RowData> alreadyCheckedFcs) throws FnCCat_TaskInterruptedException, IOException, FnCCat_XLSFileReaderException {
        // Each id starts a walk from its element back along the predecessor chain.
        for (final String rq1Id : rq1IdsList) { // contains rq1ids like "_KD9KIBbREeiEXfqsUz1aAg"

            DmRq1Fc fc = null; // element fc from rq1 dm

            if (fc == null) {
                // The cast requires the id to name an FC element. An element of another type
                // throws ClassCastException.
                fc = (DmRq1Fc)DmRq1Element.getElementById(rq1Id); // just in case we ever do get an element, no idea if this works

                // if element is not found, continue
                if (fc == null) {
                    // Unresolved ids produce no row and do not advance the progress bar.
                    continue;
                }
            }

            // Progressbar
            Platform.runLater(() -> {
                tab.updateProgress();
            });

            while (fc != null) {

                if (Thread.currentThread().isInterrupted()) {
                    throw new FnCCat_TaskInterruptedException();
                }

                // Check if FC is on any resource sheet list, if so, create a row and stop processing further predecessor
                final FnCCat_CommentEnum commentToAdd = FnCCat_CreateTableDataUtilityFunctions.checkResourceLists(fc.getName(), fc.getVersion());
                if (commentToAdd != null) {
                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                    // One-argument check: the element id is matched as a substring of the entries
                    // in the id list.
                    if (targetVersionCheck(rq1IdsList, fc.getId())) {// check if fc is target version
                        row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                    }

                    row.addComment(commentToAdd);

                    if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                        alreadyCheckedFcs.add(row);
                        data.add(row);
                    }
                    // A resource-list hit ends the walk for this id.
                    break;
                }

                if (fc == null) {
                    fc = FnCCat_BackendFunctions.getFcByFreeQueryNew(rq1Id);

                    // in case informations on the fc are not found within the input datamodel
                    if (fc == null) {
                        final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);
                        row.addComment(FnCCat_CommentEnum.NOT_IN_RQ1); // inform user that the element still might be in rq1

                        if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                            alreadyCheckedFcs.add(row);
                            data.add(row);
                        }
                        break;
                    }
                }

                // check if element found within rq has a predecessor
                // if so, break continue to next predecessor otherwise create element,
                // compute comments and mark if version is only UDP until xls list check (can only be done, if there is no more predecessor)
                if (fc.PREDECESSOR.getElement() == null) {
                    // The chain ends here, so this last row also gets NO_PRED_MAPPED.
                    final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                    if (targetVersionCheck(rq1IdsList, fc.getId())) {// check if fc is target version
                        row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                    }

                    FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, targetVersionCheck(rq1IdsList, fc.getId()));

                    // inform user that this element actually has no predecessor mapped
                    // in some instances this is the correct information, e.g when element is defined as
                    // SW_id: 0
                    row.addComment(FnCCat_CommentEnum.NO_PRED_MAPPED);

                    if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                        alreadyCheckedFcs.add(row);
                        data.add(row);
                    }
                    break;
                }

                // create an element and compute comments if element has predecessors
                final FnCCat_RowData row = new FnCCat_RowData(rowIndex++, pst, fc);

                if (targetVersionCheck(rq1IdsList, fc.getId())) {// check if fc is target version
                    row.addComment(FnCCat_CommentEnum.TARGET_VERSION);
                }

                FnCCat_CreateTableDataUtilityFunctions.checkTagsForComment(row, targetVersionCheck(rq1IdsList, fc.getId()));

                // Rows already added from the title pass or from an earlier id are skipped.
                if (!alreadyCheckedFcs.contains(row)) { // in case we already have an element in more versions in our predecessor list
                    alreadyCheckedFcs.add(row);
                    data.add(row);
                }

                // get next predecessor
                fc = (DmRq1Fc)fc.PREDECESSOR.getElement(); // gets the latest predecessor element
                // A null predecessor ends the walk for this id.
                if (fc == null) {
                    break;
                }
            }
        }
    }
}
