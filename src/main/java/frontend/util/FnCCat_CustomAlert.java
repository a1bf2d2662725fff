/*
 * Shows a modal alert used as a busy or error dialog: a vertical stack of an optional bold header,
 * an optional spinning image, an optional message and, when needed, an FC-name line and an OK
 * button. The constructor decides which parts start inside the VBox. The set...Visible methods
 * later add or remove those same nodes, keeping the order header, center pane, message. showError
 * switches the dialog to its error look; closeApp is only stored and reported here, never acted
 * on.
 */
package frontend.util;

import javafx.animation.RotateTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Duration;

public class FnCCat_CustomAlert extends Alert
{
    private final VBox content;
    private final Label headerLabel;
    private final StackPane centerPane;
    private final Label contentLabel;
    private final Label contentFCLabel;
    private final Button okButton;

    /**
     * Set to true in the constructor; this class only stores what setCloseApp gives and returns it
     * from shouldCloseApp.
     */
    private boolean closeApp;

    /**
     * Constructor.
     *
     * @param alertType     the Alert Type of the alert
     * @param height        the height of the alert
     * @param undecored     if the alert shall be undecored
     * @param title         the title text of the alert
     * @param headerText    the header label content text
     * @param centerPaneVisible should the center pane be visible by default
     * @param contentText   the content label text
     *
     */
    public FnCCat_CustomAlert(Alert.AlertType alertType, double height, boolean undecored, String title, String headerText, boolean centerPaneVisible, String contentText)
    {
        super(alertType);

        // general settings
        this.setTitle(title);
        // The built-in header and graphic are switched off because headerLabel inside the content
        // VBox draws the header instead.
        this.setHeaderText(null);
        this.getDialogPane().setPrefWidth(350);
        this.getDialogPane().setPrefHeight(height);
        this.setGraphic(null);
        // Application-modal, so while it is showing it blocks input to every other window of the
        // application.
        this.initModality(Modality.APPLICATION_MODAL);
        closeApp = true;

        // create the vbox
        content = new VBox(10);
        content.setPrefWidth(Double.MAX_VALUE);
        content.setPrefHeight(Double.MAX_VALUE);
        content.setAlignment(Pos.CENTER);

        // header label
        headerLabel = new Label(headerText);
        headerLabel.setFont(Font.font(headerLabel.getFont().getFamily(), FontWeight.BOLD, 25));
        headerLabel.setAlignment(Pos.CENTER);


        // progress indicators
        centerPane = new StackPane();
        centerPane.setAlignment(Pos.CENTER);
        ProgressIndicator progress1 = new ProgressIndicator(-1.0f);
        ProgressIndicator progress2 = new ProgressIndicator(-1.0f);
        progress2.setMaxWidth(30);
        progress2.setMaxHeight(30);
        progress2.setScaleY(-1);
        centerPane.getChildren().setAll(progress1, progress2);
        
        // rotating image, replaces the progress indicators
        ImageView imageView = new ImageView(new Image("resources/cat.png"));
        centerPane.getChildren().setAll(imageView);
        // One turn takes 5000 ms and repeats 50 times, so the image spins for 250 s in total and
        // then stops.
        RotateTransition rt = new RotateTransition(Duration.millis(5000), imageView);
        rt.setByAngle(360);
        rt.setCycleCount(50);
        rt.play();

        // body content label
        contentLabel = new Label(contentText);
        contentLabel.setFont(Font.font(contentLabel.getFont().getFamily(), FontWeight.NORMAL, 18));
        contentLabel.setAlignment(Pos.CENTER_LEFT);
        contentLabel.setTextAlignment(TextAlignment.CENTER);

        // dynamic body label for the processed FC
        contentFCLabel = new Label();
        // Keeps the FC label in the stack only while it has text: a non-empty name appends it
        // after the children present at that moment, and an empty string removes it again.
        contentFCLabel.textProperty().addListener(observable ->
        {
            if(contentFCLabel.getText().isEmpty())
            {
                if(content.getChildren().contains(contentFCLabel))
                {
                    content.getChildren().remove(contentFCLabel);
                }
            }
            else
            {
                if(!content.getChildren().contains(contentFCLabel))
                {
                    content.getChildren().add(contentFCLabel);
                }
            }
        });
        contentFCLabel.setFont(Font.font(contentLabel.getFont().getFamily(), FontWeight.NORMAL, 18));
        contentFCLabel.setAlignment(Pos.CENTER_LEFT);
        contentFCLabel.setTextAlignment(TextAlignment.CENTER);

        // alertButton (used on errors)
        okButton = new Button("      Ok      ");
        okButton.setFont(Font.font(okButton.getFont().getFamily(), FontWeight.NORMAL, 15));
        okButton.setOnAction(event -> this.close());

        // adding the headerLabel if a header text is given
        if(headerText != null)
            content.getChildren().add(headerLabel);
        else
            headerLabel.setVisible(false);

        // adding the centerPane
        if(centerPaneVisible)
            content.getChildren().add(centerPane);
        else
            centerPane.setVisible(false);

        // adding the contentLabel if a content text is given
        if(contentText != null)
            content.getChildren().add(contentLabel);
        else
            contentLabel.setVisible(false);

        // adding image icon
        Stage stage = (Stage) this.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image("resources/cat.png"));

