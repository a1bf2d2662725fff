/*
 * Runs a series of checks and writes their results into an Excel workbook from a JavaFX screen.
 * The string in Model.permissions decides which buttons are visible, which use cases are offered
 * and which buttons are locked during a run. A run (start or diagram) first stamps a result file
 * name. A worker thread then inserts the first sheet and sends each check through FileHandler,
 * QueryHandler and ExecutionController, passing progress text and green check-box colours back
 * through Platform.runLater. At the end it unlocks the buttons and shows a summary built from the
 * Model counters, and only after that dialog closes does it call Model.resetData.
 */
package controller;

import handler.FileHandler;
import handler.QueryHandler;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javafx.animation.Animation;
import javafx.animation.RotateTransition;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.util.Duration;

import model.Model;
import model.ObjectType;

import util.CustomAlerter;
import util.CustomLogger;
import util.DateHelper;

/**
 * Controller for the main screen
 */
public class MainscreenController implements Initializable {

    /**
     * Public so the FXML loader can inject these controls by fx:id; initialize and the handlers
     * dereference them without null checks, so each one used below must exist in the view.
     */
    public Button viewDevButton;
    public Button startButton;
    public Button viewGeneratedFileButton;
    public CheckBox specCheckCB;
    public CheckBox BCCheckCB;
    public CheckBox closeIFDCB;
    public CheckBox PVERCheckCB;
    public CheckBox openWorkItemsCB;
    public CheckBox affectedIssueCheckCB;
    public CheckBox PRMCheckCB;
    public CheckBox ecuSystemTestCB;
    public CheckBox IswLcsCB;
    public CheckBox acceptanceCriteriaCB;
    public CheckBox impactChecklistISWCB;
    public CheckBox impactChecklistIFDCB;
    public CheckBox FMEACheckCB;
    public CheckBox PilotCheckCB;
    public CheckBox ECUSystemReqTestCB;
    public CheckBox IFD_Not_CommittedCB;
    public CheckBox IFD_Not_ClosedCB;
    public CheckBox ECUSystemReqTestWICB;
    public CheckBox ASAM_ISW_Offer_MissingCB;
    public CheckBox ISW_CBD_AllocationCB;
    public CheckBox FnCCat_ISWCB;
    public CheckBox FnCCat_FCCB;
    public CheckBox Filterless;
    /**
     * Made visible in initialize only for roles other than DMT and GROUP_LEADER.
     */
    public Label deviationLabel;
    /**
     * Shows the last-fetched value that initialize loads through DateHelper.
     */
    public Label RQ1SyncLabel;
    public Button makeDiagram;
    public AnchorPane anchorPane;
    /**
     * Written from the worker threads only through Platform.runLater; it holds the per-check
     * progress, a per-check error text, and finally the completion message.
     */
    public Label progressLabel;
    /**
     * Its items come from loadChoices, and its value is mapped to Model.useCase by
     * determineUseCaseUI.
     */
    public ComboBox<String> availableUseCaseChoices;
    /**
     * Master check box; the mouse-click filter installed in initialize copies its state onto the
     * individual check boxes.
     */
    public CheckBox selectAll;
    /**
     * Spun by a RotateTransition while a run is in progress, then swapped for doneImage by the
     * completion block of the worker thread.
     */
    public ImageView loadingImage;
    public ImageView doneImage;
    public Label docuLabel;
    public Label supportLabel;


    /**
     * Static, so every controller instance shares these two handlers; both run methods call them
     * from a background thread, not the JavaFX application thread.
     */
    private static final QueryHandler queryHandler = new QueryHandler(); private static final FileHandler fileHandler = new FileHandler();
    private static final Color boschGreen = new Color(32, 137, 56);
    /**
     * CSS colour written into a check box's -fx-text-fill once its check has been processed;
     * resetCheckBoxColor turns direct-child check boxes back to black before the next run.
     */
    private static final String boschGreenString = "#208938";

    /**
     * Filled by checkCBValues on the JavaFX thread and read by the worker thread in
     * onStartBtnClick; its order, set by the order of tests in checkCBValues, is the execution
     * order and the numbering shown in the progress label.
     */
    List<ObjectType> selectedChecks = new ArrayList<>();

