package backend;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1Pst;

import RestClient.Exceptions.RestException;
import RestClient.Exceptions.WriteToDatabaseRejected;

import MelleVex.Rq1RecordType;

import backend.util.FnCCat_CreateWorkitems;
import backend.util.FnCCat_ExcelExporter;
import backend.util.FnCCat_ExcelExporterForIssueSwTracking;
import backend.util.FnCCat_ExcelExporterForPost;
import backend.util.filereaders.FnCCat_FcTrackingFileReader;
import backend.util.filereaders.FnCCat_IssueSwTrackingFileReader;

import dataobjects.FnCCat_IssueSwTrackingElement;
import dataobjects.FnCCat_MailWorkitemCombinationElement;
import dataobjects.FnCCat_RowData;
import dataobjects.FnCCat_TrackingElement;

import exceptions.FnCCat_InvalidRQ1TypeException;
import exceptions.FnCCat_NotFoundException;
import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_CustomAlert;
import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_WorkitemCreationResultAlert;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.ListView;

import org.apache.commons.collections4.list.TreeList;

/**
 * Class which manages the pool of threads used by the application This class
 * contains all present task runnables and can handle the flow of error- and
 * success messages.
 *
 */
public class FnCCat_TaskManager {

    /**
     * Created lazily on the first call to getInstance and kept for the lifetime of the class.
     */
    private static FnCCat_TaskManager instance;

    /**
     * LOGGER to log events in FnCCat_TaskManager.
     */
    private static final Logger LOGGER = Logger.getLogger(FnCCat_TaskManager.class.getName());

    /**
     * Every start method below submits to this single pool, so searches, exports and openers run
     * side by side rather than one after another.
     */
    private final ThreadPoolExecutor cachedExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /**
     * Get instance of FnCCat_TaskManager. If no instance is present this method
     * creates a new instance of this class.
     *
     * @return instance of FnCCat_TaskManager.
     */
    public static FnCCat_TaskManager getInstance() {
        // Later calls return the same instance, so all tasks share one executor.
        if (instance == null) {
            instance = new FnCCat_TaskManager();
        }
        return instance;
    }

    /**
     * Private constructor of FnCCat_TaskManager.
     */
    private FnCCat_TaskManager() {
        // A cached pool has no core threads and keeps idle threads for 60 seconds. Here one core
        // thread stays alive even when idle, and any extra thread ends after 10 seconds without
        // work. The pool hands tasks over directly instead of queueing them, so every start call
        // that finds no idle thread creates a new thread, with no upper limit.
        cachedExecutor.setCorePoolSize(1);
        cachedExecutor.setKeepAliveTime(10, TimeUnit.SECONDS);
    }

    /**
     * Starts a search task by ID. This task is wrapped into a runnable and
     * started by {@link #cachedExecutor}.
     *
     * @param tab tab where the results should be stored to.
     * @param id id used to gather data for.
     */
    public void startTaskByID(FnCCat_CustomTab tab, String id) {
        // The call returns at once. Results and errors reach the tab from the worker thread.
        cachedExecutor.execute(new IdRunnable(id, tab));
    }

    /**
     * Starts a search task by tracking. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param tab tab where the results should be stored to.
     * @param trackingFile tracking file to load for gathering data.
     */
    public void startTaskByFnCCatTracking(FnCCat_CustomTab tab, File trackingFile) {
        cachedExecutor.execute(new FnCCatTrackingRunnable(tab, trackingFile));
    }

    /**
     * Starts a search task by tracking. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param tab tab where the results should be stored to.
     * @param trackingFile tracking file to load for gathering data.
     */
    public void startTaskByIssueSwTracking(FnCCat_CustomTab tab, File trackingFile) {
        cachedExecutor.execute(new IssueSwTrackingRunnable(tab, trackingFile));
    }

    /**
     * Starts a search task by textfield input. This task is wrapped into a
     * runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab where the results should be stored to.
     * @param listOfFcs List of FC numbers just inserted.
     * @param listOfRq1Ids List of RQ1 IDs just inserted.
     * @param listOfShamefulInputs List of inputs with not valid format.
     */
    public void startTaskByTextinput(FnCCat_CustomTab tab, TreeList<String> listOfFcs, TreeList<String> listOfRq1Ids, TreeList<String> listOfShamefulInputs) {
        // The lists are passed on by reference, not copied. The task reads them later on a worker
        // thread, so they should not be changed after this call.
        cachedExecutor.execute(new TextRunnable(listOfFcs, listOfRq1Ids, listOfShamefulInputs, tab));
    }

