package backend;

import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1ElementInterface;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1Rrm;
import DataModel.DmMappedElement;

import EvleVik.OslcQueryResult;
import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcSelection;
import EvleVik.Rq1.OslcRq1Client;
import EvleVik.Rq1.OslcRq1ServerDescription;

import RestClient.Exceptions.RestException;
import RestClient.GeneralServerDescription;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.LifeCycleState_RRM;
import RalmeRex.Enumerations.LifeCycleState_Release;

import backend.util.FnCCat_StartIpeHelper;
import backend.util.createtables.FnCCat_CreateTableDataA2L;
import backend.util.createtables.FnCCat_CreateTableDataFcTracking;
import backend.util.createtables.FnCCat_CreateTableDataFromTextinput;
import backend.util.createtables.FnCCat_CreateTableDataIssueSwTracking;
import backend.util.createtables.FnCCat_CreateTableDataPVERInput;
import backend.util.filereaders.FnCCat_A2LFileReader;

import dataobjects.FnCCat_IssueSwTrackingElement;
import dataobjects.FnCCat_RowData;
import dataobjects.FnCCat_TrackingElement;

import exceptions.FnCCat_InvalidRQ1TypeException;
import exceptions.FnCCat_NotFoundException;
import exceptions.FnCCat_RQ1Exception;
import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomTab;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import org.apache.commons.collections4.list.TreeList;

import util.EcvApplication;
import util.EcvEnumeration;

/**
 * Static entry points for the UI tabs. They resolve FCs, BCs and PVARs in RQ1 and hand the results
 * to the table builders.
 */
public class FnCCat_BackendFunctions {

    private static EcvApplication.LoginData loginData;

    /**
     * Checks the FCs mapped to a PVAR/PST. Calls methods to read FC - Data from RQ1. Returns Datastructure
     * which can be used in a TableView
     *
     * @param tab
     * @param rq1Id
     * @return
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws exceptions.FnCCat_InvalidRQ1TypeException
     * @throws exceptions.FnCCat_XLSFileReaderException
     */
    public static synchronized LinkedList<FnCCat_RowData> performFnCCatCheckByID(FnCCat_CustomTab tab, String rq1Id) throws IOException,
            FnCCat_TaskInterruptedException, FnCCat_NotFoundException, FnCCat_InvalidRQ1TypeException,
            FnCCat_XLSFileReaderException {

        // isInterrupted does not clear the flag. The interrupt is turned into
        // FnCCat_TaskInterruptedException so the caller can tell a cancelled run from a failure.
        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // This groups FCs by name, so all FCs sharing a title end up in one set under one key.
        // TreeMap keeps the names sorted for the table.
        TreeMap<String, TreeSet<DmRq1Fc>> MAPMAP = new TreeMap<>();

        TreeSet<DmRq1Fc> fcList = getPvarFcs(rq1Id);

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // TreeMap used to sort the FCs
        for (DmRq1Fc fc : fcList) {

            if (!MAPMAP.containsKey(fc.getName())) {

                TreeSet<DmRq1Fc> newList = new TreeSet<>();

                newList.add(fc);

                MAPMAP.put(fc.getName(), newList);
            } else {

                TreeSet<DmRq1Fc> currentList = MAPMAP.get(fc.getName());

                currentList.add(fc);

                MAPMAP.put(fc.getName(), currentList);
            }
        }

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // Used to set the maximum number of elements for the ProgressIndicator
        Platform.runLater(() -> {
            tab.setContentText("Performing FnCCat - Check...");
            // The progress maximum is the total number of FCs across all name groups, not the
            // number of names.
            tab.setMaxNumberOfFCs(calculateMaxNumberOfFcs(MAPMAP));
        });

        // Crerate and return the TableData
        return FnCCat_CreateTableDataPVERInput.createTableData(tab, MAPMAP, fcList);
    }