    public void supportButtonClick(){
        CustomLogger.logger.info("Support button clicked");
        try {
            // Hands a mailto URI to the default mail client through java.awt.Desktop; an
            // IOException or malformed URI is only printed to stderr, so the user sees no dialog.
            Desktop.getDesktop().mail(new URI("mailto:backoffice@support.example"));
        } catch (IOException | URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void docuButtonClick(){
        CustomLogger.logger.info("Docupedia button clicked");
        try {
            // Same pattern as the support handler, but passes a web address to the default
            // browser.
            Desktop.getDesktop().browse(new URI("https://wiki.example/confluence/display/DOCS/Data+Management"));
        } catch (IOException | URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /** get checkname based on the objecttype for UI representation */
    private String determineCheckName(ObjectType check) {
        // Gives the label shown in the progress text; DEVELOPMENT_METHOD has no return of its own
        // and falls through to the label of ECU_SYSTEM_test.
        switch (check) {
            case SPEC_CHECK:
                return "Specified Check";
            case BC_CHECK:
                return "BC Check";
            case ACCEPTANCE_CRITERIA_CHECK:
                return "Acceptance Criteria";
            case PVER_CHECK:
                return "PVER Check";
            case CLOSE_IFD:
                return "ISW_Closed-Ok_IFD-not-Closed";
            case OPEN_WORKITEMS:
                return "Open Workitems";
            case AFFECTED_ISSUE_CHECK:
                return "Affected Issue";
            case PROBLEM_RESOLUTION_MANAGEMENT_CHECK:
                return "Severity Check";
            case IMPACT_CHECKLIST_ISW:
                return "ISW Impact Analysis";
            case IMPACT_CHECKLIST_IFD:
                return "IFD Impact Analysis";
            case DEVELOPMENT_METHOD:
            case ECU_SYSTEM_test:
                return "System Qualification Test";
            case ECU_SYSTEM_REQ_test:
                return "System Req. Check";
            case ECU_SYSTEM_REQ_WI_test:
                return "System Req._Workitems";
            case ISWLCS:
                return "ASAM_ISW_LCS_New";
            case FMEA_Check:
                return "FMEA Check";
            case PILOT_CHECK_ISW:
                return "Pilot Check";
            case IFD_NOT_COMMITTED:
                return "IFD_not_Committed";
            case IFD_NOT_CLOSED:
                return "IFD_not Closed or Impl(reg. BC)";
            case ASAM_ISW_Offer_Missing:
                return "ISW Offer Missing";
            case ISW_CBD_Allocation:
                return "ISW_CBD_Allocation";
            case FnCCat_ISW:
                return "FnCCat_ISW";
            case FnCCat_FC:
                return "FnCCat_FC";
        }
        // Reached only for an enum constant that has no case above, so such a check shows this
        // text in the progress label.
        return "this should not return";
    }

    /** make the diagram (1.3) */
    public void onDiagramClick() {
        // Works through Model.availableChecks, not selectedChecks, so the boxes ticked just below
        // are ticked for display and do not choose which checks run.
        CustomLogger.logger.info("Deviations with diagram clicked");

        // set all checkboxes selected for data that is needed for diagram
        setEverythingSelected();

        // reset checkbox style (remove old green ones)
        resetCheckBoxColor();

        // set the current time to create the filename
        setTimeForFile(); // fill in the current time

        // The result button is shown but stays disabled until the completion block, so the
        // workbook cannot be opened before the run ends.
        viewGeneratedFileButton.setVisible(true);
        viewGeneratedFileButton.setDisable(true);
        // Locks whatever can start another run for the current role: DMT and GROUP_LEADER lose
        // makeDiagram and startButton, any other role loses viewDevButton. The completion block
        // re-enables the same set under the same test.
        if(Model.permissions.equals("DMT") || Model.permissions.equals("GROUP_LEADER")) {
            makeDiagram.setDisable(true);
            startButton.setDisable(true);
        }
        else {
            viewDevButton.setDisable(true);
        }
        CustomLogger.logger.info("Making diagram");

        // One full turn per second, repeated until stop() is called in the completion block on the
        // JavaFX thread.
        RotateTransition rotateTransition = new RotateTransition(Duration.seconds(1), loadingImage);
        rotateTransition.setByAngle(360);
        rotateTransition.setCycleCount(Animation.INDEFINITE);
        doneImage.setVisible(false);
        loadingImage.setVisible(true);
        rotateTransition.play();

        // The checks run on a plain thread so the JavaFX thread stays free to animate and repaint;
        // label, style and button changes made inside go through Platform.runLater.
        new Thread(() -> {
            try {
                // The first sheet is inserted before any check writes its results.
                fileHandler.insertFirstSheet();
                // A single try wraps the whole loop, so an exception in one check ends the loop
                // and skips the remaining checks, while the diagram step below still runs.
                for (int i = 0; i < Model.availableChecks.size(); i++) {
                    ObjectType check = Model.availableChecks.get(i);
                    // Copied into an effectively final local because the lambda cannot capture the
                    // changing loop variable. It is 1-based: with five checks, BC_CHECK in third
                    // place shows (3/5) executing check: BC Check.
                    int finalI = i + 1;
                    Platform.runLater(() ->
                            progressLabel.setText("(" + finalI + "/" + Model.availableChecks.size() + ") executing check: " + determineCheckName(check)));
                    // The two FnCCat checks and ECU_SYSTEM_REQ_WI_test get dedicated FileHandler
                    // sheets; every other check is first queried, then written through
                    // rampUpResultWithoutFilter.
                    if (check.equals(ObjectType.FnCCat_ISW) || check.equals(ObjectType.FnCCat_FC)) {
                        fileHandler.insertFnCCatSheet(check);
                    } else if (check.equals(ObjectType.ECU_SYSTEM_REQ_WI_test)) {
                        fileHandler.insertECUSysWorkiSheet(check);
                    } else {
                        queryHandler.executeCheck(check, true);
                        ExecutionController.rampUpResultWithoutFilter(check,false);
                    }
                    // mark each cb for every check as completed
                    Platform.runLater(() -> {
                    // Runs only after the check's work above returned without throwing.
                    // DEVELOPMENT_METHOD has no case here, so it colours no check box.
                    switch (check) { // set the cbs corresponding to the lists to be green
                        case SPEC_CHECK:
                            specCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case BC_CHECK:
                            BCCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ACCEPTANCE_CRITERIA_CHECK:
                            acceptanceCriteriaCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case PVER_CHECK:
                            PVERCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case CLOSE_IFD:
                            closeIFDCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case OPEN_WORKITEMS:
                            openWorkItemsCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case AFFECTED_ISSUE_CHECK:
                            affectedIssueCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case PROBLEM_RESOLUTION_MANAGEMENT_CHECK:
                            PRMCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case IMPACT_CHECKLIST_ISW:
                            impactChecklistISWCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case IMPACT_CHECKLIST_IFD:
                            impactChecklistIFDCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ECU_SYSTEM_test:
                            ecuSystemTestCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ECU_SYSTEM_REQ_test:
                            ECUSystemReqTestCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ECU_SYSTEM_REQ_WI_test:
                            ECUSystemReqTestWICB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ISWLCS:
                            IswLcsCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case FMEA_Check:
                            FMEACheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case PILOT_CHECK_ISW:
                            PilotCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case IFD_NOT_COMMITTED:
                            IFD_Not_CommittedCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case IFD_NOT_CLOSED:
                            IFD_Not_ClosedCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ASAM_ISW_Offer_Missing:
                            ASAM_ISW_Offer_MissingCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case ISW_CBD_Allocation:
                            ISW_CBD_AllocationCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case FnCCat_ISW:
                            FnCCat_ISWCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                        case FnCCat_FC:
                            FnCCat_FCCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                            break;
                    }
                    });
                }
            } catch (Exception e) {
                // The error is logged and reported, and control falls through to building the
                // diagram from whatever sheets were written so far.
                CustomLogger.logger.log(Level.SEVERE, e.getMessage());
                CustomAlerter.createAlert(Alert.AlertType.ERROR, e.getMessage());
            }

            try {
                // Runs after the loop whether it finished or stopped early; only
                // IllegalAccessException is caught here, and it is printed and logged before the
                // completion block is queued.
                fileHandler.makeDiagram();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                CustomLogger.logger.log(Level.SEVERE, e.getMessage());
            }

            // Completion block on the JavaFX thread: it stops the spinner, unlocks the buttons
            // locked before the thread started, and shows the deviation summary.
            Platform.runLater(() -> {
                doneImage.setVisible(true);
                loadingImage.setVisible(false);
                rotateTransition.stop();
                viewGeneratedFileButton.setDisable(false);
                if(Model.permissions.equals("DMT") || Model.permissions.equals("GROUP_LEADER")) {
                    makeDiagram.setDisable(false);
                    startButton.setDisable(false);
                }
                else {
                    viewDevButton.setDisable(false);
                }
                progressLabel.setText("Excel file has been generated!");
                Alert alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setTitle("Post");
                // The summary reads the Model counters here, before Model.resetData clears them
                // further down.
                alert.setContentText(buildDeviationSumString());
                alert.setHeaderText("Deviations: ");

                // requireNonNull makes a missing /postSmallLogo.png resource fail at once with a
                // NullPointerException instead of passing null to Image.
                Image image = new Image(Objects.requireNonNull(getClass().getResourceAsStream("/postSmallLogo.png")));

                // The alert's window is cast to Stage so the logo can be added as its window icon.
                Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                stage.getIcons().add(image);
                // showAndWait blocks this runLater task until the user closes the dialog, so
                // resetData runs only after the summary has been shown.
                alert.showAndWait();
                Model.resetData();
            });

        }).start();
    }

    /** Select all checkboxes */
    private void setEverythingSelected() {
        // setSelected changes the state in code, so the selectAll mouse-click filter installed in
        // initialize is not triggered by these calls; selectAll is set directly at the end
        // instead.
        specCheckCB.setSelected(true);
        BCCheckCB.setSelected(true);
        closeIFDCB.setSelected(true);
        PVERCheckCB.setSelected(true);
        openWorkItemsCB.setSelected(true);
        affectedIssueCheckCB.setSelected(true);
        PRMCheckCB.setSelected(true);
        ecuSystemTestCB.setSelected(true);
        ECUSystemReqTestWICB.setSelected(true);
        IswLcsCB.setSelected(true);
        impactChecklistISWCB.setSelected(true);
        impactChecklistIFDCB.setSelected(true);
        FMEACheckCB.setSelected(true);
        PilotCheckCB.setSelected(true);
        ECUSystemReqTestCB.setSelected(true);
        IFD_Not_CommittedCB.setSelected(true);
        IFD_Not_ClosedCB.setSelected(true);
        ASAM_ISW_Offer_MissingCB.setSelected(true);
        ISW_CBD_AllocationCB.setSelected(true);
        FnCCat_ISWCB.setSelected(true);
        FnCCat_FCCB.setSelected(true);
        selectAll.setSelected(true);
    }

    /** set current time to create filename */
    public void setTimeForFile() {
        // Called at the start of each run so the name belongs to the run in progress. It has the
        // form POST_Result_ plus Model.getDateForFile() plus .xlsx, and viewGeneratedFile and
        // onStartBtnClick append it directly to Model.ResultFilePath, which therefore must end in
        // a path separator.
        Calendar calendar = Calendar.getInstance();
        Model.fileDate = calendar.getTime();
        Model.ResultFileName = "POST_Result_" + Model.getDateForFile() + ".xlsx";
    }

    /** opens the file generated to the user */
    public void viewGeneratedFile(){
        CustomLogger.logger.info("Open file button clicked");

        // Opening runs on its own thread so launching the external application does not block the
        // JavaFX thread; where the desktop API is not supported, nothing happens and nothing is
        // logged.
        new Thread(() -> {
            // Uses the name stored by the last setTimeForFile call.
            File excelFile = new File(Model.ResultFilePath+Model.ResultFileName);
            Desktop desktop = null;
            if (Desktop.isDesktopSupported()) desktop = Desktop.getDesktop();
            if (desktop != null) {
                try {
                    desktop.open(excelFile);
                } catch (IOException ex) {
                    CustomLogger.logger.severe("IOException caught: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /** action when start button is clicked. ramps up result for the checks */
    public void onStartBtnClick() {
        // These steps run on the JavaFX thread before the worker starts: reset the colours, stamp
        // the file name, read the ticked boxes into selectedChecks and map the chosen use case.
        CustomLogger.logger.info("Start button clicked");

        // reset checkbox style (remove old green ones)
        resetCheckBoxColor();

        // set the current time to create the filename
        setTimeForFile(); // fill in the current time

        //get the user selection (selected checks, and selected usecase)
        checkCBValues();
        // Maps the combo box value to Model.useCase again at start, because selecting the first
        // item in loadChoices fires no action event. A value matching none of the choices leaves
        // Model.useCase as it was.
        determineUseCaseUI(availableUseCaseChoices.getValue());

        CustomLogger.logger.info("Selected Checks: " + selectedChecks);
        CustomLogger.logger.info("Selected Use Case: " + Model.useCase);

        StringBuilder message = new StringBuilder();
        // check selected checks from all the ticked checkboxes
        if (selectedChecks.size() == 0) {
            CustomAlerter.createAlert(Alert.AlertType.INFORMATION, "No checks selected, please select at least one check");
        } else {
            for (ObjectType check : selectedChecks) {
                // Collects the enum names, one per line, for the log entry only; SPEC_CHECK and
                // BC_CHECK give SPEC_CHECK and BC_CHECK each followed by a newline.
                message.append(check.name()).append("\n");
            }
            CustomLogger.logger.log(Level.INFO, "Following checks are executed: {0}", message.toString());

            // Same spinner and button locking as onDiagramClick, with the result button shown but
            // disabled.
            RotateTransition rotateTransition = new RotateTransition(Duration.seconds(1), loadingImage);
            rotateTransition.setByAngle(360);
            rotateTransition.setCycleCount(Animation.INDEFINITE);
            doneImage.setVisible(false);
            loadingImage.setVisible(true);
            rotateTransition.play();
            viewGeneratedFileButton.setVisible(true);
            viewGeneratedFileButton.setDisable(true);
            if(Model.permissions.equals("DMT") || Model.permissions.equals("GROUP_LEADER")) {
                makeDiagram.setDisable(true);
                startButton.setDisable(true);
            }
            else {
                viewDevButton.setDisable(true);
            }
            // Unlike the diagram run, each check has its own try. A failing check is logged and
            // reported in the progress label, and the loop moves on to the next one.
            new Thread(() -> {
                fileHandler.insertFirstSheet(); // create first sheet
                // selectedChecks is read from this worker thread. For DMT and GROUP_LEADER,
                // startButton stays disabled until completion, so a second start click cannot
                // refill the list during the run.
                for (int i = 0; i < selectedChecks.size(); i++) {
                    ObjectType objectType = selectedChecks.get(i);
                    int finalI = i+1;
                    Platform.runLater(() ->
                        progressLabel.setText("(" + finalI + "/" + selectedChecks.size() + ") executing check: " + determineCheckName(objectType)));
                    try {
                        // Checks other than the two FnCCat ones and ECU_SYSTEM_REQ_WI_test are
                        // only queried here; their results are written after the try through
                        // rampUpResult, not through the rampUpResultWithoutFilter used by the
                        // diagram run.
                        if (objectType.equals(ObjectType.FnCCat_ISW) || objectType.equals(ObjectType.FnCCat_FC)) {
                            fileHandler.insertFnCCatSheet(objectType);
                        } else if (objectType.equals(ObjectType.ECU_SYSTEM_REQ_WI_test)) {
                            fileHandler.insertECUSysWorkiSheet(objectType);
                        }
                        else {
                            queryHandler.executeCheck(objectType, true);
                        }
                        Platform.runLater(() -> {
                        // Reached only when the branch above returned normally, so a failed check
                        // keeps black text while finished checks turn green.
                        switch (objectType) { // set the cbs corresponding to the lists to be green
                            case SPEC_CHECK:
                                specCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case BC_CHECK:
                                BCCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ACCEPTANCE_CRITERIA_CHECK:
                                acceptanceCriteriaCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case PVER_CHECK:
                                PVERCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case CLOSE_IFD:
                                closeIFDCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case OPEN_WORKITEMS:
                                openWorkItemsCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case AFFECTED_ISSUE_CHECK:
                                affectedIssueCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case PROBLEM_RESOLUTION_MANAGEMENT_CHECK:
                                PRMCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case IMPACT_CHECKLIST_ISW:
                                impactChecklistISWCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case IMPACT_CHECKLIST_IFD:
                                impactChecklistIFDCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ECU_SYSTEM_test:
                                ecuSystemTestCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ECU_SYSTEM_REQ_test:
                                ECUSystemReqTestCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ECU_SYSTEM_REQ_WI_test:
                                ECUSystemReqTestWICB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ISWLCS:
                                IswLcsCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case FMEA_Check:
                                FMEACheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case PILOT_CHECK_ISW:
                                PilotCheckCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case IFD_NOT_COMMITTED:
                                IFD_Not_CommittedCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case IFD_NOT_CLOSED:
                                IFD_Not_ClosedCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ASAM_ISW_Offer_Missing:
                                ASAM_ISW_Offer_MissingCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case ISW_CBD_Allocation:
                                ISW_CBD_AllocationCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case FnCCat_ISW:
                                FnCCat_ISWCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                            case FnCCat_FC:
                                FnCCat_FCCB.setStyle("-fx-text-fill: " + boschGreenString + ";");
                                break;
                        }
                        });
                    } catch (Exception e) {
                        // Shows the enum name, for example An error has occured during BC_CHECK;
                        // the next check's progress text overwrites it.
                        Platform.runLater(() ->
                                progressLabel.setText("An error has occured during " + objectType));
                        CustomLogger.logger.severe("An error has occured during " + objectType + ": " + e.getMessage());
                        e.printStackTrace();
                    }

                    CustomLogger.logger.info("Put information for " + objectType + " into workbook");
                    // Runs after the try/catch for every selected check, including the FnCCat
                    // checks, ECU_SYSTEM_REQ_WI_test and checks whose query threw.
                    ExecutionController.rampUpResult(objectType, false);
                }

                try {
                    // The workbook opens automatically once the loop ends. Desktop.open throws
                    // IllegalArgumentException when the file does not exist; that and IOException
                    // are caught and logged with the full path.
                    Desktop.getDesktop().open(new File(Model.ResultFilePath+Model.ResultFileName));
                } catch(IOException | IllegalArgumentException e) {
                    CustomLogger.logger.log(Level.SEVERE, "Cannot open results file at " + Model.ResultFilePath + Model.ResultFileName + ": " + e.getMessage());
                }

                // Same completion block as in the diagram run: unlock the buttons, show the
                // summary, then reset the model once the dialog closes.
                Platform.runLater(() -> {
                    doneImage.setVisible(true);
                    loadingImage.setVisible(false);
                    rotateTransition.stop();
                    viewGeneratedFileButton.setDisable(false);
                    if(Model.permissions.equals("DMT") || Model.permissions.equals("GROUP_LEADER")) {
                        makeDiagram.setDisable(false);
                        startButton.setDisable(false);
                    }
                    else {
                        viewDevButton.setDisable(false);
                    }
                    progressLabel.setText("Excel file has been generated!");
                    Alert alert = new Alert(Alert.AlertType.INFORMATION);
                    alert.setTitle("Post");
                    alert.setContentText(buildDeviationSumString());
                    alert.setHeaderText("Deviations: ");

                    Image image = new Image(Objects.requireNonNull(getClass().getResourceAsStream("/postSmallLogo.png")));

                    Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
                    stage.getIcons().add(image);
                    alert.showAndWait();
                    Model.resetData();
                });
            }).start();
        }
    }

    /** build the string that is presented after finishing the event (starting or make diagram) in the deviation window for the user*/
    private String buildDeviationSumString() {
        // Appends one line per counter that is not zero, in the fixed order below. With
        // specCheckCounter 2, bcCheckCounter 5 and every other counter 0, the result is Specified
        // Check : 2 and then BC Check : 5, each line ending in a newline.
        String out = "";
        if (Model.specCheckCounter != 0) {
            out += "Specified Check : " + Model.specCheckCounter + "\n";
        }
        if (Model.ISWLCSCounter != 0) {
            out += "ASAM_ISW_LCS_New : " + Model.ISWLCSCounter + "\n";
        }
        if (Model.ASAM_ISW_Offer_MissingCounter != 0) {
            out += "ISW Offer Missing : " + Model.ASAM_ISW_Offer_MissingCounter + "\n";
        }
        if (Model.pilotCheckCounter != 0) {
            out += "Pilot Check : " + Model.pilotCheckCounter + "\n";
        }
        if (Model.ISW_CBD_AllocationCounter != 0) {
            out += "ISW_CBD_Allocation : " + Model.ISW_CBD_AllocationCounter + "\n";
        }
        if (Model.closeIFDCounter != 0) {
            out += "ISW_Closed-Ok_IFD-not-Closed : " + Model.closeIFDCounter + "\n";
        }
        if (Model.bcCheckCounter != 0) {
            out += "BC Check : " + Model.bcCheckCounter + "\n";
        }
        if (Model.ifd_not_closedCounter != 0) {
            out += "IFD_not Closed or Impl(reg. BC) : " + Model.ifd_not_closedCounter + "\n";
        }
        if (Model.ifd_not_committedCounter != 0) {
            out += "IFD_Not_Committed : " + Model.ifd_not_committedCounter + "\n";
        }

        if (Model.PVERCheckCounter != 0) {
            out += "PVER Check : " + Model.PVERCheckCounter + "\n";
        }

        if (Model.impactChecklistISWCounter != 0) {
            out += "ISW Impact Analysis : " + Model.impactChecklistISWCounter + "\n";
        }
        if (Model.impactChecklistIFDCounter != 0) {
            out += "IFD Impact Analysis : " + Model.impactChecklistIFDCounter + "\n";
        }
        if (Model.ECUSystemTestCounter != 0) {
            out += "System Qualification Test : " + Model.ECUSystemTestCounter + "\n";
        }
        if (Model.ECUSystemReqCounter != 0) {
            out += "System Req. Check : " + Model.ECUSystemReqCounter + "\n";
        }
        if (Model.ECUSystemReqWiCounter != 0) {
            out += "System Req._Workitems : " + Model.ECUSystemReqWiCounter + "\n";
        }
        if (Model.FMEACheckCounter != 0) {
            out += "FMEA Check : " + Model.FMEACheckCounter + "\n";
        }
        if (Model.openWorkitemsCounter != 0) {
            out += "Open Workitems : " + Model.openWorkitemsCounter+"\n";
        }
        if (Model.affectedIssueCheckCounter != 0) {
            out+="Affected Issue : "+Model.affectedIssueCheckCounter+"\n";
        }
        if (Model.acceptanceCriteriaCounter != 0) {
            out+="Acceptance Criteria Check : "+Model.acceptanceCriteriaCounter+"\n";
        }
        if (Model.PRMCounter != 0) {
            out+="Severity Check : "+Model.PRMCounter+"\n";
        }
        if (Model.FnCCat_ISWCounter != 0) {
            out+="ISW_FnCCat : "+Model.FnCCat_ISWCounter+"\n";
        }
        if (Model.FnCCat_FCCounter != 0) {
            out+="FC_FnCCat : "+Model.FnCCat_FCCounter+"\n";
        }
        if (Model.devMethodCounter != 0) {
            out+="Development Method : "+Model.devMethodCounter+"\n";
        }

        // The string stays empty only when each counter tested above is zero; that case is
        // replaced by No deviations!.
        if(out.equals("")) {
            return "No deviations!";
        }

        return out;
    }

    /** reset check box color to black */
    private void resetCheckBoxColor() {
        // Visits only the direct children of anchorPane, so a check box nested inside another
        // container keeps its green style.
        for (Node node : anchorPane.getChildren()) {
            if (node instanceof CheckBox) {
                node.setStyle("-fx-text-fill: black;");
            }
        }
    }

    /** load available choices from model into the GUI */
    public void loadChoices() {
        List<String> list = new ArrayList<>();

        // The role decides how many leading entries of Model.allChoices are offered: three for
        // DMT, two for GROUP_LEADER, one for any other role. A DMT user therefore needs allChoices
        // to hold at least three entries.
        switch (Model.permissions) {
            case "DMT":
                list.add(Model.allChoices.get(0));
                list.add(Model.allChoices.get(1));
                list.add(Model.allChoices.get(2));
                break;
            case "GROUP_LEADER":
                list.add(Model.allChoices.get(0));
                list.add(Model.allChoices.get(1));
                break;
            default:
                list.add(Model.allChoices.get(0));
                break;
        }

        ObservableList<String> obList = FXCollections.observableList(list);

        availableUseCaseChoices.getItems().clear();
        availableUseCaseChoices.setItems(obList);
        // The first item is selected before setOnAction is installed below, so this fires no
        // handler and Model.useCase is not updated here.
        availableUseCaseChoices.getSelectionModel().selectFirst();

        // event handler
        EventHandler<ActionEvent> event =
                e -> {
                    System.out.println(availableUseCaseChoices.getValue());

                    // Any later change of the choice updates Model.useCase and the makeDiagram
                    // button at once.
                    String selected = availableUseCaseChoices.getValue();
                    determineUseCaseUI(selected);
                };
        availableUseCaseChoices.setOnAction(event);
    }

    /** disable / enable make diagram button and set the use case, based on the chosen usecase */
    private void determineUseCaseUI(String selected) {
        // Tested in order 0, 1, 2, so a value equal to several entries maps to the earliest one.
        // 1.1 and 1.2 disable makeDiagram and 1.3 enables it; a null or unmatched value changes
        // neither. Reaching the third test calls allChoices.get(2), so the list must hold three
        // entries.
        if (Model.allChoices.get(0).equals(selected)) {
            Model.useCase = "1.1";
            makeDiagram.setDisable(true);
        } else if (Model.allChoices.get(1).equals(selected)) {
            Model.useCase = "1.2";
            makeDiagram.setDisable(true);
        } else if (Model.allChoices.get(2).equals(selected)) {
            Model.useCase = "1.3";
            makeDiagram.setDisable(false);
        }
    }

    /** check the checkbox values and add them to selected checks */
    private void checkCBValues() {
        // Cleared first so checks that were ticked in an earlier run but not now are dropped.
        selectedChecks.clear();
        if (specCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.SPEC_CHECK);
        }
        if (IswLcsCB.isSelected()) {
            selectedChecks.add(ObjectType.ISWLCS);
        }
        if (ASAM_ISW_Offer_MissingCB.isSelected()) {
            selectedChecks.add(ObjectType.ASAM_ISW_Offer_Missing);
        }
        if (PilotCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.PILOT_CHECK_ISW);
        }
        if (ISW_CBD_AllocationCB.isSelected()) {
            selectedChecks.add(ObjectType.ISW_CBD_Allocation);
        }
        if (closeIFDCB.isSelected()) {
            selectedChecks.add(ObjectType.CLOSE_IFD);
        }
        if (BCCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.BC_CHECK);
        }
        if (IFD_Not_ClosedCB.isSelected()) {
            selectedChecks.add(ObjectType.IFD_NOT_CLOSED);
        }
        if (IFD_Not_CommittedCB.isSelected()) {
            selectedChecks.add(ObjectType.IFD_NOT_COMMITTED);
        }
        if (PVERCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.PVER_CHECK);
        }
        if (impactChecklistISWCB.isSelected()) {
            selectedChecks.add(ObjectType.IMPACT_CHECKLIST_ISW);
        }
        if (impactChecklistIFDCB.isSelected()) {
            selectedChecks.add(ObjectType.IMPACT_CHECKLIST_IFD);
        }
        if (ecuSystemTestCB.isSelected()) {
            selectedChecks.add(ObjectType.ECU_SYSTEM_test);
        }
        if (ECUSystemReqTestCB.isSelected()) {
            selectedChecks.add(ObjectType.ECU_SYSTEM_REQ_test);
        }
        if (ECUSystemReqTestWICB.isSelected()) {
            selectedChecks.add(ObjectType.ECU_SYSTEM_REQ_WI_test);
        }
        if (FMEACheckCB.isSelected()) {
            selectedChecks.add(ObjectType.FMEA_Check);
        }
        if (openWorkItemsCB.isSelected()) {
            selectedChecks.add(ObjectType.OPEN_WORKITEMS);
        }
        if (affectedIssueCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.AFFECTED_ISSUE_CHECK);
        }
        if (PRMCheckCB.isSelected()) {
            selectedChecks.add(ObjectType.PROBLEM_RESOLUTION_MANAGEMENT_CHECK);
        }
        if (FnCCat_ISWCB.isSelected()) {
            selectedChecks.add(ObjectType.FnCCat_ISW);
        }
        if (FnCCat_FCCB.isSelected()) {
            selectedChecks.add(ObjectType.FnCCat_FC);
        }
    }

    /** called when the view is loaded */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Fills the use-case combo box for the current role; the last-fetched value is stored in
        // Model and also shown in the sync label.
        loadChoices();
        Model.lastFetched = DateHelper.loadLastFetched();
        RQ1SyncLabel.setText("Last RQ1 sync: " + Model.lastFetched);

        // The hand cursor shows the two labels as clickable.
        docuLabel.setStyle("-fx-cursor: hand;");
        supportLabel.setStyle("-fx-cursor: hand;");

        // Everything role-specific starts hidden or disabled and is switched on below. makeDiagram
        // stays disabled even for DMT until determineUseCaseUI maps a choice to use case 1.3.
        makeDiagram.setDisable(true);
        loadingImage.setVisible(false);
        doneImage.setVisible(false);
        viewGeneratedFileButton.setVisible(false);
        makeDiagram.setVisible(false);
        startButton.setVisible(false);
        viewDevButton.setVisible(false);
        progressLabel.setText("");

        // DMT gets makeDiagram and startButton. GROUP_LEADER gets viewDevButton and the combo box.
        // Any other role gets viewDevButton and deviationLabel, with the combo box hidden.
        if(Model.permissions.equals("DMT")) {
            makeDiagram.setVisible(true);
            startButton.setVisible(true);
            deviationLabel.setVisible(false);
        }
        else if(Model.permissions.equals("GROUP_LEADER")) {
            viewDevButton.setVisible(true);
            deviationLabel.setVisible(false);
            availableUseCaseChoices.setVisible(true);
        }
        else {
            deviationLabel.setVisible(true);
            viewDevButton.setVisible(true);
            availableUseCaseChoices.setVisible(false);
        }

        // event handler for selecting all checkboxes
        EventHandler<MouseEvent> eventHandler = e -> {
            // set all selection to the selection state of the select all cb
            boolean selected = selectAll.isSelected();
            // MOUSE_CLICKED arrives after the check box has toggled on release, so selected
            // already holds the new state. Toggling selectAll with the keyboard sends no mouse
            // click and does not reach this handler.
            specCheckCB.setSelected(selected);
            BCCheckCB.setSelected(selected);
            closeIFDCB.setSelected(selected);
            PVERCheckCB.setSelected(selected);
            openWorkItemsCB.setSelected(selected);
            affectedIssueCheckCB.setSelected(selected);
            PRMCheckCB.setSelected(selected);
            ecuSystemTestCB.setSelected(selected);
            IswLcsCB.setSelected(selected);
            impactChecklistISWCB.setSelected(selected);
            impactChecklistIFDCB.setSelected(selected);
            FMEACheckCB.setSelected(selected);
            PilotCheckCB.setSelected(selected);
            ECUSystemReqTestCB.setSelected(selected);
            IFD_Not_CommittedCB.setSelected(selected);
            IFD_Not_ClosedCB.setSelected(selected);
            ECUSystemReqTestWICB.setSelected(selected);
            ASAM_ISW_Offer_MissingCB.setSelected(selected);
            ISW_CBD_AllocationCB.setSelected(selected);
            FnCCat_ISWCB.setSelected(selected);
            FnCCat_FCCB.setSelected(selected);
        };

        // here add the event handler
        selectAll.addEventFilter(MouseEvent.MOUSE_CLICKED, eventHandler);
    }
}