        // removes the default dialog pane children such as the buttons
        if(undecored)
            this.getDialogPane().getChildren().clear();

        this.getDialogPane().setContent(content);
    }

    public void setHeaderLabel(String headerText)
    {
        headerLabel.setText(headerText);
    }

    public void setFcLabel(String fcName)
    {
        contentFCLabel.setText(fcName);
    }

    /**
     * Removes the header, or puts it back at index 0, so when shown it always sits on top.
     */
    public void setHeaderLabelVisible(boolean visible)
    {
        if(!visible)
        {
            if(content.getChildren().contains(headerLabel))
                content.getChildren().remove(headerLabel);
        }
        else
        {
            if(!content.getChildren().contains(headerLabel))
                content.getChildren().add(0, headerLabel);
        }

        headerLabel.setVisible(visible);
    }

    public void setCenterPaneVisible(boolean visible)
    {
        if(!visible)
        {
            if(content.getChildren().contains(centerPane))
                content.getChildren().remove(centerPane);
        }
        else
        {
            if(!content.getChildren().contains(centerPane))
            {
                // The index choice assumes the header's visible flag matches its presence in the
                // stack: with the header present, the pane goes to index 1 just below it,
                // otherwise to index 0.
                if (headerLabel.isVisible())
                    content.getChildren().add(1, centerPane);
                else
                    content.getChildren().add(0, centerPane);
            }
        }

        centerPane.setVisible(visible);
    }

    public void setContentLabel(String contentText)
    {
        contentLabel.setText(contentText);
        // Wrapping is switched on only when text is set through this method, so long messages from
        // showError wrap onto several lines.
        contentLabel.setWrapText(true);
    }

    public void setContentLabelVisible(boolean visible)
    {
        if(!visible)
        {
            if(content.getChildren().contains(contentLabel))
                content.getChildren().remove(contentLabel);
        }
        else
        {
            // Re-added at the end of the stack rather than at a fixed index, so if the FC label or
            // OK button is already present, the message lands after them.
            if(!content.getChildren().contains(contentLabel))
                content.getChildren().add(contentLabel);
        }

        contentLabel.setVisible(visible);
    }

    /**
     * Hides the spinner and replaces the message text with msg. Both the message and FC labels
     * turn pale violet red, and the OK button, whose action closes the alert, is appended. Only
     * the message's text changes, so a message label hidden earlier stays hidden.
     */
    public void showError(String msg)
    {
        this.setCenterPaneVisible(false);
        this.setContentLabel(msg);
        contentLabel.setTextFill(Color.PALEVIOLETRED);
        contentFCLabel.setTextFill(Color.PALEVIOLETRED);
        showOkButton();
    }

    public void setCloseApp(boolean closeApp)
    {
        this.closeApp = closeApp;
    }

    public boolean shouldCloseApp()
    {
        return closeApp;
    }

    public void showOkButton()
    {
        content.getChildren().add(okButton);
    }

    /**
     * Only the message and FC labels change; the header keeps its bold 25 pt font.
     */
    public void changeFont(Font font)
    {
        contentLabel.setFont(font);
        contentFCLabel.setFont(font);
    }

    public void changeHeight(int height)
    {
        this.getDialogPane().setPrefHeight(height);
    }
}