    /**
     * Reads FC - Data from RQ1. Returns Datastructure which can be used in a TableView
     *
     * @param tab
     * @param fcList
     *
     * @return
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws exceptions.FnCCat_InvalidRQ1TypeException
     * @throws exceptions.FnCCat_XLSFileReaderException
     */
    public static synchronized LinkedList<FnCCat_RowData> performFnCCatTracking(FnCCat_CustomTab tab, LinkedList<FnCCat_TrackingElement> fcList) throws IOException,
            FnCCat_TaskInterruptedException, FnCCat_NotFoundException, FnCCat_InvalidRQ1TypeException,
            FnCCat_XLSFileReaderException {

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // Used to set the maximum number of elements for the ProgressIndicator
        Platform.runLater(() -> {
            tab.setContentText("Performing FnCCat - Tracking...");
            // One progress step per tracking element.
            tab.setMaxNumberOfFCs(fcList.size());
        });

        // Crerate and return the TableData
        return FnCCat_CreateTableDataFcTracking.createTableFcDataTracking(tab, fcList);
    }

    /**
     * Reads Issue/SW tracking data from RQ1. Returns Datastructure which can be used in a TableView
     *
     * @param tab
     * @param fcList
     *
     * @return
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws exceptions.FnCCat_InvalidRQ1TypeException
     * @throws exceptions.FnCCat_XLSFileReaderException
     */
    public static synchronized LinkedList<FnCCat_RowData> performIssueSwTracking(FnCCat_CustomTab tab, LinkedList<FnCCat_IssueSwTrackingElement> fcList) throws IOException,
            FnCCat_TaskInterruptedException, FnCCat_NotFoundException, FnCCat_InvalidRQ1TypeException,
            FnCCat_XLSFileReaderException {

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // Used to set the maximum number of elements for the ProgressIndicator
        Platform.runLater(() -> {
            tab.setContentText("Performing FnCCat - Tracking...");
            tab.setMaxNumberOfFCs(fcList.size());
        });

        // Crerate and return the TableData
        return FnCCat_CreateTableDataIssueSwTracking.createTableDataIssueSwTracking(tab, fcList);
    }

    /**
     * Reads data from a A2L file. Calls methods to read FC - Data from RQ1. Returns Datastructure which can be used in
     * a TableView
     *
     * @param tab
     * @param A2LFILE
     * @param fullCheck
     *
     * @param optionalPst
     * @return
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_XLSFileReaderException
     */
    public static synchronized LinkedList<FnCCat_RowData> performFnCCatCheckByA2LFile(FnCCat_CustomTab tab, File A2LFILE,
            boolean fullCheck, String optionalPst) throws IOException, FnCCat_TaskInterruptedException,
            FnCCat_XLSFileReaderException {

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // The reader returns names mapped to sets of strings. Their total size becomes the
        // progress maximum.
        TreeMap<String, TreeSet<String>> listToAnalyzeMap = FnCCat_A2LFileReader.readFromA2lFile2(A2LFILE);

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // Used to set the maximum number of elements for the ProgressIndicator
        Platform.runLater(() -> {
            tab.setContentText("Performing FnCCat - Check...");
            tab.setMaxNumberOfFCs(calculateMaxNumberOfFcs(listToAnalyzeMap));
        });

        // Crerate and return the TableData
        return FnCCat_CreateTableDataA2L.createTableDataA2L(tab, listToAnalyzeMap, fullCheck, optionalPst);
    }

    /**
     * Reads data from a TreeList. Calls methods to read FC - Data from RQ1. Returns Datastructure which can be used in
     * a TableView
     *
     * @param tab
     * @param listOfFcs
     * @param listOfRq1Ids
     *
     * @return
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_XLSFileReaderException
     */
    public static synchronized LinkedList<FnCCat_RowData> performFnCCatCheckByTextFieldInput(FnCCat_CustomTab tab, TreeList<String> listOfFcs,
            TreeList<String> listOfRq1Ids) throws IOException, FnCCat_TaskInterruptedException,
            FnCCat_XLSFileReaderException {

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        // Used to set the maximum number of elements for the ProgressIndicator
        Platform.runLater(() -> {
            tab.setContentText("Performing FnCCat - Check...");
            // Progress counts both inputs. For example, 3 titles and 2 IDs give a maximum of 5.
            tab.setMaxNumberOfFCs(listOfFcs.size() + listOfRq1Ids.size());
        });

        // Create and return the TableData
        return FnCCat_CreateTableDataFromTextinput.createTableData(tab, listOfFcs, listOfRq1Ids);
    }

