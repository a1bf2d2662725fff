/*
 * Drives the main window: on load it fills the status bar with the user, database and project
 * reported by OslcRq1Client and FnCCat_ToolLauncher, shows the tracking menu only for listed
 * users, and sets up the info-page toolbar. Each check action either opens a dialog or secondary
 * window, or adds an FnCCat_CustomTab to the shared TabPane, selects it and hands it to
 * FnCCat_TaskManager. A static instance, set in initialize, lets other classes reach the element
 * counter through setMaxElementCounter and setElementCounterLabel. The info area is a two-level
 * menu: activateSuperPanelBtn picks a group, showInfoPane makes one pane visible and
 * activateSubPanelBtn highlights the chosen sub-button.
 */
package frontend;

import EvleVik.Rq1.OslcRq1Client;

import backend.FnCCat_TaskManager;

import dataobjects.FnCCat_ExcelExportOverviewData;

import exceptions.FnCCat_RQ1Exception;

import frontend.util.FnCCat_CommentsInfoBuilder;
import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_DialogUtil;
import frontend.util.FnCCat_FrontendElementBuilder;
import frontend.util.FnCCat_InputValidator;
import frontend.util.FnCCat_ReleaseNotesBuilder;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.ToolBar;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import launcher.FnCCat_ToolLauncher;

public class FnCCat_MainWindowController implements Initializable {
    
    /**
     * User names allowed to see the tracking menu; checkTrackingUser compares currentUser against
     * this list.
     */
    private static final ArrayList<String> TRACKING_USER = new ArrayList<>(Arrays.asList("trkusr1","trkusr2","trkusr3","trkusr4","trkusr5", "trkusr6"));
    
    /**
     * Static so the static checkTrackingUser can read it; written on each initialize from
     * OslcRq1Client.
     */
    private static String currentUser;
    /**
     * Holds the last controller whose initialize ran; null until the main window FXML has been
     * loaded, so getInstance must not be called earlier.
     */
    private static FnCCat_MainWindowController instance;
    
    @FXML
    private Menu trackingMenu;
    @FXML
    private GridPane rootPane;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab mainTab;
    
    @FXML
    private HBox bottomPanel;
    @FXML
    private Label userLabel; 
    @FXML
    private Label databaseLabel; 
    @FXML
    private Label projectLabel; 
    
    /**
     * Public so other classes can reach it; visibility is driven by the tab selection listener in
     * initialize and its text by setElementCounterLabel.
     */
    @FXML
    public Label setElementCounter;     // of setElementCounterLabel method
    
    @FXML
    private HBox infoMainContainer;
    @FXML
    private ToolBar infoPagesToolBar;
    @FXML
    private Button releaseNotesInfoBtn;
    @FXML
    private Button infoPagesBtn;
    @FXML
    private Button checkMethodsInfoBtn;
    @FXML
    private Button commentExplanationInfoBtn;
    @FXML
    private Button vwRequestedInfoBtn;
    @FXML
    private Button rightClickInfoBtn;
    @FXML
    private Button helpInfoBtn;
    @FXML
    private ScrollPane releaseNotesInfoPane;
    @FXML
    private VBox latestReleaseView;
    @FXML
    private VBox releaseHistoryView;
    @FXML
    private AnchorPane checkMethodsInfoPane;
    @FXML
    private ScrollPane commentExplanationInfoPane;
    @FXML
    private VBox commentInfoWrapper;
    @FXML
    private ScrollPane vwRequestedInfoPane;
    @FXML
    private ScrollPane rightClickInfoPane;
    @FXML
    private AnchorPane helpInfoPane;
    
    /**
     * These stages are built on first use and then reused, so each window keeps its contents
     * between openings.
     */
    private Stage checkByTextInputStage;
    private Stage checkByA2LFileStage;
    private Stage trackingFileChooserStage;
    
    /**
     * Denominator of the counter text, stored by setMaxElementCounter and read by
     * setElementCounterLabel.
     */
    private int maxElementCounter;
    
    
    
