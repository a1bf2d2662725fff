package frontend.util;

import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.Border;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * FnCCat_CustomCopyableAlert
 * <p>
 * This Class is a customized Version of the JavaFX Alert
 * to change this Element for the use within the FnCCat-Tool.
 * First of all, the standard graphic is removed and an own window icon is set.
 * Also some custom labels are placed for specific use in the tool.
 */

public class FnCCat_CustomCopyableAlert extends Alert {

    /*
    Elements from the Alert
     */
    private final VBox contentBox;

    /*
    Custom Labels
     */
    private final Label headerLabel;
    private final Label faultQueryHeaderLabel;
    private final TextArea faultyQueryTextArea;

    private final Label resultLogHeaderLabel;
    private final TextArea resultLogTextArea;

    /**
     * Method to build the Alert
     * This method switches thru multiple stages of initializing
     * the Alert.
     */
    public FnCCat_CustomCopyableAlert(String title, String header, String faultyQueryHeaderText, String faultyQueryText, String logHeaderText, String logText) {

        //default constructor of an information alert
        super(AlertType.INFORMATION);

        //build of the main window
        this.setTitle(title);
        // The header text is shown by headerLabel inside the content box, so the dialog's own
        // header area is switched off.
        this.setHeaderText(null);

        //making the window bigger
        this.getDialogPane().setMaxWidth(600);
        // These sizes bound the dialog. The text areas below may each grow to at most 600 by 300.
        this.getDialogPane().setPrefHeight(400);

        // Removes the information icon that AlertType.INFORMATION would otherwise show.
        this.setGraphic(null);

        //adding the own window icon
        this.initModality(Modality.APPLICATION_MODAL);
        // The dialog pane's window is the alert's Stage, which holds the icon list. The path has
        // no scheme, so Image looks it up on the classpath.
        Stage stage = (Stage) this.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image("resources/cat.png"));

        //building header label
        headerLabel = new Label(header);
        headerLabel.setFont(Font.font(headerLabel.getFont().getFamily(), FontWeight.BOLD, 25));
        headerLabel.setAlignment(Pos.CENTER);

        //building faulty query header label
        faultQueryHeaderLabel = new Label(faultyQueryHeaderText);
        faultQueryHeaderLabel.setFont(Font.font(faultQueryHeaderLabel.getFont().getFamily(), FontWeight.BOLD, 20));
        faultQueryHeaderLabel.setAlignment(Pos.CENTER_LEFT);

        //building faulty query text area
        faultyQueryTextArea = new TextArea(faultyQueryText);
        faultyQueryTextArea.setFont(Font.font(faultyQueryTextArea.getFont().getFamily(), FontPosture.REGULAR, 16));
        faultyQueryTextArea.setEditable(false);
        faultyQueryTextArea.setBackground(Background.EMPTY);
        faultyQueryTextArea.setBorder(Border.EMPTY);
        faultyQueryTextArea.setMaxHeight(300);
        faultyQueryTextArea.setMaxWidth(600);

        //building the result Log Header label and the log text area
        resultLogHeaderLabel = new Label(logHeaderText);
        resultLogHeaderLabel.setFont(Font.font(resultLogHeaderLabel.getFont().getFamily(), FontWeight.BOLD, 20));
        resultLogHeaderLabel.setAlignment(Pos.CENTER);

        resultLogTextArea = new TextArea(logText);
        resultLogTextArea.setFont(Font.font(resultLogTextArea.getFont().getFamily(), FontPosture.REGULAR, 16));
        resultLogTextArea.setEditable(false);
        resultLogTextArea.setBackground(Background.EMPTY);
        resultLogTextArea.setBorder(Border.EMPTY);
        resultLogTextArea.setMaxHeight(300);
        resultLogTextArea.setMaxWidth(600);

        //building the content box
        contentBox = new VBox();
        contentBox.setMaxWidth(450);
        contentBox.setPrefHeight(250);
        contentBox.setAlignment(Pos.CENTER);

        //adding elements to the box, if they are not null
        if (header != null) contentBox.getChildren().add(headerLabel);
        // A null argument leaves its element out, while an empty string keeps it. The log section
        // is added before the faulty query section, regardless of the parameter order.
        if (logHeaderText != null) contentBox.getChildren().add(resultLogHeaderLabel);
        if (logText != null) contentBox.getChildren().add(resultLogTextArea);
        if (faultyQueryHeaderText != null) contentBox.getChildren().add(faultQueryHeaderLabel);
        // The binding below disables the faulty query area whenever its text is empty.
        // setResultLogText refills it with the text between the first and last double quote of
        // each log line: 'ID "42" missing' yields 42, and lines with fewer than two quotes add
        // nothing.
        if (faultyQueryText != null) contentBox.getChildren().add(faultyQueryTextArea);

        //binding to disable the faulty query area if no error details are present
        faultyQueryTextArea.disableProperty().bind(faultyQueryTextArea.textProperty().isEmpty());

        //setting the content box
        this.getDialogPane().setContent(contentBox);
    }

    /**
     * Method to set the result log Text
     *
     * @param text String of Result Log
     */
    public void setResultLogText(String text) {

        //creating a String Builder for the gathering of failed IDs
        StringBuilder failedIDs = new StringBuilder();

        //splitting the content
        String[] lines = text.split("\n");

        //looping the content
        for (String line : lines) {

            //finding the marked lines which are containing the failed Requests with IDs
            if (line.indexOf("\"") < line.lastIndexOf("\"")) failedIDs.append(
                    (failedIDs.toString().isEmpty()) ? "" : "\n")
                    .append(line.substring(line.indexOf("\"") + 1, line.lastIndexOf("\""))
                    );
        }

        //setting the query info
        faultyQueryTextArea.setText(failedIDs.toString());

        //setting the result log info
        resultLogTextArea.setText(text);
        // Only the log area is added back here, so an alert built with a null logText shows it
        // once text is set. A faulty query area left out in the constructor stays out.
        if (!contentBox.getChildren().contains(resultLogTextArea)) contentBox.getChildren().add(resultLogTextArea);
    }
}