    /**
     * Fills the given senarios in map and in list.
     *
     * @param listOfRq1Ids
     * @param listToAnalyse
     * @param listToAnalyseMap
     * @param possibleFailures
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static void fillMapAndList(TreeList<String> listOfRq1Ids, TreeSet<DmRq1Fc> listToAnalyse,
            TreeMap<String, TreeSet<DmRq1Fc>> listToAnalyseMap, ArrayList<String> possibleFailures)
            throws FnCCat_TaskInterruptedException {

        for (String rq1_Id : listOfRq1Ids) {

            if (Thread.currentThread().isInterrupted()) {

                throw new FnCCat_TaskInterruptedException();
            }

            // The lookup is by RQ1 ID, not by title. A null result means no element with this ID
            // exists.
            DmRq1ElementInterface element = DmRq1Element.getElementById(rq1_Id);

            if (element == null) {

                // Unknown IDs and non-FC elements are collected as messages rather than thrown, so
                // one bad entry does not stop the batch.
                possibleFailures.add("No Entry found for \"" + rq1_Id + "\" in RQ1.");
            } else if (element instanceof DmRq1Fc) {

                DmRq1Fc fc_element = (DmRq1Fc) element;

                TreeSet<DmRq1Fc> currentFc = new TreeSet<>();

                currentFc.add(fc_element);
                listToAnalyse.add(fc_element);
                // put replaces any earlier entry with the same FC name. If two IDs resolve to FCs
                // with equal names, only the last one stays in the map, while listToAnalyse keeps
                // both.
                listToAnalyseMap.put(fc_element.getName(), currentFc);
            } else {

                possibleFailures.add(rq1_Id + " (" + element.getElementType() + ") is not a FC.");
            }
        }
    }

    /**
     * Gets all Fc RQ1 IDs by using the free Query
     *
     * @param listOfFcs
     * @param possibleFailures
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static TreeList<String> getFcsByFreeQuery(TreeList<String> listOfFcs, ArrayList<String> possibleFailures)
            throws FnCCat_TaskInterruptedException {

        TreeList<String> listOfRq1Ids = new TreeList<>();

        OslcRq1Client.getOslcClient();

        for (String fcTitle : listOfFcs) {

            String rq1Id = getFcRq1IdByFreeQueryNew(fcTitle);

            if (rq1Id == null) {

                // A title with no live FC is reported instead of aborting, so the remaining titles
                // are still looked up.
                possibleFailures.add("No Entry found for \"" + fcTitle + "\" in RQ1.");
            } else if (!listOfRq1Ids.contains(rq1Id)) {

                listOfRq1Ids.add(rq1Id);
            }
        }

        return listOfRq1Ids;
    }

    /**
     * Returns the RQ1 ID of a FC by searching within the RQ1 with the free Query
     *
     * @param fcTitleString
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static String getFcByFreeQuery(String fcTitleString) throws FnCCat_TaskInterruptedException {

        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();

        String rq1_Id = null;

        try {

            OslcSelection selection = new OslcSelection();

            selection.setRecordType(Rq1RecordType.RELEASE);

            TreeSet<String> Properties = new TreeSet<>();

            Properties.add("id");

            selection.addValue("Title", fcTitleString);

            OslcQueryResult freeQueryResult = client.executeFreeQuery(selection, Properties);

            List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();

            for (OslcQueryResultRecord freeQueryRecord : freeQueryRecords) {

                if (Thread.currentThread().isInterrupted()) {

                    throw new FnCCat_TaskInterruptedException();
                }

                // The id is overwritten on every pass, so the last record wins. Cancelled FCs are
                // not filtered out here, unlike the ...New variants. The result is null when there
                // are no records or a RestException was logged.
                rq1_Id = freeQueryRecord.getFieldList().get("id");
            }
        } catch (RestException ex) {
            Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.SEVERE, null, ex);
        }

        return rq1_Id;
    }

    /**
     * Returns a FC by searching within the RQ1 with the free Query
     *
     * @param fcTitleString
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static DmRq1Fc getFcByFreeQueryNew(String fcTitleString) throws FnCCat_TaskInterruptedException {

        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();

        try {

            OslcSelection selection = new OslcSelection();

            selection.setRecordType(Rq1RecordType.RELEASE);

            TreeSet<String> Properties = new TreeSet<>();

            Properties.add("id");

            selection.addValue("Title", fcTitleString);

            OslcQueryResult freeQueryResult = client.executeFreeQuery(selection, Properties);

            List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();

            for (OslcQueryResultRecord freeQueryRecord : freeQueryRecords) {

                if (Thread.currentThread().isInterrupted()) {

                    throw new FnCCat_TaskInterruptedException();
                }

                String rq1_Id = freeQueryRecord.getFieldList().get("id");

                if (rq1_Id != null) {

                    // The records found for the title are expected to be FCs. Any other element
                    // type for this ID makes the cast throw a ClassCastException.
                    DmRq1Fc fc = (DmRq1Fc) DmRq1Element.getElementById(rq1_Id);

                    // Cancelled FCs are passed over, so a title that also exists as a cancelled FC
                    // still resolves to the first live one. The result is null if every match is
                    // cancelled.
                    if (fc != null && fc.getLifeCycleState() != LifeCycleState_Release.CANCELED) {

                        return fc;
                    }
                }
            }
        } catch (RestException ex) {
            Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    /**
     * Returns the RQ1 ID of a FC by searching within the RQ1 with the free Query
     *
     * @param fcTitleString
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static String getFcRq1IdByFreeQueryNew(String fcTitleString) throws FnCCat_TaskInterruptedException {

        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();

        try {

            OslcSelection selection = new OslcSelection();

            selection.setRecordType(Rq1RecordType.RELEASE);

            TreeSet<String> Properties = new TreeSet<>();

            Properties.add("id");

            selection.addValue("Title", fcTitleString);

            OslcQueryResult freeQueryResult = client.executeFreeQuery(selection, Properties);

            List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();

            for (OslcQueryResultRecord freeQueryRecord : freeQueryRecords) {

                if (Thread.currentThread().isInterrupted()) {

                    throw new FnCCat_TaskInterruptedException();
                }

                String rq1_Id = freeQueryRecord.getFieldList().get("id");

                if (rq1_Id != null) {

                    // Same rules as getFcByFreeQueryNew, but only the ID is returned. The first
                    // non-cancelled FC in query order wins.
                    DmRq1Fc fc = (DmRq1Fc) DmRq1Element.getElementById(rq1_Id);

                    if (fc != null && fc.getLifeCycleState() != LifeCycleState_Release.CANCELED) {

                        return fc.getId();
                    }
                }
            }
        } catch (RestException ex) {
            Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    /**
     * Returns a BC by searching within the RQ1 with the free Query
     *
     * @param bcTitleString
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static DmRq1Bc getBcByFreeQueryNew(String bcTitleString) throws FnCCat_TaskInterruptedException {

        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();

        try {

            OslcSelection selection = new OslcSelection();

            selection.setRecordType(Rq1RecordType.RELEASE);

            TreeSet<String> Properties = new TreeSet<>();

            Properties.add("id");

            selection.addValue("Title", bcTitleString);

            OslcQueryResult freeQueryResult = client.executeFreeQuery(selection, Properties);

            List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();

            for (OslcQueryResultRecord freeQueryRecord : freeQueryRecords) {

                if (Thread.currentThread().isInterrupted()) {

                    throw new FnCCat_TaskInterruptedException();
                }

                String rq1_Id = freeQueryRecord.getFieldList().get("id");

                if (rq1_Id != null) {

                    // The records found for the title are expected to be BCs. Any other element
                    // type makes this cast throw a ClassCastException.
                    DmRq1Bc bc = (DmRq1Bc) DmRq1Element.getElementById(rq1_Id);

                    // BCs are compared against the Release lifecycle enumeration, the same as FCs.
                    if (bc != null && bc.getLifeCycleState() != LifeCycleState_Release.CANCELED) {

                        return bc;
                    }
                }
            }
        } catch (RestException ex) {
            Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    /**
     * Gathering the data and due it to a record
     *
     * @param item
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_NotFoundException
     */
    public static void gatherRowData(FnCCat_RowData item) throws FnCCat_TaskInterruptedException, FnCCat_NotFoundException {

        // This uses the last matching record and does not skip cancelled FCs, so the row may be
        // bound to a cancelled FC.
        String rq1Id = getFcByFreeQuery(item.getFcTitle());

        if (rq1Id != null) {

            DmRq1Fc fc = (DmRq1Fc) DmRq1Element.getElementById(rq1Id);

            item.setElementFc(fc);

            if (null == item.getElementFc()) {

                throw new FnCCat_NotFoundException("FC was not found in RQ1.");
            }
        } else {

            throw new FnCCat_NotFoundException("No RQ1 - ID found for");
        }
    }

