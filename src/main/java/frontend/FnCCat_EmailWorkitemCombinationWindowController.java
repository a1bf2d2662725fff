/*
 * Runs a JavaFX review window for mail and workitem combination elements: the user browses them,
 * edits mail and workitem fields, sends each mail through the desktop mail client, and starts
 * workitem creation. setMailMap fills the backing list allItems and wraps it in a filtered list
 * that the list view shows. Selecting a row copies its values into the edit fields, and text
 * listeners tint any field that no longer matches the selection. applyChanges writes the fields
 * back. startSending walks allItems with a resumable progress counter, and startCreatingWorkitems
 * passes the tab and list view to the task manager. The FXML loader must run initialize before
 * setMailMap and setTab are called.
 */
package frontend;

import DataModel.Rq1.Records.DmRq1User;

import MelleVex.Rq1RecordType;

import backend.FnCCat_BackendFunctions;
import backend.FnCCat_TaskManager;

import dataobjects.FnCCat_MailWorkitemCombinationElement;

import exceptions.FnCCat_InvalidTextFormatException;
import exceptions.FnCCat_TaskInterruptedException;

import frontend.util.FnCCat_CustomAlert;
import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_FrontendElementBuilder;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class FnCCat_EmailWorkitemCombinationWindowController implements Initializable {

    @FXML
    private VBox emailInformation;
    @FXML
    private TextField emailRecipient;
    @FXML
    private TextField carbonCopyRecipient;
    @FXML
    private TextField emailSubject;
    @FXML
    private TextArea emailBody;
    @FXML
    private Button buttonApplyChanges;
    @FXML
    private Button startSending;

    @FXML
    private Button deleteEmail;
    /**
     * Displays filteredList, not allItems. Its selection decides which element the edit fields on
     * both tabs belong to.
     */
    @FXML
    private ListView<FnCCat_MailWorkitemCombinationElement> mailListView;
    @FXML
    private Label emailCountLabel;
    /**
     * Filters the list to elements reporting isInvalid. Its listener replaces the whole predicate,
     * so only the checkbox toggled last takes effect.
     */
    @FXML
    private CheckBox invalidMailsCB;
    /**
     * Filters the list to elements that have a workitem. It shares the single filteredList
     * predicate with invalidMailsCB.
     */
    @FXML
    private CheckBox BcsWithExistingWiCB;
    @FXML
    private TextField workitemAssignee;
    @FXML
    private TextArea workitemDescription;
    @FXML
    private TextField workitemAccountNumbers;
    @FXML
    private TextField workitemTitle;
    @FXML
    private TextField editTextExistingWiRq1Id;
    @FXML
    private TextField editTextExistingWiLcs;
    @FXML
    private Button startCreatingWorkitems;
    @FXML
    private Button btnChangeRecipient1;
    @FXML
    private Button btnChangeRecipient2;
    @FXML
    private Tab tabMail;
    @FXML
    private Tab tabWorkitem;
    @FXML
    private Hyperlink hyperlinkWorkitemRq1 ;
    @FXML
    private Hyperlink hyperlinkWorkitemIpe;
    @FXML
    private Label labelExistingWorkitem;
    @FXML
    private Label labelExistingWiLcs;
    @FXML
    private Label labelExistingWiRq1Id;
    @FXML
    private VBox vBoxExistingWi;

    /**
     * Maps single characters, as strings, to their percent escapes for encodingEmail. It is
     * created empty and filled once in initialize.
     */
    private HashMap<String, String> codingMap;

    /**
     * Kept as passed in; only its values are copied into allItems, so later changes to the map do
     * not reach the list.
     */
    private HashMap<String, FnCCat_MailWorkitemCombinationElement> mailMap;

    /**
     * Index into allItems of the next mail to send. It survives between startSending calls so that
     * a stopped run can resume, and it is set back to 0 on restart or when it has passed the end
     * of the list.
     */
    public int mailSendingProgressCounter;

    /**
     * Backing list of every element. Counts, deletion and sending all work on this list whatever
     * filter is active, while filteredList is only the visible subset.
     */
    private ObservableList<FnCCat_MailWorkitemCombinationElement> allItems;
    private FilteredList<FnCCat_MailWorkitemCombinationElement> filteredList;

    /**
     * User chosen in the change-recipient dialog. It stays pending until applyChanges stores it as
     * the selected element's responsible and clears it back to null.
     */
    private DmRq1User newUser = null;
    
    /**
     * Drives the disable state of the create-workitems button through a binding: true disables the
     * button. It starts at false.
     */
    private SimpleBooleanProperty workitemCreationBtnProperty = new SimpleBooleanProperty(false);

    /**
     * Window tab whose title setActivateCreateWorkitem checks and which is handed to the task
     * manager for workitem creation.
     */
    private FnCCat_CustomTab tab;

    /**
     * Set while the selection listener puts back a previous selection, so the listener ignores the
     * change it causes itself.
     */
    private boolean revertingSelection = false;


    /**
     * Must run after initialize, because it uses the injected list view and the filteredList
     * predicate listeners set up there.
     */
    public void setMailMap(HashMap<String, FnCCat_MailWorkitemCombinationElement> mailMap) {
        this.mailMap = mailMap;
        // The list order follows the HashMap's iteration order of its values, not any sort order.
        allItems = FXCollections.observableArrayList(mailMap.values());
        filteredList = new FilteredList<>(allItems);
        mailListView.setItems(filteredList);
        // Selecting the first row fires the selection listener with a null old value, which loads
        // that element into the edit fields. Focus is moved to the same row.
        mailListView.getSelectionModel().selectFirst();
        mailListView.getFocusModel().focus(0);
        // The count comes from the visible items. Right after construction the predicate is unset,
        // so this equals the size of allItems.
        updateEmailCountLabel(mailListView.getItems().size());
        updateInvaildCheckBox();
        updateBcsWithWorkitemCheckBox();
    }

    /**
     * Initializes the controller class.This method is automatically called after
     * the fxml file has been loaded.
     * @param url 
     * @param rb 
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       
        // Puts a red rounded border around the box that shows an already existing workitem.
        String cssLayout = "-fx-border-color: red;\n"
                + "-fx-border-insets: 3;\n"
                + "-fx-border-width: 3;\n"
                + "-fx-border-radius: 10";
        vBoxExistingWi.setStyle(cssLayout);
        
        labelExistingWorkitem.setStyle("-fx-text-fill: black;"
                + "-fx-background-color: rgb(244,244,244);");   
        
        // Init TabPane
        tabMail.setGraphic(buildImage("resources/mail_icon.png",36,36));
        tabWorkitem.setGraphic(buildImage("resources/workitem_icon.png",36,36));
        // Init Buttons
        btnChangeRecipient1.setGraphic(buildImage("resources/pencil_icon.png",22,22));
        btnChangeRecipient2.setGraphic(buildImage("resources/pencil_icon.png",22,22));

        // Disable TabPane closing button
        tabMail.getTabPane().setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        // Spreads the tabs across the pane. The width is divided by the tab count and 35 is
        // subtracted, so a 600-pixel pane with 2 tabs gives each tab at least 265 pixels.
        tabMail.getTabPane().tabMinWidthProperty().bind(
                tabMail.getTabPane().widthProperty().divide(tabMail.getTabPane().getTabs().size()).subtract(35));
            // Init Workitem Creation
            workitemTitle.setEditable(false);
            // The recipient cannot be typed into. It changes only through
            // btnChangeRecipientPressed, and the workitem assignee mirrors it through the binding
            // set further down.
            emailRecipient.setEditable(false);
            workitemAssignee.setEditable(false);
            // Disabled whenever workitemCreationBtnProperty is true, which startSending sets
            // during sending and setActivateCreateWorkitem sets afterwards.
            startCreatingWorkitems.disableProperty().bind(workitemCreationBtnProperty);
            workitemDescription.setWrapText(true);
            hyperlinkWorkitemRq1.setWrapText(false);
            // Opens the selected element's existing workitem by its id in RQ1. The link is shown
            // only when that element has a workitem, through showExistingWI. Failures are logged,
            // not shown to the user.
            hyperlinkWorkitemRq1.setOnAction(event -> {
            try {
                FnCCat_MailWorkitemCombinationElement selectedItem = mailListView.getSelectionModel().getSelectedItem();
                FnCCat_BackendFunctions.openInRq1ByRq1Id(selectedItem.getWorkitem().getId(), Rq1RecordType.WORKITEM);
            } catch ( URISyntaxException | IOException ex) {
                Logger.getLogger(FnCCat_ChooseTrackingController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
            hyperlinkWorkitemIpe.setWrapText(false);
            // Opens the same workitem id in the IPE view. I/O or task-interruption failures are
            // only logged.
            hyperlinkWorkitemIpe.setOnAction(event -> {
            try {
                FnCCat_MailWorkitemCombinationElement selectedItem = mailListView.getSelectionModel().getSelectedItem();
                FnCCat_BackendFunctions.openInIpeById(selectedItem.getWorkitem().getId());
            } catch (IOException | FnCCat_TaskInterruptedException ex) {
                Logger.getLogger(FnCCat_EmailWorkitemCombinationWindowController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
            // The existing workitem's id and life cycle state are shown read-only. changeValues
            // fills them.
            editTextExistingWiRq1Id.setEditable(false);
            editTextExistingWiLcs.setEditable(false);
            
        // Init mail elements
        codingMap = new HashMap<>();
        // Must come before any call to encodingEmail, which rejects every non-alphanumeric
        // character that is missing from the map.
        fillCodingMap();

        mailListView.getStylesheets().add("resources/tracking_style.css");
        emailBody.setWrapText(true);

        // Cells are reused across rows, so each update first strips the classes the previous item
        // added and then recomputes the colour from scratch.
        mailListView.setCellFactory(param -> new ListCell<FnCCat_MailWorkitemCombinationElement>() {
            @Override
            protected void updateItem(FnCCat_MailWorkitemCombinationElement item, boolean empty) {
                super.updateItem(item, empty);
                // Without this reset, a reused cell would keep the red, white or orange class of
                // the item it showed before.
                FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                
                if (empty || item == null) {
                    this.setText("");
                } else {
                    this.setText("BC : " + item.getBcName());
                    // A recipient is marked red if it contains the marker prefix, a comma (more
                    // than one name) or the not-found text. Any other recipient is marked white.
                    if (item.getEmailRecipient().contains("ZZZZ_")) {
                        this.getStyleClass().add("background_color_red");
                    }
                    else if (item.getEmailRecipient().contains(",")){
                        this.getStyleClass().add("background_color_red");
                    }
                    else if (item.getEmailRecipient().contains("No responsible found")){
                        this.getStyleClass().add("background_color_red");
                    }
                    else {
                        this.getStyleClass().add("background_color_white");
                    }
                    // Orange overrides red or white as soon as any value's hash differs from the
                    // hash stored for its original value. The checks cover recipient, subject,
                    // body, carbon copy, description and account number, and the first mismatch
                    // found applies.
                    if (item.getOriginalEmailRecipientHashCode() != item.getEmailRecipient().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalEmailSubjectHashCode() != item.getEmailSubject().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalEmailBodyHashCode() != item.getEmailBody().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalCarbonCopyRecipientHashCode() != item.getCarbonCopyRecipient().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalWorkitemDescription() != item.getWorkitemDescription().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalAccountNumber() != item.getAccountNumber().hashCode()) {
                        FnCCat_EmailWorkitemCombinationWindowController.clearRowStyles(this);
                        this.getStyleClass().add("background_color_orange");
                    }
                    // A fresh context menu is built on each update. Its delete entry goes through
                    // deleteEmail, so it acts on the current selection and asks for confirmation.
                    MenuItem delItem = new MenuItem("Delete Element");
                    delItem.setOnAction(event -> FnCCat_EmailWorkitemCombinationWindowController.this.deleteEmail(event));
                    ContextMenu contextMenu = new ContextMenu(delItem);
                    // The binding hides the context menu on empty cells, so right-clicking below
                    // the last row offers no delete.
                    this.contextMenuProperty().bind( Bindings.when( this.emptyProperty() ).then((ContextMenu)null).otherwise(contextMenu) );
                }

            }
        });

        // Loads the newly selected element into the fields. If the fields hold unsaved edits for
        // the previous element, the user is asked first, and declining puts the old selection back
        // so those edits stay in the fields.
        mailListView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Skips the change that the deferred revert below triggers, so the user is not asked a
            // second time.
            if (revertingSelection) {
                return;
            }
            if (oldValue == null) {
                this.changeValues(newValue);
            }

            // Unsaved edits are found by comparing every field, the workitem title included, with
            // the previously selected element. If nothing differs, the switch happens without a
            // prompt.
            if (newValue != null && !newValue.equals(oldValue)) {
               if (oldValue == null) {
                   this.changeValues(newValue);
               } else if (!emailRecipient.getText().equals(oldValue.getEmailRecipient()) 
                       || !emailSubject.getText().equals(oldValue.getEmailSubject()) 
                       || !emailBody.getText().equals(oldValue.getEmailBody()) 
                       || !carbonCopyRecipient.getText().equals(oldValue.getCarbonCopyRecipient()) 
                       || !workitemTitle.getText().equals(oldValue.getWorkitemTitle())
                       || !workitemDescription.getText().equals(oldValue.getWorkitemDescription()) 
                       || !workitemAccountNumbers.getText().equals(oldValue.getAccountNumber())) {
                   // Asks whether to discard the edits made for the previous element before the
                   // fields are overwritten with the new one.
                   Alert confirmationAlert = new Alert(Alert.AlertType.CONFIRMATION);
                   confirmationAlert.setGraphic(null);
                   confirmationAlert.setHeaderText(null);
                   confirmationAlert.setContentText("Are you sure you want to discard all changes?");
                   Stage stage = (Stage) confirmationAlert.getDialogPane().getScene().getWindow();
                   stage.getIcons().add(new Image("resources/cat.png"));
                   Optional<ButtonType> result = confirmationAlert.showAndWait();
                   if (result.isPresent() && result.get() == ButtonType.OK) {
                       this.changeValues(newValue);
                   } else {
                       // The revert is deferred until the current selection change has finished.
                       // The flag is raised only around the re-select call, so that call is
                       // ignored by this listener, and the fields keep the edited text because
                       // changeValues is not called.
                       Platform.runLater(() -> {
                           revertingSelection = true;
                           mailListView.getSelectionModel().select(oldValue);
                           revertingSelection = false;
                       });
                   }
               } else {
                   this.changeValues(newValue);
               }
           }
           // A null selection, for example after a deletion or when a filter empties the list,
           // blanks every field and hides the existing-workitem box.
           if (newValue == null) {
               this.clearValues();
           }
        });

        // Highlight fields whose text differs from the selected element
        emailRecipient.textProperty().addListener((observable, oldValue, newValue) -> {
            // Each field listener compares the new text with the selected element's stored value
            // and tints the field light orange when they differ, white otherwise. When
            // changeValues loads an element, the selection already points to it, so freshly loaded
            // fields come out white.
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getEmailRecipient().equals(newValue)) {
                    emailRecipient.setStyle("-fx-background-color:#ffe5cc;");
                } else {
                    emailRecipient.setStyle("-fx-background-color:#ffffff;");
                }
            } else {
                emailRecipient.setStyle("-fx-background-color:#ffffff;");
            }
        });

        carbonCopyRecipient.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getCarbonCopyRecipient().equals(newValue)) {
                    carbonCopyRecipient.setStyle("-fx-background-color:#ffe5cc;");
                } else {
                    carbonCopyRecipient.setStyle("-fx-background-color:#ffffff;");
                }
            } else {
                carbonCopyRecipient.setStyle("-fx-background-color:#ffffff;");
            }

        });

        emailSubject.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getEmailSubject().equals(newValue)) {
                    emailSubject.setStyle("-fx-background-color:#ffe5cc;");
                } else {
                    emailSubject.setStyle("-fx-background-color:#ffffff;");
                }
            } else {
                emailSubject.setStyle("-fx-background-color:#ffffff;");
            }
        });

        // Text areas are tinted through their inner background, because the plain background
        // colour does not fill the text region of a text area.
        emailBody.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getEmailBody().equals(newValue)) {
                    emailBody.setStyle("-fx-control-inner-background:#ffe5cc;");
                } else {
                    emailBody.setStyle("-fx-control-inner-background:#ffffff;");
                }
            } else {
                emailBody.setStyle("-fx-control-inner-background:#ffffff;");
            }
        });
        
        // Init workitem elements
        workitemTitle.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getWorkitemTitle().equals(newValue)) {
                    workitemTitle.setStyle("-fx-background-color:#ffe5cc;");
                } else {
                    workitemTitle.setStyle("-fx-background-color:#ffffff;");
                }
            } else {
                workitemTitle.setStyle("-fx-background-color:#ffffff;");
            }
        });

        workitemDescription.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getWorkitemDescription().equals(newValue)) {
                    workitemDescription.setStyle("-fx-control-inner-background:#ffe5cc;");
                } else {
                    workitemDescription.setStyle("-fx-control-inner-background:#ffffff;");
                }
            } else {
                workitemDescription.setStyle("-fx-control-inner-background:#ffffff;");
            }
        });

        workitemAccountNumbers.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getAccountNumber().equals(newValue)) {
                    workitemAccountNumbers.setStyle("-fx-control-inner-background:#ffe5cc;");
                } else {
                    workitemAccountNumbers.setStyle("-fx-control-inner-background:#ffffff;");
                }
            } else {
                workitemAccountNumbers.setStyle("-fx-control-inner-background:#ffffff;");
            }
        });
        
        // Either shows only invalid elements or shows all of them again. After the predicate
        // changes, the first visible row is focused and selected so that the fields match the new
        // view.
        invalidMailsCB.selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                filteredList.setPredicate(elem -> elem.isInvalid());
            } else {
                filteredList.setPredicate(elem -> true);
            }
                // With no visible rows, nothing is selected here, and the selection listener then
                // clears the fields.
                if (mailListView.getItems().size() > 0) {
                    mailListView.getFocusModel().focus(0);
                    mailListView.getSelectionModel().select(0);
                }
            });
        
        
        // Works like the invalid filter above but keeps elements that have a workitem. Unchecking
        // sets the predicate to accept everything, even if the other checkbox is still checked.
        BcsWithExistingWiCB.selectedProperty().addListener((observable, oldValue, newValue) -> {
        if (newValue) {
            filteredList.setPredicate(elem -> elem.hasWorkitem());
        } else {
            filteredList.setPredicate(elem -> true);
        }
            if (mailListView.getItems().size() > 0) {
                mailListView.getFocusModel().focus(0);
                mailListView.getSelectionModel().select(0);
            }
        });
        
        // Mirrors the recipient into the assignee field, so the mail and workitem tabs always show
        // the same person.
        workitemAssignee.textProperty().bind(emailRecipient.textProperty());
        
        workitemAssignee.textProperty().addListener((observable, oldValue, newValue) -> {
            FnCCat_MailWorkitemCombinationElement selectedMail = mailListView.getSelectionModel().getSelectedItem();
            if (selectedMail != null) {
                if (!selectedMail.getEmailRecipient().equals(newValue)) {
                    workitemAssignee.setStyle("-fx-background-color:#ffe5cc;");
                } else {
                    workitemAssignee.setStyle("-fx-background-color:#ffffff;");
                }
            } else {
                workitemAssignee.setStyle("-fx-background-color:#ffffff;");
            }
        });
        // disable Apply Changes Button if no item is selected
        buttonApplyChanges.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        // disable Delete BC Button if no item is selected
        deleteEmail.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());

        emailRecipient.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        emailSubject.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        emailBody.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());

        
        // Deferred until the list view sits in a scene and window. Closing the window then asks
        // for confirmation, and cancelling consumes the event so the window stays open.
        Platform.runLater(() -> {
            Stage stage = (Stage) (mailListView.getScene()).getWindow();
            stage.setOnCloseRequest(event -> {
                Optional<ButtonType> result = this.showConformationAlert("Exit Mail/Workitem Wizard",
                        "Exiting Mail/Workitem Wizard", "Do you want to close the Mail/Workitem Wizard?");
                if (result.isPresent() && result.get() == ButtonType.OK) {
                    stage.close();
                } else {
                    event.consume();
                }
            });
        });
    }
    
    /**
     * Counts invalid elements over allItems, so the result ignores the active filter. Both sending
     * and workitem creation refuse to start while this is above zero.
     */
    private int getInvalidMailAmount() {
        int i = 0;
        for (FnCCat_MailWorkitemCombinationElement elem : allItems) {
            if (elem.isInvalid()) {
                i++;
            }
        }
        return i;
    }
    
    /**
     * Counts elements that already have a workitem, again over allItems. startCreatingWorkitems
     * refuses to run while this is above zero.
     */
    private int getBcsWithWorkitemAmount() {
        int i = 0;
        for (FnCCat_MailWorkitemCombinationElement elem : allItems) {
            if (elem.hasWorkitem()) {
                i++;
            }
        }
        return i;
    }
    
    /**
     * Shows the invalid count in the checkbox text, for example "Invalid Recipient (3)". It must
     * be called again after any edit or deletion that can change the count.
     */
    private void updateInvaildCheckBox() {
        invalidMailsCB.setText("Invalid Recipient (" + getInvalidMailAmount() + ")");
    }
    
        /**
         * Shows the count of elements with an existing workitem in the checkbox text, recomputed
         * from allItems on every call.
         */
        private void updateBcsWithWorkitemCheckBox() {
        BcsWithExistingWiCB.setText("BCs with existing WI (" + getBcsWithWorkitemAmount() + ")");
    }

    /**
     * Removes every style class and puts back the three default list-cell classes, so the colour
     * classes can be added anew without piling up.
     */
    private static void clearRowStyles(ListCell<FnCCat_MailWorkitemCombinationElement> cell) {
        cell.getStyleClass().clear();
        cell.getStyleClass().addAll("cell", "indexed-cell", "list-cell");
    }

    /**
     * Method applies the edited values to the selected element.
     *
     * @param event Event object by which the this method was called.
     */
    @FXML
    public void applyChanges(ActionEvent event) {
        // Refuses to apply when nothing is selected, since every later step writes into the
        // selected element.
        FnCCat_MailWorkitemCombinationElement currentSelectedMail = mailListView.getSelectionModel().getSelectedItem();

        if (currentSelectedMail == null) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Selection", null,
                    "Please select an item from the list first.");
            return;
        }

        // Counts as unchanged only if all six editable values equal the element's stored ones. The
        // workitem title is left out because it is not editable.
        if (emailRecipient.getText().equals(currentSelectedMail.getEmailRecipient()) && 
                emailSubject.getText().equals(currentSelectedMail.getEmailSubject()) && 
                emailBody.getText().equals(currentSelectedMail.getEmailBody()) && 
                carbonCopyRecipient.getText().equals(currentSelectedMail.getCarbonCopyRecipient()) && 
                workitemDescription.getText().equals(currentSelectedMail.getWorkitemDescription()) && 
                workitemAccountNumbers.getText().equals(currentSelectedMail.getAccountNumber())
                ) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Changes", null, 
                    "There are no changes. Mail values are still the same.");
            return;
        }

        // Recipient, subject and body must all be non-empty. In that case the error is shown and
        // nothing is written.
        if (emailRecipient.getText().isEmpty() || emailSubject.getText().isEmpty() || emailBody.getText().isEmpty()) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Value", null, "Fields must be filled.");
        } else {
            Alert confirmationAlert = new Alert(Alert.AlertType.CONFIRMATION);
            confirmationAlert.setGraphic(null);
            confirmationAlert.setHeaderText("Apply Changes to " + currentSelectedMail.getEmailRecipient());
            confirmationAlert.setContentText("Do you want to continue with this action?");
            Stage stage = (Stage) confirmationAlert.getDialogPane().getScene().getWindow();
            stage.getIcons().add(new Image("resources/cat.png"));
            Optional<ButtonType> result = confirmationAlert.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // save details to the selected element
                currentSelectedMail.setEmailRecipient(emailRecipient.getText());
                currentSelectedMail.setEmailSubject(emailSubject.getText());
                currentSelectedMail.setEmailBody(emailBody.getText());
                currentSelectedMail.setWorkitemDescription(workitemDescription.getText());
                currentSelectedMail.setAccountNumber(workitemAccountNumbers.getText());
                currentSelectedMail.setCarbonCopyRecipient(carbonCopyRecipient.getText());
                // A user picked in the change-recipient dialog is committed here as the element's
                // responsible and then cleared, so it cannot leak into the next element.
                if (newUser != null) {
                    currentSelectedMail.setBcResponsible(newUser);
                    newUser = null;
                }
                // The fields now match the element, so their orange tints are reset to white by
                // hand; the text listeners do not fire because the text is unchanged.
                emailRecipient.setStyle("-fx-background-color:#ffffff;");
                emailSubject.setStyle("-fx-background-color:#ffffff;");
                workitemAssignee.setStyle("-fx-background-color:#ffffff;");
                emailBody.setStyle("-fx-background-color:#ffffff;");
                workitemDescription.setStyle("-fx-background-color:#ffffff;");
                carbonCopyRecipient.setStyle("-fx-background-color:#ffffff;");
                workitemAccountNumbers.setStyle("-fx-background-color:#ffffff;");
                // A new recipient may make an element valid or invalid, so the count on the
                // invalid checkbox is recomputed.
                this.updateInvaildCheckBox();
            }
            // Redraws the rows so the cell factory can recompute the row colour, which turns
            // orange for edited elements. This also runs when the user cancels the confirmation.
            mailListView.refresh();
        }
    }

    /**
     * Method deletes the selected element from the list.
     *
     * @param event Event object by which the this method was called.
     */
    @FXML
    public void deleteEmail(ActionEvent event) {
        // Deletes the selected element from allItems after confirmation. The list view's filtered
        // view then drops it as well, and the total and both checkbox counts are refreshed from
        // allItems.
        FnCCat_MailWorkitemCombinationElement currentSelectedMail = mailListView.getSelectionModel().getSelectedItem();
        if (currentSelectedMail == null) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Selection", null,
                    "Please select an item from the list first.");
        } else {
            Alert confirmationAlert = new Alert(Alert.AlertType.CONFIRMATION);
            confirmationAlert.setGraphic(null);
            confirmationAlert.setHeaderText("Deleting " + currentSelectedMail.getEmailRecipient());
            confirmationAlert.setContentText("Do you want to continue with this action?");
            Stage stage = (Stage) confirmationAlert.getDialogPane().getScene().getWindow();
            stage.getIcons().add(new Image("resources/cat.png"));
            Optional<ButtonType> result = confirmationAlert.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Removing from the backing list is what takes the element out of the filtered
                // view. The second remove then finds nothing left to remove.
                allItems.remove(currentSelectedMail);
                mailListView.getItems().remove(currentSelectedMail);
                this.updateEmailCountLabel(allItems.size());
                this.updateInvaildCheckBox();
                this.updateBcsWithWorkitemCheckBox();
            }
        }
    }

    @FXML
    public void startSending(ActionEvent event) {
        // Sending is blocked while any element in allItems is invalid. The invalid filter is
        // switched on so the user sees those elements.
        if (this.getInvalidMailAmount() > 0) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Recipients", this.getInvalidMailAmount() + " Invalid Recipients found", "Please correct the invalid recipients first.");
            invalidMailsCB.setSelected(true);
            return;
        } 
        // creates mailto-Uri Object from mailDetails and opens them
        int mailInterruptCounter = 0;
        // Set only when a previous run stopped part-way. The confirmation then offers Restart and
        // Continue instead of OK and Cancel.
        boolean shouldContinue = false;
        String encodedRecipient;
        String encodedCarbonCopyRecipient;
        String encodedSubject;
        String encodedBody;
        Optional<ButtonType> result;
        String title = "Sending Process";
        String header = "Start Process for " + allItems.size() + " Recipients";
        String content = "";
        ButtonType restartBtn = null;
        ButtonType continueBtn = null;
        // A counter of 0 means a fresh run. Otherwise, if the counter is past the visible list, it
        // is reset and the fresh-start dialog with default buttons is used.
        if (mailSendingProgressCounter == 0) {
            content = "Do you want to continue with this action?";
        } else {
            // For example, with 25 rows and a counter of 10, row 10 is selected and the dialog
            // names its recipient as the resume point.
            if (mailListView.getItems().size() <= mailSendingProgressCounter) {
                mailSendingProgressCounter = 0;
            } else {
                mailListView.getFocusModel().focus(mailSendingProgressCounter);
                mailListView.getSelectionModel().select(mailSendingProgressCounter);
                content = "Should the process continue at mail recipient:\n" + mailListView.getItems().get(mailSendingProgressCounter).getEmailRecipient();
                restartBtn = new ButtonType("Restart");
                continueBtn = new ButtonType("Continue");
                shouldContinue = true;
            }     
        }
        
        // An empty button array makes showConformationAlert keep the alert's default buttons.
        ButtonType[] btns;
        if (shouldContinue) {
            btns = new ButtonType[]{restartBtn, continueBtn};
        } else {
            btns = new ButtonType[]{};
        }
        result = this.showConformationAlert(title, header, content, btns);
        // Restart resets the counter to 0 and Continue keeps it. Any other result, including
        // closing the dialog, leaves without sending.
        if (shouldContinue) {
            if (result.isPresent() && result.get() == restartBtn) {
                mailSendingProgressCounter = 0;
            } else if (!result.isPresent() || result.get() != continueBtn) {
                return;
            }
        } else if (!result.isPresent() || result.get() != ButtonType.OK) {
            return;
        }
        
        // Both buttons are disabled while the loop runs, so the send can't be started twice and
        // workitems can't be created while mails are going out.
        startSending.setDisable(true);
        workitemCreationBtnProperty.set(true);
        
        // Resumes at the stored counter. Each mail advances both the counter and the pause
        // counter, so a run that stops can later be continued from the next unsent element.
        for (int i = mailSendingProgressCounter; i < allItems.size(); i++) {
            FnCCat_MailWorkitemCombinationElement listElement = allItems.get(i);

            // All four values are encoded before anything is opened. If one contains a character
            // the map can't encode, the loop stops at this element without advancing the counter,
            // so a later run resumes at the same mail.
            try {
                // encode mail elements
                encodedRecipient = this.encodingEmail(listElement.getEmailRecipient());
                encodedCarbonCopyRecipient = this.encodingEmail(listElement.getCarbonCopyRecipient());
                encodedSubject = this.encodingEmail(listElement.getEmailSubject());
                encodedBody = this.encodingEmail(listElement.getEmailBody());
            } catch (FnCCat_InvalidTextFormatException ex) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Encoding Failed", "Failed to encode mail.",
                        "The mail could not be encoded correctly. Please replace the following symbols or add them after the create process:\n" + ex.getMessage());
                break;
            }

            StringBuilder mailUri = new StringBuilder();

            // With a carbon copy present the URI has the form mailto:R?cc=C&subject=S&body=B.
            // Without one the cc part is left out and subject follows the question mark directly.
            mailUri.append("mailto:").append(encodedRecipient);
            if (!listElement.getCarbonCopyRecipient().isEmpty()) {
                mailUri.append("?cc=").append(encodedCarbonCopyRecipient);
                mailUri.append("&subject=").append(encodedSubject);
            } else {
                mailUri.append("?subject=").append(encodedSubject);
            }
            mailUri.append("&body=").append(encodedBody);

            // calls mailto-Uri
            try {
                Logger.getLogger(FnCCat_EmailWorkitemCombinationWindowController.class.getName()).log(Level.INFO, "Mailing {0}", mailUri);
                // Hands the mailto URI to the desktop's default mail client. A failure shows an
                // error, but the counters still advance, so that element counts as processed.
                Desktop.getDesktop().mail(new URI(mailUri.toString()));
            } catch (URISyntaxException | IOException ex) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Mailing Failed","Failed to send mail.",
                        "Mailing software was not found. Try it by yourself in your mail service (e.g. outlook).");
            }
            mailInterruptCounter++;
            mailSendingProgressCounter++;
            try {
                // Pauses two seconds after each mail before the next one is handed to the mail
                // client.
                TimeUnit.SECONDS.sleep(2);
            } catch (InterruptedException ex) {
                Logger.getLogger(FnCCat_EmailWorkitemCombinationWindowController.class.getName()).log(Level.SEVERE, null, ex);
            }
            // every 10th mail the process will be paused so that the user has time to cancel the process
            if (mailInterruptCounter == 10) {
                // Starting from 0 with 25 elements, the pause comes after the 10th and the 20th
                // mail, with headers such as "Generated Mails: 10 of 25". Anything other than
                // Continue ends the loop and keeps the counter for resuming.
                mailInterruptCounter = 0;
                title = "Sending Process";
                header = "Generated Mails: " + (mailSendingProgressCounter) + " of " + allItems.size();
                content = "Press 'Continue' to generate the next ten.";
                ButtonType conMails = new ButtonType("Continue");
                result = this.showConformationAlert(title, header, content, conMails);
                if (!result.isPresent() || result.get() != conMails) {
                    break;
                }
            }
        }

        // Shown however the loop ended: completed, stopped at a pause, or stopped by an encoding
        // failure.
        Alert informationAlert = new Alert(Alert.AlertType.INFORMATION);
        informationAlert.setGraphic(null);
        informationAlert.setHeaderText(null);
        informationAlert.setContentText("Mail sending process finished");
        Stage stage = (Stage) informationAlert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image("resources/cat.png"));
        informationAlert.showAndWait();
        startSending.setDisable(false);
        // Re-enables workitem creation only when the tab title contains the A2L file marker.
        // Otherwise the create button stays disabled.
        setActivateCreateWorkitem(null);
    }
    
    @FXML
    public void startCreatingWorkitems(ActionEvent event) {
        // Check all Elements for invalid recipients or already existing Workitems
        if (this.getInvalidMailAmount() > 0) {
            // Creation needs every recipient to be valid and no element to have a workitem yet.
            // Each check switches the filters so that the offending elements are the ones shown.
            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Recipients", this.getInvalidMailAmount() + " Invalid Recipients found", "Please correct the invalid recipients first.");
            // The order matters because each checkbox listener replaces the single predicate.
            // Unchecking first and checking second leaves the invalid filter as the one in effect.
            BcsWithExistingWiCB.setSelected(false);
            invalidMailsCB.setSelected(true);
            return;
        } else {
            if (this.getBcsWithWorkitemAmount() > 0) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Already existing Workitem", 
                        this.getBcsWithWorkitemAmount() + " Already existing Workitems found", 
                        "Please delete the elements with existing Workitems first.");
                // Same order for the existing-workitem case: the last checkbox checked sets the
                // predicate that remains.
                invalidMailsCB.setSelected(false);
                BcsWithExistingWiCB.setSelected(true);
                return;
            }
        }
        
        Alert confirmationAlert = new Alert(Alert.AlertType.CONFIRMATION);
        confirmationAlert.setGraphic(null);
        confirmationAlert.setHeaderText("Confirmation to create Workitems");
        confirmationAlert.setContentText("Do you want to continue with this action?");
        Stage stage = (Stage) confirmationAlert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image("resources/cat.png"));
        Optional<ButtonType> result = confirmationAlert.showAndWait();
        // Only after OK is a progress alert built and the task manager started with the tab, the
        // list view and that alert. showAndWait then blocks this handler while the alert is open.
        if (result.isPresent() && result.get() == ButtonType.OK) {
            // build alert which is shown when process is running
            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(Alert.AlertType.INFORMATION, 200.0, true, "FnCCat - Checker", 
                    "Create Workitems", true, "Creating Workitems in RQ1...");
            customAlert.changeFont(Font.font(14.0));
            customAlert.setGraphic(null);
            customAlert.initStyle(StageStyle.UNDECORATED);
            FnCCat_TaskManager.getInstance().startCreatingWorkitems(tab, mailListView,customAlert);
            customAlert.showAndWait();
        }
        
    }
    
    @FXML
    public void btnChangeRecipientPressed(ActionEvent event) {

        // Opens the user validation dialog as an application-modal window and waits for it to
        // close. The user it returns is kept as the pending newUser.
        FXMLLoader fxmlLoader = new FXMLLoader(
                FnCCat_FrontendElementBuilder.class.getResource("/resources/validateRq1UserWindow.fxml"));
        try {
            Parent root = fxmlLoader.load();
            FnCCat_ValidateRq1UserWindowController controller = fxmlLoader.getController();

            Stage changeRecipient = new Stage();
            changeRecipient.initModality(Modality.APPLICATION_MODAL);
            changeRecipient.getIcons().add(new Image("resources/cat.png"));
            changeRecipient.setResizable(true);
            changeRecipient.setTitle("Change Assignee");
            changeRecipient.setScene(new Scene(root));
            changeRecipient.setResizable(false);
            changeRecipient.showAndWait();
            // The returned user's full name becomes the recipient text, which also updates the
            // assignee through the binding and tints both fields as changed until applyChanges
            // commits them.
            newUser = controller.getNewUser();
            emailRecipient.setText(newUser.FULLNAME.getValueAsText());

        } catch (IOException ex) {
            Logger.getLogger(FnCCat_EmailWorkitemCombinationWindowController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Method encodes selected string.
     *
     * @param emailBody String to become encoded.
     * @return encoded string.
     * @throws exceptions.FnCCat_InvalidTextFormatException
     */
    public String encodingEmail(String emailBody) throws FnCCat_InvalidTextFormatException {
        // Encodes each character through codingMap; ASCII letters and digits pass through
        // unchanged. Every other character missing from the map is collected, and one exception
        // lists all of them, each on its own line. For example, "Hi, 5%" becomes "Hi%2C%205%25",
        // and an empty string returns empty.
        StringBuilder encodedBody = new StringBuilder();
        StringBuilder unknownSymbol = new StringBuilder();
        /* if a char is not in codingMap it will check for digits & alphabet
        if conditions above are not true unknownSymbol will be filled. Otherwise
        char will be taken from codingMap and appended to encodedBody
         */
        String tmp;
        for (char c : emailBody.toCharArray()) {
            tmp = codingMap.get(String.valueOf(c));
            // The pattern matches one ASCII letter or digit. A character such as a carriage return
            // is neither in the map nor matched, so it is reported as unknown.
            if (tmp == null && !String.valueOf(c).matches("[0-9a-zA-Z]")) {
                unknownSymbol.append(c).append("\n");
            } else {
                if (tmp != null) {
                    encodedBody.append(tmp);
                } else {
                    encodedBody.append(c);
                }
            }
        }
        // Nothing is returned if any character failed, so a partly encoded string can never reach
        // the mailto URI.
        if (unknownSymbol.length() > 0) {
            throw new FnCCat_InvalidTextFormatException(unknownSymbol.toString());
        }
        return encodedBody.toString();
    }

    /**
     * Method codes characters to its percent encoding correspondent.
     *
     * @return hashmap with codes
     */
    private HashMap<String, String> fillCodingMap() {
        // Fills the map only while it is empty, so repeated calls keep the existing entries. Some
        // characters map to two or three escapes in a row instead of one.
        if (codingMap.isEmpty()) {
            codingMap.put(" ", "%20");
            codingMap.put("!", "%21");
            codingMap.put("\"", "%22");
            codingMap.put("#", "%23");
            codingMap.put("$", "%24");
            codingMap.put("%", "%25");
            codingMap.put("&", "%26");
            codingMap.put("'", "%27");
            codingMap.put("(", "%28");
            codingMap.put(")", "%29");
            codingMap.put("*", "%2A");
            codingMap.put("+", "%2B");
            codingMap.put(",", "%2C");
            codingMap.put("-", "%2D");
            codingMap.put(".", "%2E");
            codingMap.put("/", "%2F");
            codingMap.put(":", "%3A");
            codingMap.put(";", "%3B");
            codingMap.put("<", "%3C");
            codingMap.put("=", "%3D");
            codingMap.put(">", "%3E");
            codingMap.put("?", "%3F");
            codingMap.put("@", "%40");
            codingMap.put("[", "%5B");
            codingMap.put("\\", "%5C");
            codingMap.put("]", "%5D");
            codingMap.put("^", "%5E");
            codingMap.put("_", "%5F");
            codingMap.put("`", "%60");
            codingMap.put("{", "%7B");
            codingMap.put("|", "%7C");
            codingMap.put("}", "%7D");
            codingMap.put("~", "%7E");
            codingMap.put("\u00e4", "%C3%A4");
            codingMap.put("\u00c4", "%C3%84");
            codingMap.put("\u00f6", "%C3%B6");
            codingMap.put("\u00d6", "%C3%96");
            codingMap.put("\u00fc", "%C3%BC");
            codingMap.put("\u00dc", "%C3%9C");
            codingMap.put("\u00df", "%C3%9F");
            codingMap.put("\u2022", "%E2%80%A2");
            codingMap.put("\t", "%09");
            codingMap.put("\n", "%0A");
        }
        // Returns the same map instance the controller holds in the codingMap field.
        return codingMap;
    }

    private void updateEmailCountLabel(int size) {
        // Shows the total, for example "Total Recipients: 12". deleteEmail passes the size of
        // allItems, setMailMap the number of visible items.
        emailCountLabel.setText("Total Recipients: " + size);
    }

    /**
     * Method builds and shows conformation alert including window initialization.
     *
     * @param title Title string of the window.
     * @param header Header string of the window.
     * @param content Content string of the window.
     * @param buttonTypes buttons which should be shown
     * @return result of the conformation alert
     */
    private Optional<ButtonType> showConformationAlert(String title, String header, String content, ButtonType... buttonTypes) {
        // Builds a confirmation alert with the app icon. Passed button types replace OK and
        // Cancel; with none passed, the defaults stay. Callers treat an empty result, or a button
        // other than the one they expect, as a stop.
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.setGraphic(null);
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image("resources/cat.png"));
        // Routes the window's close button to the alert's own close, so closing the window ends
        // showAndWait.
        alert.getDialogPane().getScene().getWindow().setOnCloseRequest(e -> alert.close());
        if (buttonTypes.length > 0) {
            alert.getButtonTypes().setAll(buttonTypes);
        }
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        return alert.showAndWait();
    }

    /**
     * Loads an image from the given path and scales it to the fitted size. A null width or height
     * leaves that dimension unset.
     */
    private static ImageView buildImage(String imgPatch , Integer width, Integer height){
        Image i=new Image(imgPatch);
        ImageView imageView=new ImageView();
        if (height!=null)imageView.setFitHeight(height);
        if (width!=null)imageView.setFitWidth(width);
        imageView.setImage(i);
        return imageView;
    }
    
    /**
     * Copies every value of the element into the fields and shows the existing-workitem box with
     * its id and life cycle state when the element has a workitem. It is called only after the
     * selection already points to this element, so the text listeners tint the fields white.
     */
    private void changeValues(FnCCat_MailWorkitemCombinationElement newValue) {
        emailRecipient.setText(newValue.getEmailRecipient());
        emailSubject.setText(newValue.getEmailSubject());
        emailBody.setText(newValue.getEmailBody());
        carbonCopyRecipient.setText(newValue.getCarbonCopyRecipient());
        workitemTitle.setText(newValue.getWorkitemTitle());
        workitemDescription.setText(newValue.getWorkitemDescription());
        workitemAccountNumbers.setText(newValue.getAccountNumber());
        if (newValue.getWorkitem() != null) {
            showExistingWI(true);
            editTextExistingWiRq1Id.setText(newValue.getWorkitem().getId());
            editTextExistingWiLcs.setText(newValue.getWorkitem().LIFE_CYCLE_STATE.getValueAsText());
        } else {
            showExistingWI(false);
        }
    }
    
    /**
     * Empties every field, including the existing-workitem id and state, and hides the
     * existing-workitem box.
     */
    private void clearValues() {
        emailRecipient.clear();
        emailSubject.clear();
        emailBody.clear();
        carbonCopyRecipient.clear();
        workitemTitle.clear();
        workitemDescription.clear();
        workitemAccountNumbers.clear();
        editTextExistingWiRq1Id.clear();
        editTextExistingWiLcs.clear();
        showExistingWI(false);
    }

    /**
     * Both managed and visible are switched for every node, so hidden nodes are not only invisible
     * but also take no space in the layout.
     */
    private void showExistingWI(boolean show) {
        labelExistingWorkitem.setManaged(show);
        editTextExistingWiRq1Id.setManaged(show);
        editTextExistingWiLcs.setManaged(show);
        labelExistingWiRq1Id.setManaged(show);
        labelExistingWiLcs.setManaged(show);
        hyperlinkWorkitemRq1.setManaged(show);
        hyperlinkWorkitemIpe.setManaged(show);
        vBoxExistingWi.setManaged(show);
        hyperlinkWorkitemRq1.setVisible(show);
        hyperlinkWorkitemIpe.setVisible(show);
        labelExistingWorkitem.setVisible(show);
        labelExistingWiRq1Id.setVisible(show);
        labelExistingWiLcs.setVisible(show);
        editTextExistingWiRq1Id.setVisible(show);
        editTextExistingWiLcs.setVisible(show);
        vBoxExistingWi.setVisible(show);
    }

    /**
     * Must be called before sending finishes or creation starts, because setActivateCreateWorkitem
     * and the task manager both read this tab.
     */
    public void setTab(FnCCat_CustomTab tab) {
        this.tab = tab;
    }
    
       /**
        * Enables workitem creation only when the tab title contains "A2L-File:" and disables it
        * otherwise. The argument passed in does not affect the result.
        */
       public void setActivateCreateWorkitem(String searchQuery) {
        if (this.tab.getText().contains("A2L-File:")) {
            this.workitemCreationBtnProperty.set(false);
        } else {
            this.workitemCreationBtnProperty.set(true);
        }
    }  
}
