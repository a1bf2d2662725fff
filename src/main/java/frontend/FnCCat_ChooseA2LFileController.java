/*
 * Drives the dialog in which the user picks an A2L file, optionally a full check and a PST ID, and
 * then starts the check. initialize binds the run button and the PST field to the inputs;
 * setA2LFilePathClicked stores the chosen file in a2LFile and shows its path;
 * runCheckButtonClicked validates that state, opens a new result tab in the tab pane given through
 * setTabPane, closes the dialog and hands the file, full-check flag and optional PST ID to the
 * task manager. setTabPane must be called before the run button is used.
 */
package frontend;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1ElementInterface;
import DataModel.Rq1.Records.DmRq1Pst;

import backend.FnCCat_TaskManager;

import dataobjects.FnCCat_ExcelExportOverviewData;

import exceptions.FnCCat_RQ1Exception;
import exceptions.FnCCat_TaskInterruptedException;

import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_FrontendElementBuilder;
import frontend.util.FnCCat_InputValidator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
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
public class FnCCat_ChooseA2LFileController implements Initializable
{

    @FXML
    private Button runCheckButton;
    @FXML
    private TextField textfieldA2LFilePath;
    @FXML
    private TextField textFieldOptionalPst;
    @FXML
    private Button setA2LFilePath;
    @FXML
    private CheckBox checkBoxAutoGatherData;
    @FXML
    private CheckBox checkBoxOptionalPst;

    /**
     * Last file picked in the chooser; it survives a cancelled reselection, and its folder is
     * where the next dialog opens.
     */
    File a2LFile;
    /**
     * Tab pane that receives the result tab; its parent must be a GridPane, because
     * runCheckButtonClicked casts it.
     */
    private TabPane tabPane;

    public void setTabPane(TabPane tabPane)
    {
        this.tabPane = tabPane;
    }

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        // Each binding is true while its text field is empty and is recomputed on every text
        // change.
        BooleanBinding invalidInputA2L = Bindings.createBooleanBinding(() -> textfieldA2LFilePath.getText().isEmpty(), textfieldA2LFilePath.textProperty());
        BooleanBinding invalidInputPst = Bindings.createBooleanBinding(() -> textFieldOptionalPst.getText().isEmpty(), textFieldOptionalPst.textProperty());
        // The run button is enabled only when a path is entered and, if the PST box is ticked, a
        // PST ID as well; e.g. box ticked, path filled, PST empty yields true, so the button stays
        // disabled. Listing the checkbox property as a dependency makes ticking or unticking it
        // re-evaluate the rule.
        runCheckButton.disableProperty().bind(Bindings.createBooleanBinding(() ->
        {
            if (checkBoxOptionalPst.isSelected() && !invalidInputA2L.get() && !invalidInputPst.get())
            {
                return false;
            }
            if (!checkBoxOptionalPst.isSelected() && !invalidInputA2L.get())
            {
                return false;
            }
            return true;
        }, checkBoxOptionalPst.selectedProperty(), invalidInputA2L, invalidInputPst));

        checkBoxAutoGatherData.setText("Full Check\nDuration will increase tremendously (est. 20-30x)!");
        checkBoxAutoGatherData.setWrapText(true);
        // The full check starts switched off, so the default run is the shorter one.
        checkBoxAutoGatherData.setSelected(false);