    /**
     * Returns all FC real connected to a PVAR
     *
     * @param rq1_Id
     *
     * @return
     *
     * @throws exceptions.FnCCat_TaskInterruptedException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws exceptions.FnCCat_InvalidRQ1TypeException
     */
    public static TreeSet<DmRq1Fc> getPvarFcs(String rq1_Id) throws FnCCat_TaskInterruptedException,
            FnCCat_NotFoundException, FnCCat_InvalidRQ1TypeException {

        TreeSet<DmRq1Fc> fcs_of_pvar = new TreeSet<>();

        if (Thread.currentThread().isInterrupted()) {

            throw new FnCCat_TaskInterruptedException();
        }

        DmRq1ElementInterface element = DmRq1Element.getElementById(rq1_Id);

        if (element == null) {

            // A missing element and a wrong element type raise different exceptions, so the caller
            // can report them separately.
            throw new FnCCat_NotFoundException("No Entry found for \"" + rq1_Id + "\" in RQ1.");
        } else if (element instanceof DmRq1Pst) {

            DmRq1Pst pvar_element = (DmRq1Pst) element;

            // The double cast through the raw List reinterprets the mapped children as
            // RRM-to-Release mappings. Nothing is checked here, so an element of another type only
            // fails with a ClassCastException when the loop uses it.
            List<DmMappedElement<DmRq1Rrm, DmRq1Release>> bc_list_of_pvar = (List<DmMappedElement<DmRq1Rrm, DmRq1Release>>) (List) pvar_element.MAPPED_CHILDREN.getElementList();

            for (DmMappedElement<DmRq1Rrm, DmRq1Release> bc_of_pvar : bc_list_of_pvar) {

                if (Thread.currentThread().isInterrupted()) {

                    throw new FnCCat_TaskInterruptedException();
                }

                // The child list is read before the lifecycle check because the skip condition
                // also needs to know whether it is empty.
                List<DmMappedElement<DmRq1Rrm, DmRq1Release>> fc_list_of_bc = (List<DmMappedElement<DmRq1Rrm, DmRq1Release>>) (List) bc_of_pvar.getTarget().MAPPED_CHILDREN.getElementList();

                // A BC mapping is skipped when the mapping or the BC is cancelled, or when the BC
                // has no mapped children. Because && binds tighter than ||, the third clause
                // reduces to "no children", since a cancelled BC is already caught by the second
                // clause.
                if ((checkLyfeCycleStateForRRMAndRelease(bc_of_pvar.getMap().getLifeCycleState()))
                        || (checkLyfeCycleStateForRRMAndRelease(bc_of_pvar.getTarget().getLifeCycleState()))
                        || (!checkLyfeCycleStateForRRMAndRelease(bc_of_pvar.getTarget().getLifeCycleState())) == true && fc_list_of_bc.isEmpty()) {

                    continue;
                }

                for (DmMappedElement<DmRq1Rrm, DmRq1Release> fc_of_bc : fc_list_of_bc) {

                    if (Thread.currentThread().isInterrupted()) {

                        throw new FnCCat_TaskInterruptedException();
                    }

                    // The FC is skipped if either the BC-to-FC mapping or the FC itself is
                    // cancelled.
                    if ((checkLyfeCycleStateForRRMAndRelease(fc_of_bc.getMap().getLifeCycleState()))
                            || (checkLyfeCycleStateForRRMAndRelease(fc_of_bc.getTarget().getLifeCycleState()))) {

                        continue;
                    }

                    String fc_name = fc_of_bc.getTarget().toString();

                    // Ignoring all FcGen and Miscellaneous
                    if (!fc_name.toLowerCase().contains("fcgen") && !fc_name.toLowerCase().contains("misc") && fc_of_bc.getTarget() instanceof DmRq1Fc) {

                        // The TreeSet collapses an FC that is reached through several BCs into one
                        // entry, using the ordering of DmRq1Fc.
                        fcs_of_pvar.add((DmRq1Fc) fc_of_bc.getTarget());
                    }
                }
            }
        } else {

            // Only a PST element is accepted. Any other type stops the check before FCs are
            // collected.
            throw new FnCCat_InvalidRQ1TypeException(rq1_Id + " (" + element.getElementType() + ") is not a PVAR/PVER.");
        }

        return fcs_of_pvar;
    }