    /**
     * Starts a search task by a2l file reading. This task is wrapped into a
     * runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab where the results should be stored to.
     * @param file a2L file used for gathering data
     * @param fullCheck if <i>true</i> a full check is performed.
     * @param optionalPst Pst used in case of redirecting to a specific Post or
     * <code>null</code> if the task should not use a predefined Post.
     */
    public void startTaskByA2L(FnCCat_CustomTab tab, File file, boolean fullCheck, String optionalPst) {
        cachedExecutor.execute(new A2LRunnable(file, tab, fullCheck, optionalPst));
    }

    /**
     * Starts a task to open a FnC in IPE. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param fcTitle title of a FnC in format FCxxxxxxxxx.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startIpeOpener(String fcTitle, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new IpeOpenerRunnable(fcTitle, customAlert));
    }

    /**
     * Starts a task to open a record in IPE by the ID provided as well as the type of the record. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param rq1Id RQ1 ID of the record.
     * @param recordType record type in rq1 to identify the correct record in rq1.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startIpeOpenerByIdAndType(String rq1Id, Rq1RecordType recordType, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new IpeOpenerByIdAndTypeRunnable(rq1Id, recordType, customAlert));
    }

    /**
     * Starts a task to open a FnC in RQ1. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param fcTitle title of a FnC in format FCxxxxxxxxx.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startRQ1Opener(String fcTitle, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new RQ1OpenerRunnable(fcTitle, customAlert));
    }

    /**
     * Starts a task to open a record in RQ1 by the ID provided as well as the type of the record. This task is wrapped into a runnable
     * and started by {@link #cachedExecutor}.
     *
     * @param rq1Id RQ1 ID of the record.
     * @param recordType record type in rq1 to identify the correct record in rq1.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startRQ1OpenerByIdAndType(String rq1Id, Rq1RecordType recordType, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new RQ1OpenerByIdAndTypeRunnable(rq1Id, recordType, customAlert));
    }

    // ------------------
    //  Runnable Exports
    // ------------------
    /**
     * Starts a task to export data to excel. This task is wrapped into a
     * runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab to use for information on data.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startExcelExporter(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new ExcelExportRunnable(tab, customAlert));
    }

    /**
     * Starts a task to export post data to excel. This task is wrapped into
     * a runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab to use for information on data.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startExcelForPostExporter(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new ExcelExportForPostRunnable(tab, customAlert));
    }

    /**
     * Starts a task to export IssueSwTracking data to excel. This task
     * is wrapped into a runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab to use for information on data.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startExcelForPostIssueSwExporter(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new ExcelExportForPostIssueSwRunnable(tab, customAlert));
    }

    /**
     * Starts a task to create a BcWorkitemCombination list. This task is
     * wrapped into a runnable and started by {@link #cachedExecutor}.
     *
     * @param searchQuery input to create the wizard for.
     * @param tab tab to use for information on data.
     * @param customAlert alert which should be closed after operation is
     * finished.
     * @param bcWorkitemList list of BcWorkitemCombination.
     */
    public void startMailWorkitemWizard(String searchQuery, FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert, HashMap<String, FnCCat_MailWorkitemCombinationElement> bcWorkitemList) {
        cachedExecutor.execute(new MailWorkitemWizardRunnable(searchQuery, tab, customAlert, bcWorkitemList));
    }

    /**
     * Starts a task to gather data for a row in an overview table. This task is
     * wrapped into a runnable and started by {@link #cachedExecutor}.
     *
     * @param rowItem data model of a row in table.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startGatheringData(FnCCat_RowData rowItem, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new GatherDataRunnable(rowItem, customAlert));
    }

    /**
     * Starts a task to creating workitems for FCs. This task is wrapped into a
     * runnable and started by {@link #cachedExecutor}.
     *
     * @param tab tab to use for information on data.
     * @param mailListView corresponding list view to create workitems from.
     * @param customAlert alert which should be closed after operation is
     * finished.
     */
    public void startCreatingWorkitems(FnCCat_CustomTab tab, ListView<FnCCat_MailWorkitemCombinationElement> mailListView, FnCCat_CustomAlert customAlert) {
        cachedExecutor.execute(new CreatingWorkitems(tab, mailListView, customAlert));
    }