        // The PST field is editable only while its checkbox is ticked.
        textFieldOptionalPst.disableProperty().bind(checkBoxOptionalPst.selectedProperty().not());
        checkBoxOptionalPst.setText("Optional: Check for existing workitems.\n(requires the RQ1-ID of the PST corresponding to the A2L-File)");
        checkBoxOptionalPst.setWrapText(true);
        checkBoxOptionalPst.setSelected(false);
    }

    /**
     * Opens {@link FileChooser} for A2L - File.
     *
     * @param event
     * @throws IOException
     * @throws FnCCat_RQ1Exception
     * @throws FnCCat_TaskInterruptedException
     */
    @FXML
    public void setA2LFilePathClicked(ActionEvent event) throws IOException, FnCCat_RQ1Exception, FnCCat_TaskInterruptedException
    {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Select A2L File");
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("A2L-File (*.a2l)", "*.a2l"));

        //Set old File as initialDirectory if a reselection happens, otherwise just restore the old reference
        File oldFile = null;
        // Keep the previous choice so a cancelled dialog does not lose it.
        if (a2LFile != null)
        {
            oldFile = a2LFile;
            fileChooser.setInitialDirectory(oldFile.getParentFile());
        }
        // showOpenDialog returns null when the user cancels.
        a2LFile = fileChooser.showOpenDialog(setA2LFilePath.getScene().getWindow());
        if (a2LFile != null)
        {
            textfieldA2LFilePath.setText(a2LFile.getAbsolutePath());
            textfieldA2LFilePath.appendText("");
            // The tooltip repeats the full path, which may be too long to read in the field.
            textfieldA2LFilePath.setTooltip(new Tooltip(a2LFile.getAbsolutePath()));
        }
        else if (oldFile != null)
        {
            // Cancelled reselection: put back the previous file; the text field still shows its
            // path.
            a2LFile = oldFile;
        }
    }

    /**
     * Closes the A2L-File-Stage and opens up the {@link FnCCat_CustomTab} from which the check starts.
     *
     * @param event
     */
    @FXML
    public void runCheckButtonClicked(ActionEvent event)
    {
        //Data Validation - Optional PST check
        String optionalPst = null;
        // This check is needed because the button binding looks only at the text field, not at
        // whether a file was actually chosen.
        if (a2LFile == null)
        {
            FnCCat_FrontendElementBuilder.buildErrorAlert("A2L - File Missing", null, "Please select an A2L-File first.");
            return;
        }
        // The PST ID is read only when its box is ticked; otherwise optionalPst stays null and is
        // passed on as null.
        if (checkBoxOptionalPst.isSelected())
        {
            // validateAndCleanID returns null for input it rejects, which aborts the run with an
            // error alert.
            optionalPst = FnCCat_InputValidator.validateAndCleanID(textFieldOptionalPst.getText());
            if (optionalPst == null)
            {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input \"" + textFieldOptionalPst.getText() + "\" has an invalid format.");
                return;
            }

            // The ID is looked up among the RQ1 elements and only a PST element is accepted; any
            // other element aborts the run with an alert naming its type.
            DmRq1ElementInterface preCheck = DmRq1Element.getElementById(optionalPst);
            if (!(preCheck instanceof DmRq1Pst))
            {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input has Type " + preCheck.getElementType() + " but hast to be PVAR/PVER.");
                return;
            }
        }

        // The tab's info line is the absolute path, plus a second line when the full check is on;
        // the export overview data records the kind "A2L", the file name and the path.
        FnCCat_CustomTab tab = new FnCCat_CustomTab("A2L-File: " + a2LFile.getName(),
                Arrays.asList(a2LFile.getAbsolutePath() + (checkBoxAutoGatherData.isSelected() ? "\n(Full Check Enabled)" : "")),
                //We can get the GridPane via the parent of the given TabPane
                (GridPane) tabPane.getParent(),
                tabPane,
                new FnCCat_ExcelExportOverviewData("A2L", a2LFile.getName(), a2LFile.getAbsolutePath()));

        // The tab is shown and selected before the dialog closes and the task starts.
        tabPane.getTabs().add(tab);
        tabPane.getSelectionModel().select(tab);

        ((Stage) runCheckButton.getScene().getWindow()).close();
        // The PST ID passed here is null when the optional check was not ticked.
        FnCCat_TaskManager.getInstance().startTaskByA2L(tab, a2LFile, checkBoxAutoGatherData.isSelected(), optionalPst);
    }
}
