/*
 * Runs a dialog that looks up an RQ1 user by short name or by full name, shows the matched full
 * name, and hands the match back only after the user confirms. initialize links the two check
 * boxes so that ticking one unticks the other and changes the prompt. It also ties each button's
 * enabled state to a text field being non-empty. validateUserPressed fills newUser and the result
 * field; applyAndClosePressed copies newUser into returnNewUser and closes the stage, after which
 * the caller reads it through getNewUser.
 */
package frontend;

import DataModel.Rq1.Records.DmRq1User;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class FnCCat_ValidateRq1UserWindowController implements Initializable
{
    @FXML
    private Button btnValidateUser;
    @FXML
    private Button btnApplyClose;
    @FXML
    private TextField textfieldSearchUser;
    @FXML
    private TextField textfieldFoundUser;
    @FXML
    private Label labelSearchMethod;
    @FXML
    private Label labelSearchStatus;
    @FXML
    private Label labelValidation;
    @FXML
    private CheckBox cbUserShortName;
    @FXML
    private CheckBox cbUserFullname;
    private DmRq1User newUser = null;
    /**
     * Stays null unless Apply is pressed, so if the window is closed any other way, getNewUser
     * returns null.
     */
    private DmRq1User returnNewUser = null;

    private final String SEARCH_BY_USER_SHORT_NAME = "Please enter the User Short Name:";
    private final String SEARCH_BY_USER_FULLNAME = "Please enter the User Fullname:";
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        cbUserShortName.setSelected(true);
        cbUserFullname.setSelected(false);
        textfieldFoundUser.setEditable(false);
        labelSearchMethod.setText(SEARCH_BY_USER_SHORT_NAME);
        labelSearchStatus.setText("Validated User Fullname");
        labelValidation.setText("");

        // Unticking a box does nothing here, so both boxes can end up unticked; validation then
        // matches neither branch and reports failure.
        cbUserShortName.selectedProperty().addListener((observable,oldValue,newValue) ->
        {
            if (newValue)
            {
                cbUserFullname.setSelected(false);
                labelSearchMethod.setText(SEARCH_BY_USER_SHORT_NAME);
            }
        });

        cbUserFullname.selectedProperty().addListener((observable,oldValue,newValue) ->
        {
            if (newValue)
            {
                cbUserShortName.setSelected(false);
                labelSearchMethod.setText(SEARCH_BY_USER_FULLNAME);
            }
        });

        // Apply stays disabled until a validation writes a full name; a failed validation writes
        // null, which the binding counts as empty, so Apply is disabled again.
        btnApplyClose.disableProperty().bind(textfieldFoundUser.textProperty().isEmpty());
        btnValidateUser.disableProperty().bind(textfieldSearchUser.textProperty().isEmpty());
    }

    @FXML
    public void validateUserPressed(ActionEvent event)
    {
        newUser = null;

        if (cbUserShortName.isSelected() && !cbUserFullname.isSelected())
        {   // search by user shortname
            // Short names are lowercased before the login-name lookup, so "ABC" and "abc" find the
            // same user.
            String newAssignee = textfieldSearchUser.getText().toLowerCase();

            newUser = DmRq1User.getUserByLoginName(newAssignee);
        }
        else if (!cbUserShortName.isSelected() && cbUserFullname.isSelected())
        {   // search by fullname
            String newAssignee = textfieldSearchUser.getText();

            List<DmRq1User> activeRq1UserList = DmRq1User.getAllActiveUser();

            // The loop does not stop at a match, so if several active users share a full name, the
            // last one in the list wins; the comparison is exact and case-sensitive.
            for (DmRq1User rq1User : activeRq1UserList)
            {
                if (rq1User.FULLNAME.getValueAsText().equals(newAssignee))
                {
                    newUser = rq1User;
                }
            }
        }

        if (newUser != null)
        {
            textfieldFoundUser.setText(newUser.FULLNAME.getValueAsText());

            labelValidation.setText("✔ Validatiation succesfull");
            labelValidation.setTextFill(Color.MEDIUMSEAGREEN);
        }
        else
        {
            textfieldFoundUser.setText(null);

            labelValidation.setText("✘ Validatiation failed");
            labelValidation.setTextFill(Color.RED);
        }
    }

    @FXML
    public void applyAndClosePressed(ActionEvent event)
    {
        returnNewUser = newUser;
        ((Stage)btnApplyClose.getScene().getWindow()).close();
    }

    public DmRq1User getNewUser()
    {
        return returnNewUser;
    }
}
