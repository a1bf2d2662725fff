/*
 * Shows a modal information dialog whose content is a vertical box holding an optional bold
 * header, an optional bold sub-header and an optional read-only, wrapping text area for a result
 * log. The constructor builds all three controls every time but adds only those whose argument is
 * non-null, in a fixed order. setResultLogText can fill in or replace the log later and adds the
 * text area to the box if it was left out.
 */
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
 * An {@link Alert} for displaying the result of 'Mail/Workitem' creation.
 * 
 */
@SuppressWarnings("restriction")
public class FnCCat_WorkitemCreationResultAlert extends Alert {
	
	/**
	 * Kept as fields so setResultLogText can reach the text area and the box after construction,
	 * even when the text area was not added initially.
	 */
	private final VBox contentBox;
	private final Label headerLabel;
	private final Label resultLogHeaderLabel;
	private final TextArea resultLogTextArea;
	

	public FnCCat_WorkitemCreationResultAlert(String title, String header, String resultLogHeader, String resultLogText) {
		super(AlertType.INFORMATION);
		this.setTitle(title);
		// Clearing the standard header text and graphic leaves the content box as the only visible
		// content, without the default information icon.
		this.setHeaderText(null);
		this.getDialogPane().setMaxWidth(600);
		this.getDialogPane().setPrefHeight(400);
		this.setGraphic(null);
		this.initModality(Modality.APPLICATION_MODAL);
		// The dialog pane already sits in a scene with its own window here, which is why the cast
		// to Stage works for setting the window icon.
		Stage stage = (Stage) this.getDialogPane().getScene().getWindow();
		stage.getIcons().add(new Image("resources/cat.png"));
		
		// header Label
		this.headerLabel = new Label(header);
		this.headerLabel.setFont(Font.font(this.headerLabel.getFont().getFamily(), FontWeight.BOLD, 25));
		this.headerLabel.setAlignment(Pos.CENTER);
		
		// resultLog Header Label
		this.resultLogHeaderLabel = new Label(resultLogHeader);
		this.resultLogHeaderLabel.setFont(Font.font(this.resultLogHeaderLabel.getFont().getFamily(), FontWeight.BOLD, 20));
		this.resultLogHeaderLabel.setAlignment(Pos.CENTER);
		
		// resultLog TextArea
		this.resultLogTextArea = new TextArea(resultLogText);
		this.resultLogTextArea.setFont(Font.font(resultLogTextArea.getFont().getFamily(), FontPosture.REGULAR, 14));
		this.resultLogTextArea.setEditable(false);
		// Empty background and border make the read-only log look like plain text rather than an
		// input field.
		this.resultLogTextArea.setBackground(Background.EMPTY);
		this.resultLogTextArea.setBorder(Border.EMPTY);
		this.resultLogTextArea.setMaxHeight(425);
		this.resultLogTextArea.setMaxWidth(600);
		this.resultLogTextArea.setWrapText(true);
		
		// main VBox which holds all the content elements
		this.contentBox = new VBox();
		this.contentBox.setMaxWidth(450);
		this.contentBox.setPrefHeight(450);
		this.contentBox.setAlignment(Pos.CENTER);
		
		// add the content elements to the VBox
		if(header != null) {
			this.contentBox.getChildren().add(this.headerLabel);
		}
		if(resultLogHeader != null) {
			this.contentBox.getChildren().add(this.resultLogHeaderLabel);
		}
		if(resultLogText != null) {
			this.contentBox.getChildren().add(this.resultLogTextArea);
		}
		
		// set the content of this Alert
		this.getDialogPane().setContent(this.contentBox);
	}

	
	/**
	 * Replaces the log text whether or not the constructor added the text area.
	 */
	public void setResultLogText(String text) {
		this.resultLogTextArea.setText(text);
		
		// make sure the resultLogTextArea is contained in the contentBox
		if(!this.contentBox.getChildren().contains(this.resultLogTextArea)) {
			this.contentBox.getChildren().add(this.resultLogTextArea);
		}
	}
}
