/*
 * Drives the dialog in which the user picks an Excel tracking file and starts the tracking check.
 * initialize keeps the run button disabled while the path field is empty and makes the link open
 * its own text in the system browser. setTrackingFileClicked stores the chosen file in
 * trackingFile and shows its path. runCheckButtonClicked checks that a file was chosen, adds and
 * selects a new result tab in the tab pane given through setTabPane, closes the dialog and hands
 * the tab and file to the task manager.
 */
package frontend;

import backend.FnCCat_TaskManager;

import exceptions.FnCCat_RQ1Exception;
import exceptions.FnCCat_TaskInterruptedException;

import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_FrontendElementBuilder;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * FXML Controller class
 *
 */
public class FnCCat_ChooseTrackingController implements Initializable {

    @FXML
    private TextField trackingTextField;
    @FXML
    private Button setFileButton;
    @FXML
    private Button runCheckButton;
    @FXML
    private Hyperlink fncCatTrackingQueryLink;
    /**
     * Last file picked; it survives a cancelled reselection, and its folder is where the next
     * dialog opens.
     */
    private File trackingFile;
    /**
     * Must be set through setTabPane before a run; its parent is cast to GridPane.
     */
    private TabPane tabPane;
    
    public void setTabPane(TabPane tabPane)
    {
        this.tabPane = tabPane;
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // True while the path field is empty, so the run button is disabled exactly then.
        BooleanBinding invalidInput = Bindings.createBooleanBinding(() -> trackingTextField.getText().isEmpty(), trackingTextField.textProperty());
        runCheckButton.disableProperty().bind(invalidInput);
        
        fncCatTrackingQueryLink.setText("https://tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/QUERY/145517933?format=HTML&noframes=true");
        fncCatTrackingQueryLink.setWrapText(true);
        // The link's own text is used as the URI, so changing the text changes the target; a
        // malformed URI or a failed browser launch is logged at SEVERE and otherwise ignored.
        fncCatTrackingQueryLink.setOnAction(event ->
        {
            try {
                Desktop.getDesktop().browse(new URI(fncCatTrackingQueryLink.getText()));
            } catch (URISyntaxException | IOException ex) {
                Logger.getLogger(FnCCat_ChooseTrackingController.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
    }

    /**
     * Opens {@link FileChooser} for Tracking - File.
     *
     * @param event
     * @throws IOException
     * @throws FnCCat_RQ1Exception
     * @throws FnCCat_TaskInterruptedException
     */
    @FXML
    public void setTrackingFileClicked(ActionEvent event) throws IOException, FnCCat_RQ1Exception, FnCCat_TaskInterruptedException
    {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Select Tracking File");
        // The pattern *.xl* admits any extension starting with xl, such as xls and xlsx.
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Excel - File", "*.xl*"));

        //Set old File as initialDirectory if a reselection happens, otherwise just restore the old reference
        File oldFile = null;
        // Keep the previous choice so a cancelled dialog does not lose it.
        if (trackingFile != null)
        {
            oldFile = trackingFile;
            fileChooser.setInitialDirectory(oldFile.getParentFile());
        }
        // showOpenDialog returns null when the user cancels.
        trackingFile = fileChooser.showOpenDialog(setFileButton.getScene().getWindow());
        if (trackingFile != null)
        {
            trackingTextField.setText(trackingFile.getAbsolutePath());
            trackingTextField.appendText("");
            trackingTextField.setTooltip(new Tooltip(trackingFile.getAbsolutePath()));
        }
        else if (oldFile != null)
        {
            // Cancelled reselection: restore the previous file; the field still shows its path.
            trackingFile = oldFile;
        }
    }
    
    /**
     * Closes the Tracking-File-Stage and opens up the {@link FnCCat_CustomTab} from which the check starts.
     *
     * @param event
     */
    @FXML
    public void runCheckButtonClicked(ActionEvent event)
    {
        //Data Validation
        if(trackingFile == null)
        {
            // This check is needed because the button binding looks only at the text field, not at
            // whether a file was actually chosen.
            FnCCat_FrontendElementBuilder.buildErrorAlert("Tracking - File Missing", null, "Please select a Tracking-File first.");
            return;
        }

        // Unlike the A2L tab, no export overview data is passed, so the last argument is null; the
        // info line is just the file path.
        FnCCat_CustomTab tab = new FnCCat_CustomTab("Tracking: " + trackingFile.getName(),
                Arrays.asList(trackingFile.getAbsolutePath()),
                //We can get the GridPane via the parent of the given TabPane
                (GridPane) tabPane.getParent(),
                tabPane,
                null);

        // The tab is shown and selected before the dialog closes and the task starts.
        tabPane.getTabs().add(tab);
        tabPane.getSelectionModel().select(tab);

        ((Stage) runCheckButton.getScene().getWindow()).close();
        // Starts the tracking check for this tab and file; unlike the A2L run, no extra flags are
        // passed.
        FnCCat_TaskManager.getInstance().startTaskByFnCCatTracking(tab, trackingFile);
    }
    
}