    /**
     * Use to start any class which implements the task object
     *
     * @param taskToRun Task OBJECT to run onto the thread
     */
    public void startTask(Task<?> taskToRun) {
        // A JavaFX Task records its own outcome and exceptions. Failures show up through the
        // task's state and handlers, not on the pool thread.
        cachedExecutor.execute(taskToRun);
    }

    // Shut down threads immediately, interrupting running tasks.
    public void shutdown() {
        // Running tasks are interrupted, and queued or later submissions are no longer accepted. A
        // start call after this is rejected by the executor with a RejectedExecutionException.
        cachedExecutor.shutdownNow();
    }

    // Check the status of the threads
    public boolean isTerminated() {
        return cachedExecutor.isTerminated();
    }

    //Check if threads are shutdown.
    public boolean isShutdown() {
        return cachedExecutor.isShutdown();
    }

    //inner class to handle a task by entering an ID.
    private class IdRunnable implements Runnable {

        private final String id;
        private final FnCCat_CustomTab tab;

        private IdRunnable(String id, FnCCat_CustomTab tab) {
            this.id = id;
            this.tab = tab;
        }

        @Override
        public void run() {
            try {
                LOGGER.log(Level.INFO, "Started FnCCat Check by ID for {0}.", id);
                // Thread.interrupted() also clears the interrupt flag. A task interrupted before
                // it starts does nothing, and the code it would have called no longer sees the
                // interrupt. The tab is then left without items and without an error.
                if (!Thread.interrupted()) {
                    // The tab gets the worker thread before the long call, so the tab holds the
                    // thread that is filling it. A FnCCat_TaskInterruptedException from that call
                    // is swallowed below, which leaves the tab as it was with no error shown.
                    tab.setThread(Thread.currentThread());
                    tab.setTableItems(FnCCat_BackendFunctions.performFnCCatCheckByID(tab, id));
                }
            } catch (IOException | FnCCat_NotFoundException | FnCCat_InvalidRQ1TypeException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to perform FnCCat Check by ID.", ex);
                // Only the message text reaches the tab. The full stack trace goes to the log
                // only.
                tab.setErrorContent(ex.getMessage(), 2);
            } catch (FnCCat_TaskInterruptedException ex) {
                //Do nothing task is canceld.
            }
        }
    }

    //inner class to handle a task by entering an tracking.
    private class FnCCatTrackingRunnable implements Runnable {

        private final FnCCat_CustomTab tab;
        private final File trackingFile;

        private FnCCatTrackingRunnable(FnCCat_CustomTab tab, File trackingFile) {
            this.tab = tab;
            this.trackingFile = trackingFile;
        }

        @Override
        public void run() {
            try {
                LOGGER.log(Level.INFO, "Started FnCCat Tracking for{0}.", this.trackingFile.getName());
                if (!Thread.interrupted()) {
                    tab.setThread(Thread.currentThread());
                    LinkedList<FnCCat_TrackingElement> result = FnCCat_FcTrackingFileReader.readTrackingExcelFile(tab, this.trackingFile);
                    tab.setTableItems(FnCCat_BackendFunctions.performFnCCatTracking(tab, result));
                }
            } catch (IOException | FnCCat_NotFoundException | FnCCat_InvalidRQ1TypeException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to perform FnCCat Tracking.", ex);
                tab.setErrorContent(ex.getMessage(), 2);
            } catch (FnCCat_TaskInterruptedException ex) {
                //Do nothing task is canceld.
            }
        }
    }

    //inner class to handle a task by entering an tracking.
    private class IssueSwTrackingRunnable implements Runnable {

        private final FnCCat_CustomTab tab;
        private final File trackingFile;

        private IssueSwTrackingRunnable(FnCCat_CustomTab tab, File trackingFile) {
            this.tab = tab;
            this.trackingFile = trackingFile;
        }