    /**
     * Returns true if the given RRM/Release lifeCycleState is "CANCELED"
     *
     * @param lifeCycleState
     *
     * @return
     */
    public static boolean checkLyfeCycleStateForRRMAndRelease(EcvEnumeration lifeCycleState) {

        // Only the RRM and Release lifecycle enumerations can be cancelled here. Any other type,
        // and null, counts as not cancelled.
        if (lifeCycleState instanceof LifeCycleState_RRM) {

            return lifeCycleState == LifeCycleState_RRM.CANCELED;
        } else if (lifeCycleState instanceof LifeCycleState_Release) {

            return lifeCycleState == LifeCycleState_Release.CANCELED;
        } else {

            return false;
        }
    }

    /**
     * Connect to the database
     *
     * @param username
     * @param password
     * @param serverDescription
     *
     * @throws FnCCat_RQ1Exception
     */
    public static void connectToDatabase(String username, String password, String serverDescription) throws FnCCat_RQ1Exception {

        // An unknown server name throws before any login data is changed.
        GeneralServerDescription desc = GeneralServerDescription.getDescriptionByName(serverDescription);

        if (desc != null) {

            // password must be non-null because toCharArray is called on it.
            loginData = new EcvApplication.LoginData(username, password.toCharArray(), desc);

            // The login data is set application-wide, so every later RQ1 access uses these
            // credentials. loginData keeps only the most recent login.
            EcvApplication.setLoginData(loginData);
            EcvApplication.setApplicationData("OfficeUtils", "1.0", "1.0", EcvApplication.ApplicationType.UserInterface);
        } else {

            throw new FnCCat_RQ1Exception("The given server Description is unknown");
        }
    }