    /**
     * Gets the option based on the given flag, whether the current active user 
     * has access to the tracking option.
     * @return 
     *      true, if access allowed
     *      false, otherwise
     */
    private static boolean checkTrackingUser() {
        // ArrayList.contains uses equals, so the match is exact and case-sensitive; a null user
        // gives false because the list holds no null.
        return TRACKING_USER.contains(currentUser);
    }
    
    /**
     * Gets this instance of this MainWindow-controller
     * @return 
     *      the current instance of this class
     */
    public static FnCCat_MainWindowController getInstance() {
        return instance;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Published before the rest of setup so any code calling getInstance afterwards reaches
        // this controller.
        instance = this;
        
        // add stylesheet
        rootPane.getStylesheets().add("resources/style.css");
        
        // check tracking user
        currentUser = OslcRq1Client.getCurrentUserName();
        
        userLabel.setText(currentUser);
        userLabel.setAlignment(Pos.CENTER);
        userLabel.getStyleClass().add("background_color_green");
        
        // The menu is hidden rather than removed, so its items stay in the scene graph but are not
        // reachable for users outside TRACKING_USER.
        if(checkTrackingUser()) {
            trackingMenu.setVisible(true);
        } else {
            trackingMenu.setVisible(false);
        }
        
        
        // set connected database
        databaseLabel.setText(OslcRq1Client.getCurrentDatabaseName());
        databaseLabel.setAlignment(Pos.CENTER);
        databaseLabel.getStyleClass().add("background_color_green");
        
        
        // set selected project area
        projectLabel.setText(FnCCat_ToolLauncher.getSelectedProject());
        projectLabel.setAlignment(Pos.CENTER);
        projectLabel.getStyleClass().add("background_color_green");
        
        
        // size and style the buttons of the info pages toolbar
        for (Node node : infoPagesToolBar.getItems()) {
            // Only Button items are bound to the toolbar's preferred width, giving all buttons one
            // shared width; other toolbar nodes keep their own size.
            if(node instanceof Button) {
                ((Button)node).prefWidthProperty().bind(infoPagesToolBar.prefWidthProperty());
                ((Button)node).getStyleClass().addAll("button_border", "toolbar_button");
            }
        }
        
        // Top borders on the status bar and info container and a right border on the toolbar draw
        // grey dividers between the three regions.
        bottomPanel.setStyle("-fx-border-width: 1px 0px 0px 0px; -fx-border-color: grey;");
        infoPagesToolBar.setStyle("-fx-border-width: 0px 1px 0px 0px; -fx-border-color: grey;");
        infoMainContainer.setStyle("-fx-border-width: 1px 0px 0px 0px; -fx-border-color: grey;");
        
        // default value of info pages panel
        showInfoPane(releaseNotesInfoPane);
        // Passing the release notes button hides the five sub-buttons and shows the release notes
        // pane, so the window opens on release notes.
        activateSuperPanelBtn(releaseNotesInfoBtn);
        
        // release notes
        FnCCat_ReleaseNotesBuilder.setUpReleaseNotes(latestReleaseView, releaseHistoryView);
        
        // comment infos
        FnCCat_CommentsInfoBuilder.setUpCommentInfos(commentInfoWrapper);
        
        // Runs on every tab change: the main tab hides the counter; a result tab shows its result
        // alert on first display and shows the counter unless its table is empty with no filter
        // active. Tabs of any other type leave the counter as it was.
        tabPane.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            if(newValue.equals(mainTab)) {
                setElementCounter.setVisible(false);
            } else if(newValue instanceof FnCCat_CustomTab) {
                FnCCat_CustomTab tab = (FnCCat_CustomTab) newValue;
                
                if(tab.firstDisplay()) {
                    tab.showResultAlert();
                }
                
                boolean visible = true;
                // Hide only when there is nothing to count; a filter that matches no rows still
                // keeps the counter visible.
                if(tab.getTable().getItems().isEmpty() && !tab.isFilterActive()) {
                    visible = false;
                }
                
                setElementCounter.setVisible(visible);
                
                // Keeps the counter visibility in step as rows are added or removed while the tab
                // is open, using the same rule; a listener is registered each time this tab is
                // selected.
                tab.getTable().getItems().addListener((ListChangeListener<Object>)c -> {
                    boolean counterVisible = true;
                    if(tab.getTable().getItems().isEmpty() && !tab.isFilterActive()) {
                        counterVisible = false;
                    }
                    setElementCounter.setVisible(counterVisible);
                });
                ((FnCCat_CustomTab)newValue).setElementCounter();
            }
        });
        
        /* Main Tab is the only tab, that can't be closed. */
        mainTab.setClosable(false);
    }
    
    /**
     * Asks for a PVAR/PVER RQ1-ID and starts the check for it in a new tab.
     * @param e             ActionEvent-Object
     * @throws FnCCat_RQ1Exception
     *      If a connection failure with RQ1 occured.
     * @throws IOException
     *      If an I/O exception is found.
     */
    @FXML
    public void checkByIDClicked(ActionEvent e) throws FnCCat_RQ1Exception, IOException {
        // Builds a modal input dialog; the window cast is needed to set an icon because Dialog has
        // no icon property of its own.
        TextInputDialog dialog = new TextInputDialog();
        dialog.getDialogPane().setMinSize(500, 150);
        dialog.setGraphic(null); //remove default image
        dialog.initModality(Modality.APPLICATION_MODAL);
        ((Stage) dialog.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        dialog.setTitle("FnCCat - Check");
        dialog.setHeaderText("Check by PVAR/PVER RQ1-ID");
        dialog.setContentText("PVAR/PVER RQ1-ID:");
        
        Button okButton = (Button) dialog.getDialogPane().lookupButton(ButtonType.OK);
        okButton.setText("Run Check");
        // OK stays disabled while the field is empty, so showAndWait returns a value only for
        // non-empty text; Cancel or closing yields an empty Optional.
        BooleanBinding invalidInput = Bindings.createBooleanBinding(() -> dialog.getEditor().getText().isEmpty(), dialog.getEditor().textProperty());
        okButton.disableProperty().bind(invalidInput);

        Optional<String> result = dialog.showAndWait();
        if (result.isPresent()) {
            // The validator returns null for input it rejects and otherwise the cleaned ID used
            // for the tab title, query and task.
            String input = FnCCat_InputValidator.validateAndCleanID(result.get());
            if(input == null) {
                // invalid input found
                FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input \""+result.get()+"\" has an invalid format.");
                return;
            }
            
            // A cleaned ID made only of blanks starts nothing and shows no alert.
            if (!input.trim().isEmpty()) {
                // start check for given input ID
                FnCCat_CustomTab tab = new FnCCat_CustomTab("PVAR/PVER-ID: " + input, Arrays.asList(input), rootPane, tabPane, new FnCCat_ExcelExportOverviewData("PVER/PVAR", null, null));
                // The tab is added and selected before the task starts, so the selection listener
                // has run for it before any results arrive.
                tabPane.getTabs().add(tab);
                
                tabPane.getSelectionModel().select(tab);
                
                FnCCat_TaskManager.getInstance().startTaskByID(tab, input);
            }
        }
    }
    
    /**
     * Opens a new window for FnC-Entry via textinput. After clicking the 'Run Check'-Button, the checking
     * startes and the table will be available in the FnCCat_Checker window.
     * @param e             ActionEvent-Object
     * @throws FnCCat_RQ1Exception
     *      If a connection failure with RQ1 occured.
     * @throws IOException
     *      If an I/O exception is found.
     */
    @FXML
    public void checkByTextInput(ActionEvent e) throws FnCCat_RQ1Exception, IOException {
        // Loaded from FXML only on the first click and the controller is given the shared tabPane;
        // later clicks reuse the same window.
        if(this.checkByTextInputStage == null) {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/resources/textfield_input.fxml"));
            Parent root = fxmlLoader.load();
            ((FnCCat_TextInputController)fxmlLoader.getController()).setTabPane(tabPane);

            this.checkByTextInputStage = new Stage();
            this.checkByTextInputStage.getIcons().add(new Image("resources/cat.png"));
            this.checkByTextInputStage.setResizable(false);
            this.checkByTextInputStage.setTitle("Check by Text-Input (FC)");
            this.checkByTextInputStage.setScene(new Scene(root));
        }
        // show runs only when the window is hidden, then a minimized window is restored and
        // raised, so repeated clicks bring the one existing window forward instead of creating
        // another.
        if(!this.checkByTextInputStage.isShowing()) {
            this.checkByTextInputStage.show();
        }
        if(this.checkByTextInputStage.isIconified()) {
            this.checkByTextInputStage.setIconified(false);
        }
        this.checkByTextInputStage.toFront();
    }
    
    /**
     * Opens the modal window for choosing an A2L-File to check.
     * @param e             ActionEvent-Object
     * @throws FnCCat_RQ1Exception
     *      If a connection failure with RQ1 occured.
     * @throws IOException
     *      If an I/O exception is found.
     */
    @FXML
    public void checkByA2LFileClicked(ActionEvent e) throws FnCCat_RQ1Exception, IOException {
        // Same lazy creation as the text-input window, but application-modal so the main window is
        // blocked while it is open; initModality must run before the stage is first shown, which
        // the null check ensures.
        if(this.checkByA2LFileStage == null) {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/resources/chooseA2lFile_window.fxml"));
            Parent root = fxmlLoader.load();
            ((FnCCat_ChooseA2LFileController)fxmlLoader.getController()).setTabPane(tabPane);

            this.checkByA2LFileStage = new Stage();
            checkByA2LFileStage.initModality(Modality.APPLICATION_MODAL);
            this.checkByA2LFileStage.getIcons().add(new Image("resources/cat.png"));
            this.checkByA2LFileStage.setResizable(false);
            this.checkByA2LFileStage.setTitle("Check by A2L-File");
            this.checkByA2LFileStage.setScene(new Scene(root));
        }
        this.checkByA2LFileStage.show();
    }
    
    @FXML
    public void sendMailToDeveloperTeam(ActionEvent e) {
        // Builds a mailto URI with several recipients separated by semicolons and a
        // percent-encoded subject, then asks the desktop mail client to open it.
        StringBuilder b = new StringBuilder(200);
        b.append("mailto:dev.one@mail.example;");
        b.append("dev.two@mail.example;");
        b.append("dev.three@mail.example;");
        b.append("dev.four@mail.example;");
        b.append("?subject=About%20FnCCat_Checker%3A%20%3CReplace%20with%20title%3E");
        
        // java.net.URI rejects literal spaces with URISyntaxException, so any left in the string
        // are encoded as %20 first.
        String mailToUri = b.toString().replaceAll(" ", "%20");
        
        try {
            Logger.getLogger(FnCCat_MainWindowController.class.getName()).log(Level.INFO, "Mailing {0}", mailToUri);
            Desktop.getDesktop().mail(new URI(mailToUri));
        } catch (URISyntaxException | IOException ex) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("Mailing Failed", "Failed to send mail.", "Mailing software was not found. Try it by yourself in your mail service (e.g. outlook).");
        }
    }
    
    /**
     * Checks Tracking excel
     * @throws FnCCat_RQ1Exception
     * @throws IOException
     * @throws InterruptedException
     * @throws ExecutionException 
     */
    @FXML 
    public void performFnCCatTracking(ActionEvent e) throws FnCCat_RQ1Exception, IOException, InterruptedException, ExecutionException {
        // The third argument is a query URL handed to the dialog; an empty Optional means no file
        // was chosen and nothing happens.
        Optional<String> result = FnCCat_DialogUtil.showTrackingFileChooser("FnCCat Tracking", "Tracking File Chooser", "https://rq1-server.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/QUERY/152291151?format=HTML&noframes=true");
        if(result.isPresent()) {
            File trackingFile = new File(result.get());
            // The tab's query is the chosen file's absolute path and no export overview data is
            // passed; the cast requires tabPane to sit directly inside a GridPane.
            FnCCat_CustomTab tab = new FnCCat_CustomTab("FnCCat Tracking: " + trackingFile.getName(), Arrays.asList(trackingFile.getAbsolutePath()), (GridPane)tabPane.getParent(), tabPane, null);
            tabPane.getTabs().add(tab);

            tabPane.getSelectionModel().select(tab);

            FnCCat_TaskManager.getInstance().startTaskByFnCCatTracking(tab, trackingFile);
        }
    }
    
    /**
     * Checks Tracking excel
     * @throws FnCCat_RQ1Exception
     * @throws IOException
     * @throws InterruptedException
     * @throws ExecutionException 
     */
    @FXML 
    public void performIssueSwTracking(ActionEvent e) throws FnCCat_RQ1Exception, IOException, InterruptedException, ExecutionException {
        // Same flow as performFnCCatTracking, with a different query URL, tab title prefix and
        // task entry point.
        Optional<String> result = FnCCat_DialogUtil.showTrackingFileChooser("IssueSw Tracking", "Tracking File Chooser", "https://rq1-server.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/QUERY/144635665?format=HTML&noframes=true");
        if(result.isPresent()) {
            File trackingFile = new File(result.get());
            FnCCat_CustomTab tab = new FnCCat_CustomTab("IssueSw Tracking: " + trackingFile.getName(), Arrays.asList(trackingFile.getAbsolutePath()), (GridPane)tabPane.getParent(), tabPane, null);
            tabPane.getTabs().add(tab);

            tabPane.getSelectionModel().select(tab);

            FnCCat_TaskManager.getInstance().startTaskByIssueSwTracking(tab, trackingFile);
        }
    }
    
    /**
     * The two top-level buttons switch between the release notes and the info pages group; the
     * sub-buttons below each show one pane and highlight themselves.
     */
    @FXML
    public void releaseNotesInfoBtnClicked(ActionEvent e) {
        activateSuperPanelBtn(releaseNotesInfoBtn);
    }
    
    @FXML
    public void infoPagesBtnClicked(ActionEvent e) {
        activateSuperPanelBtn(infoPagesBtn);
    }
    
    @FXML
    public void checkMethodsInfoBtnClicked(ActionEvent e) {
        showInfoPane(checkMethodsInfoPane);
        activateSubPanelBtn(checkMethodsInfoBtn);
    }
    
    @FXML
    public void commentExplanationInfoBtnClicked(ActionEvent e) {
        showInfoPane(commentExplanationInfoPane);
        activateSubPanelBtn(commentExplanationInfoBtn);
    }
    
    @FXML
    public void vwRequestedInfoBtnClicked(ActionEvent e) {
        showInfoPane(vwRequestedInfoPane);
        activateSubPanelBtn(vwRequestedInfoBtn);
    }
    
    @FXML
    public void rightClickInfoBtnClicked(ActionEvent e) {
        showInfoPane(rightClickInfoPane);
        activateSubPanelBtn(rightClickInfoBtn);
    }
    
    @FXML
    public void helpInfoBtnClicked(ActionEvent e) {
        showInfoPane(helpInfoPane);
        activateSubPanelBtn(helpInfoBtn);
    }
    
    /**
     * Each of the six panes is visible only if it equals the argument, so exactly one is shown
     * when pane is one of them and none otherwise.
     */
    private void showInfoPane(Object pane) {
        checkMethodsInfoPane.setVisible(   pane.equals(checkMethodsInfoPane));
        rightClickInfoPane.setVisible(     pane.equals(rightClickInfoPane));
        commentExplanationInfoPane.setVisible(pane.equals(commentExplanationInfoPane));
        vwRequestedInfoPane.setVisible(       pane.equals(vwRequestedInfoPane));
        helpInfoPane.setVisible(              pane.equals(helpInfoPane));
        releaseNotesInfoPane.setVisible(      pane.equals(releaseNotesInfoPane));
    }
    
    /**
     * Moves the top-level highlight and toggles the five sub-buttons: release notes hides them and
     * shows its pane; any other button shows them and opens the check-methods pane with its button
     * highlighted.
     */
    private void activateSuperPanelBtn(Button button) {
        // Style class lists accept duplicates, so removing the class from the clicked button first
        // keeps a second click from stacking another copy.
        button.getStyleClass().remove("background_color_dblueImportant");
        if(button.equals(releaseNotesInfoBtn)) {
            releaseNotesInfoBtn.getStyleClass().add("background_color_dblueImportant");
            infoPagesBtn.getStyleClass().remove("background_color_dblueImportant");
            
            showInfoPane(releaseNotesInfoPane);
            
            checkMethodsInfoBtn.setVisible(false);
            commentExplanationInfoBtn.setVisible(false);
            vwRequestedInfoBtn.setVisible(false);
            rightClickInfoBtn.setVisible(false);
            helpInfoBtn.setVisible(false);
        } else {
            releaseNotesInfoBtn.getStyleClass().remove("background_color_dblueImportant");
            infoPagesBtn.getStyleClass().add("background_color_dblueImportant");
            
            showInfoPane(checkMethodsInfoPane);
            
            checkMethodsInfoBtn.setVisible(true);
            activateSubPanelBtn(checkMethodsInfoBtn);
            commentExplanationInfoBtn.setVisible(true);
            vwRequestedInfoBtn.setVisible(true);
            rightClickInfoBtn.setVisible(true);
            helpInfoBtn.setVisible(true);
        }
    }
    
    /**
     * Each add/remove pair puts the highlight class on the chosen button and takes it off every
     * other one; the empty string fills the branch where no change is meant. The first removal
     * keeps the chosen button at a single copy when it is clicked again.
     */
    private void activateSubPanelBtn(Button button) {
        button.getStyleClass().remove("background_color_blueImportant");
        checkMethodsInfoBtn.getStyleClass().add(button.equals(checkMethodsInfoBtn) ? "background_color_blueImportant" : "");
        checkMethodsInfoBtn.getStyleClass().remove(button.equals(checkMethodsInfoBtn) ? "" : "background_color_blueImportant");
        rightClickInfoBtn.getStyleClass().add(button.equals(rightClickInfoBtn) ? "background_color_blueImportant" : "");
        rightClickInfoBtn.getStyleClass().remove(button.equals(rightClickInfoBtn) ? "" : "background_color_blueImportant");
        commentExplanationInfoBtn.getStyleClass().add(button.equals(commentExplanationInfoBtn) ? "background_color_blueImportant" : "");
        commentExplanationInfoBtn.getStyleClass().remove(button.equals(commentExplanationInfoBtn) ? "" : "background_color_blueImportant");
        vwRequestedInfoBtn.getStyleClass().add(button.equals(vwRequestedInfoBtn) ? "background_color_blueImportant" : "");
        vwRequestedInfoBtn.getStyleClass().remove(button.equals(vwRequestedInfoBtn) ? "" : "background_color_blueImportant");
        helpInfoBtn.getStyleClass().add(button.equals(helpInfoBtn) ? "background_color_blueImportant" : "");
        helpInfoBtn.getStyleClass().remove(button.equals(helpInfoBtn) ? "" : "background_color_blueImportant");
    }
    
    /**
     * Sets the Element - Counter of the main toolbar on the main windon.
     * Given parameter is the current value.
     * @param shownElementsCounter 
     */
    public void setElementCounterLabel(int shownElementsCounter) {
        // Combines the shown count with the stored maximum, e.g. 5 shown with a maximum of 12
        // gives "5 of 12 Element(s)".
        setElementCounter.setText(shownElementsCounter + " of " + this.maxElementCounter + " Element(s)");
    }
    
    /**
     * Sets the Limit of the Element-Counter-Label on the main toolbar
     * @param maxElements 
     */
    public void setMaxElementCounter(int maxElements) {
        // Only stores the value; the label text changes on the next setElementCounterLabel call.
        this.maxElementCounter = maxElements;
    }
}
