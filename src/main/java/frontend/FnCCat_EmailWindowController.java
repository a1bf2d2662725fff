/*
 * Lists the loaded mail elements, lets the user edit, delete or filter them, and opens one
 * prepared mail per element in the desktop mail program. The FXML loader calls initialize first,
 * which sets up the cell colours, the listeners and the bindings. setMailMap must be called after
 * that, because allItems and filteredList stay null until then and the checkbox filter and sending
 * both read them. The selection listener copies the selected element into the form fields, and
 * applyChanges writes the fields back to it. startSending turns each element into a
 * percent-encoded mailto URI using encodingEmail, and mailSendingProgressCounter keeps the
 * position between runs so a stopped run can resume.
 */
package frontend;

import dataobjects.FnCCat_MailElement;

import exceptions.FnCCat_InvalidTextFormatException;

import frontend.util.FnCCat_FrontendElementBuilder;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;
import javafx.util.Duration;

/**
 * FXML Controller class
 */
public class FnCCat_EmailWindowController implements Initializable {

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
    @FXML
    private ListView<FnCCat_MailElement> mailListView;
    @FXML
    private Label emailCountLabel;

    @FXML
    private CheckBox invalidMailsCB;

    /**
     * Maps single-character strings to their percent-encoded form. initialize fills it once, and
     * encodingEmail reads it for every character.
     */
    private HashMap<String, String> codingMap;
    /**
     * Only its values are copied into allItems, so later deletions and edits of the list leave
     * this map's membership unchanged.
     */
    private HashMap<String, FnCCat_MailElement> mailMap;

    /**
     * Index in allItems of the next mail to open. It is kept across calls of startSending so a run
     * that was stopped can continue where it left off.
     */
    public int mailSendingProgressCounter;

    /**
     * Backing list for every element; filteredList is a filtering view over it, so anything
     * removed here also disappears from the view.
     */
    private ObservableList<FnCCat_MailElement> allItems;
    private FilteredList<FnCCat_MailElement> filteredList;

    /**
     * True while a deferred re-selection of the previous item is pending, so the selection
     * listener ignores the change that re-selection causes.
     */
    private boolean revertingSelection;

    /**
     * Sets a HashMap with all mail elements and shows them in the list view.
     *
     * @param mailMap
     */
    public void setMailMap(HashMap<String, FnCCat_MailElement> mailMap) {
        this.mailMap = mailMap;
        // The values are copied into a new observable list in the HashMap's iteration order, so
        // the list order is not the insertion order.
        allItems = FXCollections.observableArrayList(mailMap.values());
        filteredList = new FilteredList<>(allItems);
        mailListView.setItems(filteredList);
        // Selecting the first row fires the selection listener with a null oldValue, which fills
        // the form fields from that element.
        mailListView.getSelectionModel().selectFirst();
        mailListView.getFocusModel().focus(0);

        // No predicate is set yet, so the filtered list still holds every element and this shows
        // the total count.
        updateEmailCountLabel(mailListView.getItems().size());

        updateInvaildCheckBox();

    }

