/*
 * Builds a modal login dialog that collects a username, password, database and project, and
 * records whether the application should keep running once it closes. The constructor stacks
 * optional header and message labels, four labelled input rows, an error label and a login button
 * in one vertical box. Listeners on the inputs add or remove a reddish drop-shadow as fields
 * become empty or filled. The login handler checks all four inputs and, only when none is empty,
 * clears closeApp and closes the dialog; callers then read the choices through the getters and ask
 * shouldCloseApp whether to exit.
 */
package frontend.util;

import EvleVik.LoginCustomizer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class FnCCat_ProjectSelectionAlert extends Alert {

	private final VBox content;
	private final Label headerLabel;
	private final Label contentLabel;
	private final Label contentFCLabel;
	private final Button loginButton;

	private final ComboBox<String> projectChooser;
	private final ComboBox<String> databaseChooser;
	private final TextField userNameTextfield;
	private final PasswordField pwNameField;
	/**
	 * Starts true, so closing the dialog any way other than a valid login reports that the
	 * application should exit; only the login handler and setCloseApp change it.
	 */
	private boolean closeApp = true;

	/**
	 * Width is fixed at 350 and height comes from the caller; centerPaneVisible is not read. A
	 * null headerText or contentText leaves that label out of the box and hidden.
	 */
	public FnCCat_ProjectSelectionAlert(AlertType alertType, double height, boolean undecored, String title, String headerText, boolean centerPaneVisible, String contentText) {
		super(alertType);

		setTitle(title);
		setHeaderText(null);
		getDialogPane().setPrefWidth(350);
		getDialogPane().setPrefHeight(height);
		setGraphic(null);
		initModality(Modality.APPLICATION_MODAL);
		closeApp = true;

		content = new VBox(10);
		content.setPrefWidth(Double.MAX_VALUE);
		content.setPrefHeight(Double.MAX_VALUE);
		content.setAlignment(Pos.CENTER);

		headerLabel = new Label(headerText);
		headerLabel.setFont(Font.font(headerLabel.getFont().getFamily(), FontWeight.BOLD, 25));
		headerLabel.setAlignment(Pos.CENTER);

		contentLabel = new Label(contentText);
		contentLabel.setFont(Font.font(contentLabel.getFont().getFamily(), FontWeight.NORMAL, 18));
		contentLabel.setAlignment(Pos.CENTER_LEFT);
		contentLabel.setTextAlignment(TextAlignment.CENTER);

		contentFCLabel = new Label();
		// Keeps the extra label in the box only while it has text. An empty string removes it, and
		// non-empty text appends it after whatever children exist at that moment, so its position
		// depends on when setFcLabel is first called.
		contentFCLabel.textProperty().addListener(observable -> {
			if (contentFCLabel.getText().isEmpty()) {
				if (content.getChildren().contains(contentFCLabel)) {
					content.getChildren().remove(contentFCLabel);
				}
			} else if (!content.getChildren().contains(contentFCLabel)) {
				content.getChildren().add(contentFCLabel);
			}
		});
		contentFCLabel.setFont(Font.font(contentLabel.getFont().getFamily(), FontWeight.NORMAL, 18));
		contentFCLabel.setAlignment(Pos.CENTER_LEFT);
		contentFCLabel.setTextAlignment(TextAlignment.CENTER);

		if (headerText != null) {
			content.getChildren().add(headerLabel);
		} else {
			headerLabel.setVisible(false);
		}
		if (contentText != null) {
			content.getChildren().add(contentLabel);
		} else {
			contentLabel.setVisible(false);
		}

		HBox userHbox = new HBox(5);
		userHbox.setAlignment(Pos.CENTER);
		Label userNameLabel = new Label("Username: ");
		this.userNameTextfield = new TextField();
		userHbox.getChildren().addAll(userNameLabel, userNameTextfield);

		// The username starts out filled with whatever getLoginName of a new LoginCustomizer
		// returns, which leaves the password as the usual field to type into.
		userNameTextfield.setText(new LoginCustomizer().getLoginName());

		// Emptying the field adds the highlight and any change to non-empty text removes it; the
		// contains check avoids setting the same style twice.
		userNameTextfield.textProperty().addListener((observable, oldValue, newValue) -> {
			if (!oldValue.equals(newValue) && !newValue.isEmpty()) {
				userNameTextfield.setStyle("");
			} else if (newValue.isEmpty()) {
				if (!userNameTextfield.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					userNameTextfield.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
			}
		});

		HBox pwHbox = new HBox(5);
		pwHbox.setAlignment(Pos.CENTER);
		Label pwNameLabel = new Label("Password: ");
		// Binding the label widths to the width of the username label makes the four captions one
		// column wide, so the input controls start at the same x position.
		pwNameLabel.prefWidthProperty().bind(userNameLabel.widthProperty());
		pwNameField = new PasswordField();
		pwNameField.textProperty().addListener((observable, oldValue, newValue) -> {
			if (!oldValue.equals(newValue) && !newValue.isEmpty()) {
				pwNameField.setStyle("");
			} else if (newValue.isEmpty()) {
				if (!pwNameField.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					pwNameField.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
			}
		});
		pwHbox.getChildren().addAll(pwNameLabel, pwNameField);

		HBox databaseHbox = new HBox(5);
		ObservableList<String> databaseOptions = FXCollections.observableArrayList("RQ1_PRODUCTIVE", "RQ1_APPROVAL", "RQ1_ACCEPTANCE");
		databaseChooser = new ComboBox<>(databaseOptions);
		// Both combo boxes follow the password field's width, so every input control has the same
		// width.
		databaseChooser.prefWidthProperty().bind(pwNameField.widthProperty());
		databaseChooser.setButtonCell(new ListCell<>());
		databaseChooser.getButtonCell().setStyle("-fx-alignment: center_left; -fx-font-weight: bold;");
		// The button cell is a plain ListCell, so this listener copies each newly selected item
		// into it as text, then clears or sets the highlight as the item is non-empty or empty.
		databaseChooser.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			databaseChooser.getButtonCell().setText(newValue);
			if (!newValue.isEmpty()) {
				databaseChooser.setStyle("");
			} else {
				if (!databaseChooser.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					databaseChooser.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
			}
		});
		// Selecting the first option after the listener is attached fires it once, so the closed
		// box shows that item and starts without a highlight.
		databaseChooser.getSelectionModel().select(databaseOptions.get(0));
		databaseHbox.setAlignment(Pos.CENTER);
		Label databaseNameLabel = new Label("Database: ");
		databaseNameLabel.prefWidthProperty().bind(pwNameLabel.widthProperty());
		databaseHbox.getChildren().addAll(databaseNameLabel, databaseChooser);

		HBox projectHbox = new HBox(5);
		ObservableList<String> options = FXCollections.observableArrayList("VW-PKW", "MAN");
		projectChooser = new ComboBox<>(options);
		projectChooser.prefWidthProperty().bind(pwNameField.widthProperty());
		projectChooser.setButtonCell(new ListCell<>());
		projectChooser.getButtonCell().setStyle("-fx-alignment: center_left; -fx-font-weight: bold;");
		projectChooser.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			projectChooser.getButtonCell().setText(newValue);
			if (!newValue.isEmpty()) {
				projectChooser.setStyle("");
			} else {
				if (!projectChooser.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					projectChooser.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
			}
		});
		projectChooser.getSelectionModel().select(options.get(0));
		projectHbox.setAlignment(Pos.CENTER);
		Label projectNameLabel = new Label("Project: ");
		projectNameLabel.prefWidthProperty().bind(pwNameLabel.widthProperty());
		projectHbox.getChildren().addAll(projectNameLabel, projectChooser);

		content.getChildren().addAll(userHbox, pwHbox, databaseHbox, projectHbox);

		Label errorLabel = new Label("Please fill all fields.");
		errorLabel.setAlignment(Pos.CENTER);
		errorLabel.setTextFill(Color.PALEVIOLETRED);
		errorLabel.setFont(Font.font(errorLabel.getFont().getFamily(), FontWeight.BOLD, 15));
		errorLabel.setVisible(false);

		loginButton = new Button("      Login      ");
		loginButton.setDefaultButton(true);
		loginButton.setFont(Font.font(loginButton.getFont().getFamily(), FontWeight.NORMAL, 15));
		// All four inputs are checked before deciding, so every empty one is marked at once. For
		// example, with only the password empty, just the password field gets the shadow, the
		// error label appears and the dialog stays open.
		loginButton.setOnAction(event -> {
			boolean faulty = false;
			if (userNameTextfield.getText().isEmpty()) {
				if (!userNameTextfield.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					userNameTextfield.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
				errorLabel.setVisible(true);
				faulty = true;
			}
			if (pwNameField.getText().isEmpty()) {
				if (!pwNameField.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					pwNameField.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
				errorLabel.setVisible(true);
				faulty = true;
			}
			if (databaseChooser.getSelectionModel().isEmpty()) {
				if (!databaseChooser.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					databaseChooser.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
				errorLabel.setVisible(true);
				faulty = true;
			}
			if (projectChooser.getSelectionModel().isEmpty()) {
				if (!projectChooser.getStyle().contains("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);")) {
					projectChooser.setStyle("-fx-effect: dropshadow(gaussian, PALEVIOLETRED, 12, 0.3, 0, 0);");
				}
				errorLabel.setVisible(true);
				faulty = true;
			}

			// On failure the handler returns before closeApp is changed, so a later close still
			// reports that the application should exit.
			if (faulty) {
				event.consume();
				return;
			}
			// a successful login keeps the application running
			closeApp = false;
			close();
		});

		content.getChildren().addAll(errorLabel, loginButton);

		// The dialog's window is cast to Stage so that the cat icon can be added to its icon list.
		Stage stage = (Stage) getDialogPane().getScene().getWindow();
		stage.getIcons().add(new Image("resources/cat.png"));

		// With undecored set, every existing child of the dialog pane is removed before the
		// content box is installed.
		if (undecored) {
			getDialogPane().getChildren().clear();
		}
		getDialogPane().setContent(content);

		pwNameField.requestFocus();


	}

	public void setHeaderLabel(String headerText){
		headerLabel.setText(headerText);
	}

	public void setFcLabel(String fcName) {
		contentFCLabel.setText(fcName);
	}

	/**
	 * Hiding removes the header from the box, and showing puts it back at index 0, so it always
	 * returns to the top.
	 */
	public void setHeaderLabelVisible(boolean visible){
		if(visible==false){
			if (content.getChildren().contains(headerLabel)){
				content.getChildren().remove(headerLabel);
			}
		}else {
			if (!content.getChildren().contains(headerLabel)){
				content.getChildren().add(0,headerLabel);
			}
		}
		headerLabel.setVisible(visible);
	}

	public void setContentLabel(String contentText){
		contentLabel.setText(contentText);
	}

	/**
	 * Unlike the header, a shown content label is appended at the end, so after construction it
	 * lands below the login button.
	 */
	public void setContentLabelVisible(boolean visible){
		if(visible==false){
			if (content.getChildren().contains(contentLabel)){
				content.getChildren().remove(contentLabel);
			}
		}else {
			if (!content.getChildren().contains(contentLabel)){
				content.getChildren().add(contentLabel);
			}
		}
		contentLabel.setVisible(visible);
	}
	
	/**
	 * Turns both message labels the error color and makes sure the login button is present; the
	 * inputs stay as they are.
	 */
	public void showError(String msg) {
		setContentLabel(msg);
		
		contentLabel.setTextFill(Color.PALEVIOLETRED);
		contentFCLabel.setTextFill(Color.PALEVIOLETRED);
		
		showOkButton();
	}

	public void setCloseApp(boolean closeApp) {
		this.closeApp = closeApp;
	}

	public boolean shouldCloseApp() {
		return closeApp;
	}

	/**
	 * Appends the button only when it is absent, so repeated calls never add it twice.
	 */
	public void showOkButton() {
		if (!content.getChildren().contains(loginButton)) {
			content.getChildren().add(loginButton);
		}
		
	}

	/**
	 * Only the two message labels take the new font; the header, inputs and button keep theirs.
	 */
	public void changeFont(Font font) {
		contentLabel.setFont(font);
		contentFCLabel.setFont(font);
		
	}

	public void changeHeight(int height) {
		getDialogPane().setPrefHeight(height);
	}
	
	
	/**
	 * Returns the current selection, or null when nothing is selected.
	 */
	public String getSelectedProject() {
		return projectChooser.getSelectionModel().getSelectedItem();
	}

	public String getSelectedDatabase() {
		return databaseChooser.getSelectionModel().getSelectedItem();
	}

	public String getUserName() {
		return userNameTextfield.getText();
	}

	/**
	 * Returns the password text exactly as typed.
	 */
	public String getPassword() {
		return pwNameField.getText();
	}


}