    /**
     * Opens the RQ1 FC object in the broser, with the help of the FC title
     *
     * @param fcTitle
     *
     * @throws URISyntaxException
     * @throws IOException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws RestException
     */
    public static void openInRq1(String fcTitle) throws URISyntaxException, IOException, FnCCat_NotFoundException, RestException {

        OslcSelection selection = new OslcSelection();

        // Set Content Type
        selection.setRecordType(Rq1RecordType.RELEASE);

        // Properties to search for in the RQ1
        TreeSet<String> Properties = new TreeSet<>();

        // Properties to include
        Properties.add("id");

        // Set value
        selection.addValue("Title", fcTitle);

        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();

        // Start query
        OslcQueryResult freeQueryResult = client.executeFreeQuery(selection, Properties);

        // Get results
        List<OslcQueryResultRecord> freeQueryRecords = freeQueryResult.getRecords();

        // If entry found
        if (!freeQueryRecords.isEmpty()) {

            // Only the first record is used, without a lifecycle check, so a cancelled FC with
            // this title can be the one opened.
            String rq1Id = freeQueryRecords.get(0).getFieldList().get("id");

            // Build the URL
            String url = OslcRq1Client.getCurrentDatabase().buildUrl(OslcRq1ServerDescription.LinkType.RQ1PLUS, rq1Id, Rq1RecordType.RELEASE.getOslcType());

            // Open DEFAULT Browser
            Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.INFO, "Opening {0}", url);
            // Desktop.browse opens the system default browser and can throw if browsing is not
            // supported on this platform.
            Desktop.getDesktop().browse(new URI(url));
        } else {

            // An empty result is reported as not found instead of opening an empty URL.
            throw new FnCCat_NotFoundException("FC was not found in RQ1.");
        }

    }

    /**
     * Opens the RQ1 element in the broser, with the help of the RQ1 ID
     *
     * @param rq1Id
     * @param recordType
     *
     * @throws URISyntaxException
     * @throws IOException
     */
    public static void openInRq1ByRq1Id(String rq1Id, Rq1RecordType recordType) throws URISyntaxException, IOException {

        // Build the URL
        String url = OslcRq1Client.getCurrentDatabase().buildUrl(OslcRq1ServerDescription.LinkType.RQ1PLUS, rq1Id, recordType.getOslcType());

        // Open DEFAULT Browser
        Logger.getLogger(FnCCat_BackendFunctions.class.getName()).log(Level.INFO, "Opening {0}", url);
        // rq1Id is not checked. It is placed into the URL as given, and the record type selects
        // the OSLC type in the link.
        Desktop.getDesktop().browse(new URI(url));
    }

    /**
     * Opens the IPE object, with the help of the RQ1 - ID found for the FC title
     *
     * @param fcTitle
     *
     * @throws IOException
     * @throws exceptions.FnCCat_NotFoundException
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static void openInIpe(String fcTitle) throws IOException, FnCCat_NotFoundException, FnCCat_TaskInterruptedException {

        String rq1Id = getFcByFreeQuery(fcTitle);

        // A null or empty ID is treated as not found, so the IPE is never started without an ID.
        if ((null != rq1Id) && (!rq1Id.isEmpty())) {

            FnCCat_StartIpeHelper.openInIpe(rq1Id);
        } else {

            throw new FnCCat_NotFoundException("No RQ1 - ID found for");
        }
    }

    /**
     * Opens the IPE object, with the help of the RQ1 - ID
     *
     * @param rq1Id
     *
     * @throws IOException
     * @throws exceptions.FnCCat_TaskInterruptedException
     */
    public static void openInIpeById(String rq1Id) throws IOException, FnCCat_TaskInterruptedException {

        // No lookup is done here. The ID is passed straight to the helper.
        FnCCat_StartIpeHelper.openInIpe(rq1Id);
    }

    /**
     * Returns an Integer with collection entry count size (TreeSet - Entry)
     *
     * @param collection
     *
     * @return
     */
    private static int calculateMaxNumberOfFcs(TreeMap collection) {

        // Values that are not TreeSets are ignored. For example, {"A": {fc1, fc2}, "B": {fc3}}
        // gives 3, and an empty map gives 0.
        int counter = 0;

        // The raw TreeMap parameter lets the same count serve both the FC sets and the string sets
        // read from the A2L file.
        for (Object key : collection.keySet()) {

            if (collection.get(key) instanceof TreeSet) {

                counter += ((TreeSet) collection.get(key)).size();
            }
        }

        return counter;
    }
}
