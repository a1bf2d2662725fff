package frontend.util;

import frontend.FnCCat_ChooseTrackingController;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Pair;

/**
 * This is the DialogUtil class that has static methods to show several dialogs
 * to the user.
 */
public class FnCCat_DialogUtil {
    /**
     * Shared by both file choosers and kept across calls, so each dialog opens pre-filled with the
     * last file picked in either one, even if that file has the other extension.
     */
    private static File lastFilePath;
    /**
     * This method shows a Alert with given parameters.
     *
     * @param type the AlertType (Information,Warning,Confirmation or Error)
     * @param title the Title of the Alert
     * @param header the Header of the Alert
     * @param content the Content of the Alert
     */
    public static void showDialog(Alert.AlertType type, String title, String header, String content) {
        Alert alert = new Alert(type);
        ((Stage)alert.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        
        // Blocks input to every window of the application until the alert is closed. Modality must
        // be set before the alert is shown.
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        alert.showAndWait();
    }
    
    /**
     * This method shows a confirmation dialog to the user so he can respond.
     *
     * @param title The dialog title
     * @param header The dialog header
     * @param content The dialog content
     * @return the user input
     */
    public static Optional<ButtonType> askConfirmation(String title, String header, String content){
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        ((Stage)alert.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        
        // Modality must be set before showing; the caller gets whichever button closed the alert.
        alert.initModality(Modality.APPLICATION_MODAL);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        return alert.showAndWait();
    }
    
    /**
     * This method creates and returns a Alert object with the type INFORMATION.
     * @param title Title of the dialog
     * @param contentText The displayed Text
     * @return the created Alert
     */
    public static Alert getLoadingDialog(String title, String contentText) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        ((Stage)alert.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        
        alert.setTitle(title);
        alert.setHeaderText(null);
        
        alert.getDialogPane().setPrefWidth(300);
        alert.getDialogPane().setPrefHeight(200);
    
        alert.setGraphic(null);
        alert.initModality(Modality.APPLICATION_MODAL);
        
        // Centers the window before it is first shown.
        alert.getDialogPane().getScene().getWindow().centerOnScreen();
        
        VBox vBox = new VBox(20);
        vBox.setPrefWidth(Double.MAX_VALUE);
        vBox.setPrefHeight(Double.MAX_VALUE);
        vBox.setAlignment(Pos.CENTER);
        
        // -1 makes the indicator indeterminate, because no progress value is known.
        ProgressIndicator progressIndicator = new ProgressIndicator(-1);
        progressIndicator.setScaleX(1.5);
        progressIndicator.setScaleY(1.5);
        
        Label contentLabel = new Label(contentText);
        contentLabel.setFont(Font.font(contentLabel.getFont().getFamily(), FontWeight.NORMAL, 18));
        contentLabel.setAlignment(Pos.CENTER_LEFT);
        contentLabel.setTextAlignment(TextAlignment.CENTER);
        vBox.getChildren().setAll(progressIndicator, contentLabel);
        
        // The pane's existing child nodes are removed before the progress layout is set as its
        // content.
        alert.getDialogPane().getChildren().clear();
        alert.getDialogPane().setContent(vBox);
        
        // The alert is returned without being shown; the caller decides when to show and close it.
        return alert;
    }
    
    /**
     * This method shows a dialog to the user to choose an Excel File (*.xlsx) to use.
     * @param title Title of the FileChooser
     * @param header the Header of the FileChooser
     * @return the path of the chosen file
     */
    public static Optional<String> showFileChooser(String title, String header) {
        Dialog<String> dialog = new Dialog<>();
        ((Stage)dialog.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        
        dialog.setTitle(title);
        dialog.setHeaderText(header);
        dialog.setContentText(null);
        dialog.setGraphic(null);
        
        dialog.getDialogPane().setPrefWidth(400);
        dialog.getDialogPane().setPrefHeight(200);
        
        dialog.initModality(Modality.APPLICATION_MODAL);
        ButtonType okButtonType = ButtonType.OK;
        dialog.getDialogPane().getButtonTypes().addAll(okButtonType, ButtonType.CANCEL);
        HBox hBox = new HBox(15);
        hBox.setPrefWidth(Double.MAX_VALUE);
        hBox.setPrefHeight(Double.MAX_VALUE);
        hBox.setAlignment(Pos.CENTER);
        
        Label label = new Label("Selected File: ");
        
        TextField fileTextField = new TextField();
        fileTextField.setEditable(false);
        
        if(lastFilePath != null) {
            fileTextField.setText(lastFilePath.getAbsolutePath());
        }
        
        Button chooseButton = new Button("...");
        chooseButton.setOnMouseClicked((t) -> {
            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle("Select Excel File");
            FileChooser.ExtensionFilter excelFilter = new FileChooser.ExtensionFilter("Excel - File", "*.xlsx");
            fileChooser.getExtensionFilters().add(excelFilter);
            if(lastFilePath != null) {
                // Start browsing in the folder of the last chosen file.
                fileChooser.setInitialDirectory(lastFilePath.getParentFile());
            }
            // A null result means the chooser was cancelled; the previous selection and text are
            // kept.
            File chosenFile = fileChooser.showOpenDialog(chooseButton.getScene().getWindow());
            if(chosenFile != null) {
                lastFilePath = chosenFile;
                fileTextField.setText(chosenFile.getAbsolutePath());
                // Appending an empty string moves the caret to the end, so a long path shows its
                // file name rather than its start.
                fileTextField.appendText("");
                fileTextField.setTooltip(new Tooltip(chosenFile.getAbsolutePath()));
            }
        });
        
        hBox.getChildren().setAll(label, fileTextField, chooseButton);
        // The path field takes all spare width, so the label and the "..." button keep their size.
        HBox.setHgrow(fileTextField, Priority.ALWAYS);
        
        dialog.getDialogPane().setContent(hBox);
    
        // OK stays disabled while the path is empty. The field is read-only, so only a previous
        // pick or the chooser can fill it.
        dialog.getDialogPane().lookupButton(okButtonType).disableProperty().bind(fileTextField.textProperty().isEmpty());
    
        dialog.setResultConverter((dialogButton) -> {
            // Any button other than OK, including Cancel, yields null, so the returned Optional is
            // empty.
            if (dialogButton == okButtonType) {
                return fileTextField.getText();
            }
            return null;
        });
        return dialog.showAndWait();
    }

    /**
     * This method shows a dialog with a clickable query link and lets the user
     * choose an Excel File (*.xls) to use.
     * @param title Title of the dialog
     * @param header the Header of the dialog
     * @param queryLink the link that is shown and opened in the browser on click
     * @return the path of the chosen file
     */
    public static Optional<String> showTrackingFileChooser(String title, String header, String queryLink) {
        Dialog<String> dialog = new Dialog<>();
        ((Stage)dialog.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        dialog.setTitle(title);
        dialog.setHeaderText(header);
        dialog.setContentText(null);
        dialog.setGraphic(null);
        
        dialog.getDialogPane().setPrefWidth(400);
        dialog.getDialogPane().setPrefHeight(200);
        
        dialog.initModality(Modality.APPLICATION_MODAL);
        ButtonType okButtonType = ButtonType.OK;
        dialog.getDialogPane().getButtonTypes().addAll(okButtonType, ButtonType.CANCEL);
        
        VBox vBox = new VBox(5);
        vBox.setAlignment(Pos.CENTER);
        
        HBox hBox = new HBox(15);
        hBox.setAlignment(Pos.CENTER);
        
        Label label = new Label("Selected File: ");
        
        Label label2 = new Label("Query Hyperlink:");
        Hyperlink queryHyperlink = new Hyperlink(queryLink);
        // Lets long query links wrap instead of widening the dialog.
        queryHyperlink.setWrapText(true);
        queryHyperlink.setOnAction(new EventHandler<ActionEvent>() {
           @Override
            public void handle(ActionEvent t) {
                try {
                    // The shown link text is opened as a URI. If it is malformed or no browser can
                    // be launched, the error is logged and the dialog stays open.
                    Desktop.getDesktop().browse(new URI(queryHyperlink.getText()));
                } catch (URISyntaxException | IOException ex) {
                    Logger.getLogger(FnCCat_ChooseTrackingController.class.getName()).log(Level.SEVERE, null, ex);
                }
            } 
        });
        
        TextField fileTextField = new TextField();
        fileTextField.setEditable(false);
        
        if(lastFilePath != null) {
            fileTextField.setText(lastFilePath.getAbsolutePath());
        }
        
        Button chooseButton = new Button("...");
        chooseButton.setOnMouseClicked((t) -> {
            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle("Select Excel File");
            // This chooser offers only *.xls, while showFileChooser offers only *.xlsx.
            FileChooser.ExtensionFilter excelFilter = new FileChooser.ExtensionFilter("Excel - File", "*.xls");
            fileChooser.getExtensionFilters().add(excelFilter);
            if(lastFilePath != null) {
                fileChooser.setInitialDirectory(lastFilePath.getParentFile());
            }
            File chosenFile = fileChooser.showOpenDialog(chooseButton.getScene().getWindow());
            if(chosenFile != null) {
                lastFilePath = chosenFile;
                fileTextField.setText(chosenFile.getAbsolutePath());
                fileTextField.appendText("");
                fileTextField.setTooltip(new Tooltip(chosenFile.getAbsolutePath()));
            }
        });
        
        hBox.getChildren().setAll(label, fileTextField, chooseButton);
        HBox.setHgrow(fileTextField, Priority.ALWAYS);
        
        vBox.getChildren().setAll(label2, queryHyperlink, hBox);
        
        dialog.getDialogPane().setContent(vBox);
    
        dialog.getDialogPane().lookupButton(okButtonType).disableProperty().bind(fileTextField.textProperty().isEmpty());
    
        dialog.setResultConverter((dialogButton) -> {
            // Any button other than OK yields null, so the returned Optional is empty.
            if (dialogButton == okButtonType) {
                return fileTextField.getText();
            }
            return null;
        });
        return dialog.showAndWait();
    }

    /**
     * This method shows a dialog to the user to configure the Excel export:
     * whether a result overview sheet is added and for which RQ1 ID.
     * @param title Title of the dialog
     * @param header the Header of the dialog
     * @param rq1Id The RQ1 ID initially shown in the text field
     * @return the entered RQ1 ID and whether the overview sheet is selected
     */
    public static Optional<Pair<String, Boolean>> showExcelExportConfigurator(String title, String header, String rq1Id) {
        Dialog<Pair<String, Boolean>> dialog = new Dialog<>();
        ((Stage)dialog.getDialogPane().getScene().getWindow()).getIcons().add(new Image("resources/cat.png"));
        
        dialog.setTitle(title);
        dialog.setHeaderText(header);
        dialog.setContentText(null);
        dialog.setGraphic(null);
        
        dialog.getDialogPane().setPrefWidth(450);
        dialog.getDialogPane().setPrefHeight(200);
        
        dialog.initModality(Modality.APPLICATION_MODAL);
        ButtonType okButtonType = ButtonType.OK;
        dialog.getDialogPane().getButtonTypes().addAll(okButtonType, ButtonType.CANCEL);
        
        VBox vBox = new VBox(5);
        vBox.setAlignment(Pos.CENTER_LEFT);
        
        HBox hBox = new HBox(15);
        hBox.setAlignment(Pos.CENTER);
        
        Label label = new Label("RQONE - ID of the PVAR/PVER");
        
        // Pre-filled with the given ID, which may be edited once the checkbox is selected.
        TextField fileTextField = new TextField(rq1Id);
        
        CheckBox checkBox = new CheckBox("Add result overview sheet");
        
        hBox.getChildren().setAll(label, fileTextField);
        HBox.setHgrow(fileTextField, Priority.ALWAYS);
        
        vBox.getChildren().setAll(checkBox, hBox);
        
        // The ID field can only be edited while the overview sheet checkbox is selected.
        fileTextField.disableProperty().bind(checkBox.selectedProperty().not());
        
        dialog.getDialogPane().setContent(vBox);
    
        dialog.setResultConverter((dialogButton) -> {
            if (dialogButton == okButtonType) {
                // The ID text is returned even when the checkbox is unselected and the field
                // disabled, so callers must check the Boolean before using the ID.
                return new Pair<>(fileTextField.getText(), checkBox.isSelected());
            }
            return null;
        });
        return dialog.showAndWait();
    }
}