        @Override
        public void run() {
            try {
                LOGGER.log(Level.INFO, "Started IssueSw Tracking for {0}.", this.trackingFile.getName());
                if (!Thread.interrupted()) {
                    tab.setThread(Thread.currentThread());
                    LinkedList<FnCCat_IssueSwTrackingElement> result = FnCCat_IssueSwTrackingFileReader.readTrackingExcelFile(tab, this.trackingFile);
                    tab.setTableItems(FnCCat_BackendFunctions.performIssueSwTracking(tab, result));
                }
            } catch (IOException | FnCCat_NotFoundException | FnCCat_InvalidRQ1TypeException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to perform IssueSw Tracking.", ex);
                tab.setErrorContent(ex.getMessage(), 2);
            } catch (FnCCat_TaskInterruptedException ex) {
                //Do nothing task is canceld.
            }
        }
    }

    //inner class to handle a task by text input.
    private class TextRunnable implements Runnable {

        private final TreeList<String> listOfFcs;
        private final TreeList<String> listOfRq1Ids;
        private final TreeList<String> listOfShamefulInputs;
        private final FnCCat_CustomTab tab;

        private TextRunnable(TreeList<String> listOfFcs, TreeList<String> listOfRq1Ids, TreeList<String> listOfShamefulInputs, FnCCat_CustomTab tab) {
            this.listOfFcs = listOfFcs;
            this.listOfRq1Ids = listOfRq1Ids;
            this.listOfShamefulInputs = listOfShamefulInputs;
            this.tab = tab;
        }

        @Override
        public void run() {
            try {
                // The log line is written before the interrupt check, so it also appears for a
                // task that then does nothing.
                LOGGER.log(Level.INFO, "Started FnCCat Check by Textinput for {0} {1}.", new Object[]{this.listOfFcs.toString(), this.listOfRq1Ids.toString()});
                if (!Thread.interrupted()) {
                    tab.setThread(Thread.currentThread());
                    LinkedList<FnCCat_RowData> data = FnCCat_BackendFunctions.performFnCCatCheckByTextFieldInput(tab, listOfFcs, listOfRq1Ids);

                    // handle shameful inputs if present.
                    StringBuilder builder = new StringBuilder();
                    // The invalid inputs are joined with newlines, with no leading newline. For
                    // example, "abc" and "x1" give "abc has a not valid format or is not a FC.\nx1
                    // has a not valid format or is not a FC.".
                    this.listOfShamefulInputs.forEach(str -> {
                        if (builder.toString().isEmpty()) {
                            builder.append(str).append(" has a not valid format or is not a FC.");
                        } else {
                            builder.append("\n").append(str).append(" has a not valid format or is not a FC.");
                        }
                    });
                    
                    // Found rows always go to the table. Invalid inputs then count as a partial
                    // failure. Without rows, the invalid-input text becomes the error, and only
                    // when there are neither rows nor invalid inputs is the generic message used.
                    if (!data.isEmpty()) {
                        tab.setTableItems(data);
                        if (!listOfShamefulInputs.isEmpty()) {
                            tab.setFinishedWithErrors(builder.toString(), listOfShamefulInputs.size());
                        }
                    } else {
                        if (!listOfShamefulInputs.isEmpty()) {
                            tab.setErrorContent(builder.toString(), listOfShamefulInputs.size());
                        } else {
                            // listOfShamefulInputs is empty in this branch, so the count passed
                            // here is always 0.
                            tab.setErrorContent("No entries found for search query.", listOfShamefulInputs.size());
                        }
                    }
                }
            } catch (IOException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to perform FnCCat Check by Textinput.", ex);
                tab.setErrorContent(ex.getMessage(), 2);
            } catch (FnCCat_TaskInterruptedException ex) {
                //Do nothing task is canceld.
            }
        }
    }

    // inner class to handle a task by readingn an a2l file.
    private class A2LRunnable implements Runnable {

        private final File a2lFile;
        private final FnCCat_CustomTab tab;
        private final boolean fullCheck;
        String optionalPst ;

        private A2LRunnable(File a2lFile, FnCCat_CustomTab tab, boolean fullCkeck, String optionalPst) {
            this.a2lFile = a2lFile;
            this.tab = tab;
            this.fullCheck = fullCkeck;
            this.optionalPst = optionalPst;
        }