    /**
     * Initializes the controller class.
     *
     * @param url
     * @param rb
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The map has to exist before fillCodingMap, which only fills it while it is empty.
        codingMap = new HashMap<>();
        fillCodingMap();

        // The stylesheet provides the background_color_* classes that the cell factory below adds.
        mailListView.getStylesheets().add("resources/tracking_style.css");
        emailBody.setWrapText(true);

        // Each row shows the recipient address. It is red when the assignee text contains
        // "ZZZ_"-style markers or a comma, and white otherwise. Orange replaces either colour once
        // any of the four mail fields hashes differently from the hash stored when the element was
        // loaded. For example, changing the subject and applying it turns that row orange after
        // the list refresh.
        mailListView.setCellFactory(param -> new ListCell<FnCCat_MailElement>() {

            @Override
            protected void updateItem(FnCCat_MailElement item, boolean empty) {
                super.updateItem(item, empty);

                // Cells are reused for different items, so the previous item's colour classes must
                // be removed before new ones are added, or a recycled cell would keep a stale
                // colour.
                clearRowStyles(this);

                if (empty || item == null) {
                    setText("");
                } else {
                    setText(item.getEmailRecipient());

                    if (item.getAssigneeFull().contains("ZZZZ_") || item.getAssigneeFull().contains("ZZZ_")) {
                        getStyleClass().add("background_color_red");
                    } else {
                        if (item.getAssigneeFull().contains(",")) {
                            getStyleClass().add("background_color_red");
                        } else {
                            getStyleClass().add("background_color_white");
                        }
                    }

                    // Equal hash codes are taken to mean the field is unchanged. Clearing first
                    // makes orange replace the red or white class that was just added.
                    if (item.getOriginalEmailRecipientHashCode() != item.getEmailRecipient().hashCode()) {
                        clearRowStyles(this);
                        getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalEmailSubjectHashCode() != item.getEmailSubject().hashCode()) {
                        clearRowStyles(this);
                        getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalEmailBodyHashCode() != item.getEmailBody().hashCode()) {
                        clearRowStyles(this);
                        getStyleClass().add("background_color_orange");
                    } else if (item.getOriginalCarbonCopyRecipientHashCode() != item.getCarbonCopyRecipient().hashCode()) {
                        clearRowStyles(this);
                        getStyleClass().add("background_color_orange");
                    }

                    // Add a menu item to delete the mail recipient (listview entry)
                    MenuItem delItem = new MenuItem("Delete Recipient");
                    // The delete action works on the currently selected item, not on a value
                    // captured from this cell.
                    delItem.setOnAction(event -> deleteEmail(event));

                    ContextMenu contextMenu = new ContextMenu(delItem);
                    // Binding to emptyProperty gives empty rows no context menu. Rebinding on each
                    // update replaces the binding made for the cell's previous item.
                    contextMenuProperty().bind(
                            Bindings.when(emptyProperty())
                                    .then((ContextMenu) null)
                                    .otherwise(contextMenu)
                    );
                }
            }
        });

        // Listen to selected item and fill the textfields in the textpane
        mailListView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {

            // Skips the change caused by the runLater re-selection below, so it neither asks again
            // nor overwrites the kept field values.
            if (revertingSelection) {
                return;
            }

            // Fill textfields at startup
            if (oldValue == null) {
                emailRecipient.setText(newValue.getEmailRecipient());
                emailSubject.setText(newValue.getEmailSubject());
                emailBody.setText(newValue.getEmailBody());
                carbonCopyRecipient.setText(newValue.getCarbonCopyRecipient());
            }

            // When moving to a different item, the new values are loaded directly if the fields
            // still match the old item, meaning there are no unsaved edits. Otherwise the user is
            // asked whether to discard the edits.
            if (newValue != null && !newValue.equals(oldValue)) {

                if (oldValue == null) {
                    emailRecipient.setText(newValue.getEmailRecipient());
                    emailSubject.setText(newValue.getEmailSubject());
                    emailBody.setText(newValue.getEmailBody());
                    carbonCopyRecipient.setText(newValue.getCarbonCopyRecipient());
                } else if (emailRecipient.getText().equals(oldValue.getEmailRecipient())
                        && emailSubject.getText().equals(oldValue.getEmailSubject())
                        && emailBody.getText().equals(oldValue.getEmailBody())
                        && carbonCopyRecipient.getText().equals(oldValue.getCarbonCopyRecipient())) {
                    emailRecipient.setText(newValue.getEmailRecipient());
                    emailSubject.setText(newValue.getEmailSubject());
                    emailBody.setText(newValue.getEmailBody());
                    carbonCopyRecipient.setText(newValue.getCarbonCopyRecipient());
                } else {
                    Alert confirmationAlert = new Alert(AlertType.CONFIRMATION);
                    confirmationAlert.setGraphic(null);
                    confirmationAlert.setHeaderText(null);
                    confirmationAlert.setContentText("Are you sure you want to discard all changes?");
                    Stage stage = ((Stage) confirmationAlert.getDialogPane().getScene().getWindow());
                    stage.getIcons().add(new Image("resources/cat.png"));
                    Optional<ButtonType> result = confirmationAlert.showAndWait();

                    if (result.isPresent() && result.get() == ButtonType.OK) {
                        emailRecipient.setText(newValue.getEmailRecipient());
                        emailSubject.setText(newValue.getEmailSubject());
                        emailBody.setText(newValue.getEmailBody());
                        carbonCopyRecipient.setText(newValue.getCarbonCopyRecipient());
                    } else {
                        // The selection has already moved, so the old item is selected again later
                        // via runLater, after this change notification has finished. The flag is
                        // set first so that re-selection is ignored here, and the unsaved text
                        // stays in the fields.
                        revertingSelection = true;
                        Platform.runLater(() -> {
                            mailListView.getSelectionModel().select(oldValue);
                            revertingSelection = false;
                        });
                    }
                }
            }

            // Reached when the selection becomes empty; clearing the fields keeps the form
            // consistent with the disabled state bound below.
            if (newValue == null) {
                emailRecipient.clear();
                emailSubject.clear();
                emailBody.clear();
                carbonCopyRecipient.clear();
            }

        });

        // Listen to entered text in emailRecipient textfield
        emailRecipient.textProperty().addListener((observable, oldValue, newValue) -> {

            // Tints the field light orange while its text differs from the selected element's
            // stored recipient and white when it matches. The other three listeners follow the
            // same rule for their own field.
            FnCCat_MailElement selectedMail = mailListView.getSelectionModel().getSelectedItem();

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

        // Listen to entered text in carbonCopyRecipient textfield
        carbonCopyRecipient.textProperty().addListener((observable, oldValue, newValue) -> {

            FnCCat_MailElement selectedMail = mailListView.getSelectionModel().getSelectedItem();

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

        // Listen to entered text in emailSubject textfield
        emailSubject.textProperty().addListener((observable, oldValue, newValue) -> {

            FnCCat_MailElement selectedMail = mailListView.getSelectionModel().getSelectedItem();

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

        // Listen to entered text in emailBody textarea
        emailBody.textProperty().addListener((observable, oldValue, newValue) -> {

            FnCCat_MailElement selectedMail = mailListView.getSelectionModel().getSelectedItem();

            if (selectedMail != null) {
                if (!selectedMail.getEmailBody().equals(newValue)) {
                    // A TextArea paints its text region with the inner background, so this
                    // property is set here instead of -fx-background-color.
                    emailBody.setStyle("-fx-control-inner-background:#ffe5cc;");
                } else {
                    emailBody.setStyle("-fx-control-inner-background:#ffffff;");
                }

            } else {
                emailBody.setStyle("-fx-control-inner-background:#ffffff;");
            }

        });

        // Listen to checkbox invalidMailsCB
        invalidMailsCB.selectedProperty().addListener((observable, oldValue, newValue) -> {

            if (newValue) {
                // Checked shows only elements reporting themselves invalid; unchecked shows every
                // element.
                filteredList.setPredicate(elem -> elem.isInvalid());
            } else {
                filteredList.setPredicate(elem -> true);
            }

            // Selecting the first visible row refreshes the form for the new filter. If the fields
            // hold unsaved edits, this goes through the same discard confirmation as a manual
            // selection.
            if (mailListView.getItems().size() > 0) {
                mailListView.getFocusModel().focus(0);
                mailListView.getSelectionModel().select(0);
            }

        });

        // Bind the availability of the button only if something has been selected.
        buttonApplyChanges.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        deleteEmail.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        emailRecipient.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        emailSubject.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());
        emailBody.disableProperty().bind(mailListView.getSelectionModel().selectedItemProperty().isNull());

        // initialize runs before the view is placed in a window, so getScene() would still be null
        // here. The close handler is therefore attached later on the FX thread.
        Platform.runLater(() -> {
            Stage stage = (Stage) mailListView.getScene().getWindow();

            stage.setOnCloseRequest((WindowEvent event) -> {
                Optional<ButtonType> result = showConformationAlert("Exit Mailing Process", "Exiting Mailing Process", "Do you want to exit the mailing process?");

                if (result.isPresent() && result.get() == ButtonType.OK) {
                    stage.close();
                } else {
                    // Consuming the close request keeps the window open when the user does not
                    // confirm with OK.
                    event.consume();
                }
            });
        });

    }

    /**
     * Returns amount of invalid mails.
     *
     * @return
     */
    private int getInvalidMailAmount() {
        int i = 0;

        // Counts over allItems rather than the filtered view, so the result does not depend on the
        // checkbox state.
        for (FnCCat_MailElement elem : allItems) {
            if (elem.isInvalid()) {
                i++;
            }
        }

        return i;
    }

