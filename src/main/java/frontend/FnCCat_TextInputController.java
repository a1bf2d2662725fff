/*
 * Backs the text-input check window: initialize shows example formats and keeps the run button
 * disabled while the text area is empty. setTabPane must be called before a check runs, since
 * runCheckClicked adds its tab there. On a run, FnCCat_InputValidator splits the text into three
 * lists; if at least one FC or ID was found, a new FnCCat_CustomTab titled after the first entry
 * is added and selected and the lists go to FnCCat_TaskManager.
 */
package frontend;

import backend.FnCCat_TaskManager;

import exceptions.FnCCat_InvalidTextFormatException;
import exceptions.FnCCat_RQ1Exception;

import frontend.util.FnCCat_CustomTab;
import frontend.util.FnCCat_FrontendElementBuilder;
import frontend.util.FnCCat_InputValidator;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;

import org.apache.commons.collections4.list.TreeList;

public class FnCCat_TextInputController implements Initializable {
    
    @FXML
    public Label textFormats;
    
    @FXML
    public TextArea inputTextarea;
    
    @FXML
    public Button runCheckButton;
    
    /**
     * Set by the main window controller right after loading the FXML; its parent must be a
     * GridPane for the casts in runCheckClicked.
     */
    private TabPane tabPane;
    
    
    
    public void setTabPane(TabPane tabPane) {
        this.tabPane = tabPane;
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // add input formats to labels
        textFormats.setText("Valid Pattern Examples:\n" +
                            "\u2022 RQONE01192764\n" +
                            "\u2022 FC : NmAppl_Std / 450.5.0\n" +
                            "\u2022 FC-ARB : ComScl_Appl / 609.2.0\n" +
                            "\u2022 FCGEN : CBGEN / 366.0.0\n" +
                            "\u2022 SDOM : FC : BBSAFG / 2.44.0; 1\n" +
                            "\n" +
                            "Single- or Multi-Line Search Query:");
        
        inputTextarea.setPromptText("Search Query");
        
        // define binding
        BooleanBinding invalidInput = Bindings.createBooleanBinding(() -> inputTextarea.getText().isEmpty(), inputTextarea.textProperty());
        // Only empty text disables the button; whitespace-only text enables it and is left to the
        // validator.
        runCheckButton.disableProperty().bind(invalidInput);
    }
    
    @FXML
    public void runCheckClicked(ActionEvent e) throws FnCCat_RQ1Exception, IOException {
        // The validator fills these three lists in place.
        TreeList<String> listOfFcs = new TreeList<>();
        TreeList<String> listOfRq1Ids = new TreeList<>();
        TreeList<String> listOfShamefulInputs = new TreeList<>();
        try {
            FnCCat_InputValidator.validateAndCleanTextInput(inputTextarea.getText(), listOfFcs, listOfRq1Ids, listOfShamefulInputs);
        } catch (FnCCat_InvalidTextFormatException ex) {
            // A format error ends the run with an alert and no tab.
            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, ex.getMessage());
            return;
        }
        
        // add all fcs in correct representation and RQ1-IDs to list: (list is empty, if something was wrong with the text-input)
        FnCCat_CustomTab tab = null;
        // Combined query for the tab: FCs first, then IDs.
        List<String> searchQuery = new TreeList<>();
        searchQuery.addAll(listOfFcs);
        searchQuery.addAll(listOfRq1Ids);
        // The title uses the first FC if any, else the first ID, and adds " (...)" for more than
        // one entry, e.g. two IDs give "Text-Input: <first ID> (...)". With no FC and no ID the
        // tab stays null and nothing starts, even if the third list has entries.
        if(listOfFcs.size() + listOfRq1Ids.size() == 1) {
            if(listOfFcs.isEmpty()) {
                tab = new FnCCat_CustomTab("Text-Input: " + listOfRq1Ids.get(0), searchQuery, (GridPane) tabPane.getParent(), tabPane, null);
            } else {
                tab = new FnCCat_CustomTab("Text-Input: " + listOfFcs.get(0), searchQuery, (GridPane) tabPane.getParent(), tabPane, null);
            }
        } else if(listOfFcs.size() + listOfRq1Ids.size() > 1) {
            if(listOfFcs.isEmpty()) {
                tab = new FnCCat_CustomTab("Text-Input: " + listOfRq1Ids.get(0) + " (...)", searchQuery, (GridPane) tabPane.getParent(), tabPane, null);
            } else {
                tab = new FnCCat_CustomTab("Text-Input: " + listOfFcs.get(0) + " (...)", searchQuery, (GridPane) tabPane.getParent(), tabPane, null);
            }
        }
        
        if(tab != null) {
            tabPane.getTabs().add(tab);

            tabPane.getSelectionModel().select(tab);

            // The task receives the three separate lists, not the combined query.
            FnCCat_TaskManager.getInstance().startTaskByTextinput(tab, listOfFcs, listOfRq1Ids, listOfShamefulInputs);
        }
    }
}