        @Override
        public void run() {
            try {
                LOGGER.log(Level.INFO, "Started FnCCat Check by A2L for {0}.", a2lFile.getName());
                if (!Thread.interrupted()) {
                    tab.setThread(Thread.currentThread());
                    // The tab stores the optional Pst before the check runs. Null means no
                    // predefined Post is used.
                    tab.setA2lOptionalPst(optionalPst);
                    
                    tab.setTableItems(FnCCat_BackendFunctions.performFnCCatCheckByA2LFile(tab, this.a2lFile, this.fullCheck, this.optionalPst));
                }
            } catch (IOException | FnCCat_XLSFileReaderException ex) {
                LOGGER.log(Level.SEVERE, "Failed to perform FnCCat Check by A2L File.", ex);
                tab.setErrorContent(ex.getMessage(), 2);
            } catch (FnCCat_TaskInterruptedException ex) {
                //Do nothing task is canceld.
            }

        }
    }

    // Thread to do the IPE operation in.
    private class IpeOpenerRunnable implements Runnable {

        private final String fcTitle;
        private final FnCCat_CustomAlert customAlert;

        private IpeOpenerRunnable(String fcTitle, FnCCat_CustomAlert customAlert) {
            this.fcTitle = fcTitle;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                // The close below runs whether or not the opener was called, so an interrupted
                // task closes the alert silently.
                if (!Thread.interrupted()) {
                    FnCCat_BackendFunctions.openInIpe(this.fcTitle);
                }

                // JavaFX controls may only be touched on the FX application thread, so every alert
                // update from this worker goes through Platform.runLater. The isShowing check
                // drops the update if the user has already closed the alert.
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open IPE.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (FnCCat_NotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError(ex.getMessage());
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (FnCCat_TaskInterruptedException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("Process was interrupted.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }


    // Thread to do the IPE operation in.
    private class IpeOpenerByIdAndTypeRunnable implements Runnable {

        private final String rq1Id;
        private final Rq1RecordType recordType;
        private final FnCCat_CustomAlert customAlert;

        private IpeOpenerByIdAndTypeRunnable(String rq1Id, Rq1RecordType recordType, FnCCat_CustomAlert customAlert) {
            this.rq1Id = rq1Id;
            this.customAlert = customAlert;
            this.recordType = recordType;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    FnCCat_BackendFunctions.openInIpeById(this.rq1Id);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open IPE.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (FnCCat_TaskInterruptedException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("Process was interrupted.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }
    
    
    // Thread to do the RQ1 operation in.
    private class RQ1OpenerRunnable implements Runnable {

        private final String fcTitle;
        private final FnCCat_CustomAlert customAlert;

        private RQ1OpenerRunnable(String fcTitle, FnCCat_CustomAlert customAlert) {
            this.fcTitle = fcTitle;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    FnCCat_BackendFunctions.openInRq1(this.fcTitle);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open the browser.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (URISyntaxException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open RQ1.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (RestException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to gather the RQ1 - ID.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (FnCCat_NotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError(ex.getMessage());
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }    
    
   
    // Thread to do the RQ1 operation in.
    private class RQ1OpenerByIdAndTypeRunnable implements Runnable {

        private final String rq1Id;
        private final Rq1RecordType recordType;
        private final FnCCat_CustomAlert customAlert;

        private RQ1OpenerByIdAndTypeRunnable(String rq1Id, Rq1RecordType recordType, FnCCat_CustomAlert customAlert) {
            this.rq1Id = rq1Id;
            this.customAlert = customAlert;
            this.recordType = recordType;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    FnCCat_BackendFunctions.openInRq1ByRq1Id(this.rq1Id, this.recordType);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open the browser.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (URISyntaxException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to open RQ1.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }    
    
    
    // Thread to the excel operation in.
    private class ExcelExportRunnable implements Runnable {

        private final FnCCat_CustomTab tab;
        private final FnCCat_CustomAlert customAlert;

        private ExcelExportRunnable(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
            this.tab = tab;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    // excelExport signals a FileNotFoundException when the target file cannot be
                    // opened for writing, which is read as the file being open elsewhere. Because
                    // it is a subclass of IOException, its catch must stay above the IOException
                    // catch.
                    File file = FnCCat_ExcelExporter.excelExport(tab.getTable(), tab.getText(), tab.getExcelExportOverViewData());
                    if (file == null) {
                        Platform.runLater(() -> {
                            if (this.customAlert.isShowing()) {
                                this.customAlert.showError("Please select at least one column to export.");
                                this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                            }
                        });
                        // Returning here skips the close below, so the alert stays open and shows
                        // the column error.
                        return;
                    }
                    // Opens the written file with the program the desktop associates with it. A
                    // failure to open is reported as a general export error.
                    Desktop.getDesktop().open(file);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (FileNotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("Please close the corresponding excel file first.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to export to excel.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }

    // Thread to the excel operation in.
    private class ExcelExportForPostRunnable implements Runnable {

        private final FnCCat_CustomTab tab;
        private final FnCCat_CustomAlert customAlert;

        private ExcelExportForPostRunnable(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
            this.tab = tab;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    File file = FnCCat_ExcelExporterForPost.excelExport(tab.getTable(), tab.getText());
                    if (file == null) {
                        Platform.runLater(() -> {
                            if (this.customAlert.isShowing()) {
                                this.customAlert.showError("Please select at least one column to export.");
                                this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                            }
                        });
                        return;
                    }
                    Desktop.getDesktop().open(file);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (FileNotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("Please close the corresponding excel file first.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to export to excel.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }

    // Thread to the excel operation in.
    private class ExcelExportForPostIssueSwRunnable implements Runnable {

        private final FnCCat_CustomTab tab;
        private final FnCCat_CustomAlert customAlert;

        private ExcelExportForPostIssueSwRunnable(FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert) {
            this.tab = tab;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    File file = FnCCat_ExcelExporterForIssueSwTracking.excelExport(tab.getTable(), tab.getText());
                    if (file == null) {
                        Platform.runLater(() -> {
                            if (this.customAlert.isShowing()) {
                                this.customAlert.showError("Please select at least one column to export.");
                                this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                            }
                        });
                        return;
                    }
                    Desktop.getDesktop().open(file);
                }

                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (FileNotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("Please close the corresponding excel file first.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (IOException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to export to excel.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }

    // Thread to the mail wizard operation in.
    private class MailWorkitemWizardRunnable implements Runnable {

        private final String searchQuery;
        private final FnCCat_CustomTab tab;
        private final FnCCat_CustomAlert customAlert;
        private final HashMap<String, FnCCat_MailWorkitemCombinationElement> bcWorkitemList;

        private MailWorkitemWizardRunnable(String searchQuery, FnCCat_CustomTab tab, FnCCat_CustomAlert customAlert, HashMap<String, FnCCat_MailWorkitemCombinationElement> bcWorkitemList) {
            this.searchQuery = searchQuery;
            this.tab = tab;
            this.customAlert = customAlert;
            this.bcWorkitemList = bcWorkitemList;
        }

        @Override
        public void run() {
            if (!Thread.interrupted()) {
                try {
                    // searchQuery must be the ID of a Pst record, since the loaded element is cast
                    // to DmRq1Pst. The table items are read from this worker thread.
                    DmRq1Pst pst = (DmRq1Pst) DmRq1Element.getElementById(searchQuery);
                    // The results are merged into the caller's map, so existing keys with the same
                    // BC name are overwritten and other entries stay.
                    this.bcWorkitemList.putAll(FnCCat_CreateWorkitems.createEmailWorkitemCombinationMap(pst, tab.getTable().getItems()));
                } catch (IOException | FnCCat_TaskInterruptedException | FnCCat_XLSFileReaderException ex) {
                    LOGGER.log(Level.SEVERE, "Failed to open Mail/Workitem Wizard", ex);
                    Logger.getLogger(FnCCat_TaskManager.class.getName()).log(Level.SEVERE, null, ex);
                    Platform.runLater(() -> {
                        if (this.customAlert.isShowing()) {
                            this.customAlert.showError("An error occured while trying to gather the Mail/Workitem data.");
                            this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                        }
                    });
                    // Returning keeps the alert open with the error instead of closing it. An
                    // interrupted task skips the try block entirely and closes the alert with the
                    // map unchanged.
                    return;
                }
            }

            Platform.runLater(() -> {
                if (this.customAlert.isShowing()) {
                    this.customAlert.close();
                }
            });
        }
    }

    private class GatherDataRunnable implements Runnable {

        private final FnCCat_RowData rowItem;
        private final FnCCat_CustomAlert customAlert;

        private GatherDataRunnable(FnCCat_RowData rowItem, FnCCat_CustomAlert customAlert) {
            this.rowItem = rowItem;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                if (!Thread.interrupted()) {
                    FnCCat_BackendFunctions.gatherRowData(this.rowItem);
                }

                Platform.runLater(() -> {
                    // customAlert may be null here, so row data can be gathered without a dialog.
                    // Every access to it is guarded.
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (FnCCat_TaskInterruptedException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.showError("Process was interrupted.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (FnCCat_NotFoundException ex) {
                Platform.runLater(() -> {
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.showError(ex.getMessage());
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }

    private class CreatingWorkitems implements Runnable {

        private final FnCCat_CustomTab tab;
        private final ListView<FnCCat_MailWorkitemCombinationElement> mailListView;
        private final FnCCat_CustomAlert customAlert;

        private CreatingWorkitems(FnCCat_CustomTab tab, ListView<FnCCat_MailWorkitemCombinationElement> mailListView, FnCCat_CustomAlert customAlert) {
            this.tab = tab;
            this.mailListView = mailListView;
            this.customAlert = customAlert;
        }

        @Override
        public void run() {
            try {
                // The interrupt flag is checked only once, before the loop. An interrupt during
                // the loop does not stop the remaining workitems.
                if (!Thread.interrupted()) {
                    StringBuilder builder = new StringBuilder();
                    for (FnCCat_MailWorkitemCombinationElement element : this.mailListView.getItems()) {
                        tab.getExcelExportOverViewData().setCreate(false);
                        // Every element of the list triggers a fresh export of the whole table,
                        // and that file is passed to the workitem creation. The flag is cleared on
                        // every pass, not only once, because the same overview data object is
                        // reused for all exports.
                        boolean isCreated = FnCCat_CreateWorkitems.createWorkitemForFnCCat(element, FnCCat_ExcelExporter.excelExport(tab.getTable(), tab.getText(), tab.getExcelExportOverViewData()));
                        // A false result is reported, not thrown, so the loop goes on with the
                        // next element. For example, two elements where only the second fails give
                        // one SUCCESS block and one FAILURE block.
                        String isCreatedText = isCreated ? "SUCCESS" : "FAILURE (ALREADY EXISTING OR NOT SUFFICIENT PERMISSIONS)";
                        // Each line reads like "Creation of workitem for BC: X included in Y :
                        // SUCCESS". Entries are separated by a blank line.
                        builder.append("Creation of workitem for BC: ").append(element.getBcName()).append(" included in ").append(element.getPst().getTitle()).append(" : ").append(isCreatedText).append("\n\n");

                    }

                    // The summary is built only after all elements are processed. It is shown
                    // modally from the FX thread, so the builder is no longer written to once this
                    // is posted.
                    Platform.runLater(() -> {
                        FnCCat_WorkitemCreationResultAlert resultAlert = new FnCCat_WorkitemCreationResultAlert("Workitem Creation Summary", "Workitem Creation Summary", "Result Log", "");
                        resultAlert.setResultLogText(builder.toString());
                        resultAlert.showAndWait();
                    });
                }

                Platform.runLater(() -> {
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.close();
                    }
                });
            } catch (IOException ex) {
                // An IOException or a rejected write part way through stops the loop. Workitems
                // already created for earlier elements remain, and no summary is shown, only the
                // error in customAlert.
                LOGGER.log(Level.SEVERE, "Failed to create Workitem", ex);
                Logger.getLogger(FnCCat_TaskManager.class.getName()).log(Level.SEVERE, null, ex);
                Platform.runLater(() -> {
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.showError("An error occured while trying to create the workitems.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            } catch (WriteToDatabaseRejected ex) {
                Logger.getLogger(FnCCat_TaskManager.class.getName()).log(Level.SEVERE, null, ex);
                Platform.runLater(() -> {
                    if (this.customAlert != null && this.customAlert.isShowing()) {
                        this.customAlert.showError("Writing the workitems to the database was rejected.");
                        this.customAlert.getDialogPane().getScene().getWindow().requestFocus();
                    }
                });
            }
        }
    }
}