    /**
     * Updates the text of invalid CheckBox
     */
    private void updateInvaildCheckBox() {
        // The label shows the invalid count in brackets, for example "Invalid Recipient (3)".
        invalidMailsCB.setText("Invalid Recipient (" + getInvalidMailAmount() + ")");
    }

    /**
     * Clear all rowstyles from a listView row
     *
     * @param cell
     */
    private static void clearRowStyles(ListCell<FnCCat_MailElement> cell) {
        // clear() also removes the JavaFX default classes, so they are added back to keep the
        // normal list-cell styling.
        cell.getStyleClass().clear();
        cell.getStyleClass().addAll("cell", "indexed-cell", "list-cell");
    }

    /**
     * @param event
     */
    @FXML
    public void applyChanges(ActionEvent event) {
        // Gets the value of the list and compares it with the value of the textfield.
        FnCCat_MailElement currentSelectedMail = mailListView.getSelectionModel().getSelectedItem();
        // Checks run in this order: no selection, then no difference from the stored values, then
        // an empty recipient, subject or body, then the confirmation. The CC field may be empty.
        if (currentSelectedMail == null) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Selection", null, "Please select an item from the list first.");
        } else if (emailRecipient.getText().equals(currentSelectedMail.getEmailRecipient()) && emailSubject.getText().equals(currentSelectedMail.getEmailSubject()) && emailBody.getText().equals(currentSelectedMail.getEmailBody()) && carbonCopyRecipient.getText().equals(currentSelectedMail.getCarbonCopyRecipient())) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Changes", null, "There are no changes. Mail values are still the same.");
        } else {
            if (emailRecipient.getText().isEmpty() || emailSubject.getText().isEmpty() || emailBody.getText().isEmpty()) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Value", null, "Fields must be filled.");
            } else {
                Alert confirmationAlert = new Alert(AlertType.CONFIRMATION);
                confirmationAlert.setGraphic(null);
                confirmationAlert.setHeaderText("Apply Changes to " + currentSelectedMail.getEmailRecipient());
                confirmationAlert.setContentText("Do you want to continue with this action?");
                Stage stage = ((Stage) confirmationAlert.getDialogPane().getScene().getWindow());
                stage.getIcons().add(new Image("resources/cat.png"));
                Optional<ButtonType> result = confirmationAlert.showAndWait();

                if (result.isPresent() && result.get() == ButtonType.OK) {
                    // The element's original hashes are not touched, so after the refresh the row
                    // shows orange as edited.
                    currentSelectedMail.setEmailRecipient(emailRecipient.getText());
                    currentSelectedMail.setEmailSubject(emailSubject.getText());
                    currentSelectedMail.setEmailBody(emailBody.getText());
                    currentSelectedMail.setCarbonCopyRecipient(carbonCopyRecipient.getText());

                    // The fields now equal the stored values, so the changed-value tint is reset.
                    emailRecipient.setStyle("-fx-background-color:#ffffff;");
                    emailSubject.setStyle("-fx-background-color:#ffffff;");
                    emailBody.setStyle("-fx-background-color:#ffffff;");
                    carbonCopyRecipient.setStyle("-fx-background-color:#ffffff;");

                    // The invalid count is recalculated after the element has been updated.
                    updateInvaildCheckBox();
                }

                // Refresh list entries
                mailListView.refresh();
            }
        }

    }

    /**
     * Delete a mail from the list view.
     *
     * @param event
     */
    @FXML
    public void deleteEmail(ActionEvent event) {
        // Deletion acts on the selected item only after an OK confirmation; cancelling leaves the
        // lists untouched.
        FnCCat_MailElement currentSelectedMail = mailListView.getSelectionModel().getSelectedItem();

        if (currentSelectedMail == null) {
            FnCCat_FrontendElementBuilder.buildErrorAlert("No Selection", null, "Please select an item from the list first.");
        } else {
            Alert confirmationAlert = new Alert(AlertType.CONFIRMATION);
            confirmationAlert.setGraphic(null);
            confirmationAlert.setHeaderText("Deleting " + currentSelectedMail.getEmailRecipient());
            confirmationAlert.setContentText("Do you want to continue with this action?");
            Stage stage = ((Stage) confirmationAlert.getDialogPane().getScene().getWindow());
            stage.getIcons().add(new Image("resources/cat.png"));
            Optional<ButtonType> result = confirmationAlert.showAndWait();

            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Removing from allItems already drops the element from the filtered view, so the
                // second remove no longer finds it.
                allItems.remove(currentSelectedMail);
                mailListView.getItems().remove(currentSelectedMail);
                // Uses allItems, so the label shows the total even while the invalid filter is
                // active.
                updateEmailCountLabel(allItems.size());
                updateInvaildCheckBox();
            }
        }
    }

    /**
     * Starts sending process to all recipients in the list
     *
     * @param event
     */
    @FXML
    public void startSending(ActionEvent event) {

        // Check for correct items before start mail creating process
        if (getInvalidMailAmount() > 0) {
            // Sending is refused while any element is invalid, and the filter is switched on so
            // only those elements are listed for correction.
            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Recipients", getInvalidMailAmount() + " Invalid Recipients found", "Please correct the invalid recipients first.");
            invalidMailsCB.setSelected(true);
        } else {

            // Counts the mails opened since the last ten-mail prompt.
            int mailInterruptCounter = 0;
            boolean shouldContinue = false;
            String title = "Sending Process";
            String header = "Start Process for " + allItems.size() + " Recipients";
            String content = "";
            ButtonType restartBtn = null;
            ButtonType continueBtn = null;
            ButtonType[] btns;
            Optional<ButtonType> result;

            // Check first if there was already been a previous run
            if (mailSendingProgressCounter == 0) {
                content = "Do you want to continue with this action?";
            } else {
                // A previous run left the counter above zero. If it reaches the end of the list,
                // the run starts again from zero with the plain prompt. Otherwise the next
                // recipient is selected and Restart/Continue buttons are offered. For example,
                // with 25 recipients and a counter of 10, the row at index 10 is selected and
                // named in the prompt.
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

            // Set buttons
            if (shouldContinue) {
                // An empty array makes showConformationAlert keep the default OK and Cancel
                // buttons.
                btns = new ButtonType[]{restartBtn, continueBtn};
            } else {
                btns = new ButtonType[]{};
            }

            // Show confirmation
            result = showConformationAlert(title, header, content, btns);

            // With custom buttons, Restart resets to the first mail and Continue keeps the
            // counter. Any other result, such as closing the dialog, aborts before anything is
            // opened.
            if (shouldContinue) {
                if (result.isPresent() && result.get() == restartBtn) {
                    mailSendingProgressCounter = 0;
                } else if (result.isPresent() && result.get() == continueBtn) {

                } else {
                    return;
                }
            } else {
                // Without a previous run, only OK starts the process.
                if (result.isPresent() && result.get() == ButtonType.OK) {

                } else {
                    return;
                }
            }

            // Disabled for the whole run so a second click cannot start a parallel run; it is
            // enabled again after the final message.
            startSending.setDisable(true);

            // Starts at the saved position. The counter advances once per opened mail, so after
            // any break it points at the next mail that was not opened.
            for (int i = mailSendingProgressCounter; i < allItems.size(); i++) {
                FnCCat_MailElement listElement = allItems.get(i);

                String encodedRecipient;
                String encodedCarbonCopyRecipient;
                String encodedSubject;
                String encodedBody;

                try {
                    // Each field is encoded separately. An empty CC gives an empty string, and any
                    // unmapped character stops the run before the counter moves, so the same mail
                    // is tried again next time.
                    encodedRecipient = encodingEmail(listElement.getEmailRecipient());
                    encodedCarbonCopyRecipient = encodingEmail(listElement.getCarbonCopyRecipient());
                    encodedSubject = encodingEmail(listElement.getEmailSubject());
                    encodedBody = encodingEmail(listElement.getEmailBody());
                } catch (FnCCat_InvalidTextFormatException ex) {
                    FnCCat_FrontendElementBuilder.buildErrorAlert("Encoding Failed", "Failed to encode mail.", "The mail could not be encoded correctly. Please replace the following symbols or add them after the create process:\n" + ex.getMessage());
                    break;
                }

                StringBuilder mailUri = new StringBuilder();
                mailUri.append("mailto:").append(encodedRecipient);

                // Append carbon copy mail if cc is not empty.
                if (!listElement.getCarbonCopyRecipient().isEmpty()) {
                    mailUri.append("?cc=").append(encodedCarbonCopyRecipient);
                }

                // Append subject; it starts the query part when there is no cc
                mailUri.append(listElement.getCarbonCopyRecipient().isEmpty() ? "?subject=" : "&subject=").append(encodedSubject);

                // Append Body
                mailUri.append("&body=").append(encodedBody);

                // Start default mail program
                try {
                    Logger.getLogger(FnCCat_EmailWindowController.class.getName()).log(Level.INFO, "Mailing {0}", mailUri);
                    // Desktop.mail opens a compose window in the default mail program rather than
                    // sending anything. On failure an error is shown, but the loop continues and
                    // the counter still advances.
                    Desktop.getDesktop().mail(new URI(mailUri.toString()));
                } catch (URISyntaxException | IOException ex) {
                    FnCCat_FrontendElementBuilder.buildErrorAlert("Mailing Failed", "Failed to send mail.", "Mailing software was not found. Try it by yourself in your mail service (e.g. outlook).");
                }

                mailInterruptCounter++;
                mailSendingProgressCounter++;

                // Wait before generating the next mail; the window keeps answering meanwhile
                PauseTransition pause = new PauseTransition(Duration.seconds(2));
                pause.setOnFinished(finished -> Platform.exitNestedEventLoop(pause, null));
                pause.play();
                Platform.enterNestedEventLoop(pause);

                // Show confirmation after every 10 mails
                if (mailInterruptCounter == 10) {
                    mailInterruptCounter = 0;

                    // Set UI
                    title = "Sending Process";
                    header = "Generated Mails: " + mailSendingProgressCounter + " of " + allItems.size();
                    content = "Press 'Continue' to generate the next ten.";
                    ButtonType conMails = new ButtonType("Continue");

                    // Show confirmation
                    result = showConformationAlert(title, header, content, conMails);

                    if (result.isPresent() && result.get() == conMails) {

                    } else {
                        break;
                    }
                }
            }

            // Shown whenever the loop ends, whether it completed, stopped at an encoding error or
            // was stopped at a prompt.
            Alert informationAlert = new Alert(AlertType.INFORMATION);
            informationAlert.setGraphic(null);
            informationAlert.setHeaderText(null);
            informationAlert.setContentText("Mail sending process finished");
            Stage stage = ((Stage) informationAlert.getDialogPane().getScene().getWindow());
            stage.getIcons().add(new Image("resources/cat.png"));
            informationAlert.showAndWait();

            startSending.setDisable(false);
        }

    }

    /**
     * Encodes email string.
     *
     * @param emailBody
     * @return
     */
    public String encodingEmail(String emailBody) throws FnCCat_InvalidTextFormatException {
        // Each char is looked up in codingMap. Mapped chars are replaced, ASCII letters and digits
        // pass through, and every other char is collected. The whole text is scanned first, so the
        // exception lists all unknown characters, one per line. For example, "a b!" becomes
        // "a%20b%21", and an empty string returns an empty string.
        StringBuilder encodedBody = new StringBuilder();
        StringBuilder unknownSymbol = new StringBuilder();
        String tmp;

        for (char c : emailBody.toCharArray()) {
            tmp = codingMap.get(String.valueOf(c));

            // Characters are UTF-16 units, so a character outside the Basic Multilingual Plane is
            // checked as two separate surrogates.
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

        if (unknownSymbol.length() > 0) {
            throw new FnCCat_InvalidTextFormatException(unknownSymbol.toString());
        }

        return encodedBody.toString();
    }

    /**
     * Fills a map with key (symbols) and value (percent-encoded format for
     * mailing links)
     *
     * @return
     */
    private HashMap<String, String> fillCodingMap() {

        // The map is filled only while it is empty, so a repeated call keeps the existing entries.
        if (codingMap.isEmpty()) {
            codingMap.put(" ", "%20");
            codingMap.put("!", "%21");
            codingMap.put("\"", "%22");
            codingMap.put("#", "%23");
            codingMap.put("$", "%24");
            codingMap.put("%", "%25");
            codingMap.put("&", "%26");
            codingMap.put("\'", "%27");
            codingMap.put("(", "%28");
            codingMap.put(")", "%29");
            codingMap.put("*", "%2A");
            codingMap.put("+", "%2B");
            codingMap.put(",", "%2C");
            codingMap.put("-", "%2D");
            codingMap.put(".", "%2E");
            codingMap.put("/", "%2F");

            // Characters outside ASCII map to several %XX groups, one for each byte of their UTF-8
            // form, as used in percent-encoding.
            codingMap.put("µ", "%CE%BC");
            codingMap.put("–", "%E2%80%93");
            codingMap.put("„", "%E2%80%9E");
            codingMap.put("“", "%E2%80%9C");
            codingMap.put("³", "%C2%B3");
            codingMap.put("´", "%C2%B4");
            codingMap.put("°", "%C2%B0");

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

            codingMap.put("ä", "%C3%A4");
            codingMap.put("Ä", "%C3%84");
            codingMap.put("ö", "%C3%B6");
            codingMap.put("Ö", "%C3%96");
            codingMap.put("ü", "%C3%BC");
            codingMap.put("Ü", "%C3%9C");
            codingMap.put("ß", "%C3%9F");
            codingMap.put("•", "%E2%80%A2");

            // Tab and line feed are accepted. A carriage return has no entry, so text containing
            // one is rejected by encodingEmail.
            codingMap.put("\t", "%09");
            codingMap.put("\n", "%0A");
        }

        return codingMap;
    }

    /**
     * Update label with current count of recipients
     *
     * @param size
     */
    private void updateEmailCountLabel(int size) {
        // Callers pass either the view size or allItems.size(), as shown in their own code.
        emailCountLabel.setText("Total Recipients: " + size);
    }

    /**
     * Create a confirmation dialog window and return the result.
     *
     * @param title
     * @param header
     * @param content
     * @param buttonTypes
     * @return
     */
    private Optional<ButtonType> showConformationAlert(String title, String header, String content, ButtonType... buttonTypes) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.setGraphic(null);
        // The dialog window gets the application icon, like the other alerts in this controller.
        Stage stage = ((Stage) alert.getDialogPane().getScene().getWindow());
        stage.getIcons().add(new Image("resources/cat.png"));
        // Lets the window's close button dismiss the dialog even when the custom buttons include
        // no cancel-type button. Callers treat any result other than their expected button as a
        // stop.
        alert.getDialogPane().getScene().getWindow().setOnCloseRequest(e -> alert.close());

        // If there are buttontypes given, clear old ones and set them new.
        if (buttonTypes.length > 0) {
            // setAll replaces the default OK and Cancel buttons; when none are passed the defaults
            // stay, so callers compare the result with ButtonType.OK.
            alert.getButtonTypes().setAll(buttonTypes);
        }

        alert.setTitle(title); // Window title
        alert.setHeaderText(header); // Header text
        alert.setContentText(content); // Text message

        // Wait and return result
        return alert.showAndWait();
    }

}
