package frontend.util;

import dataobjects.FnCCat_ExcelExportOverviewData;
import dataobjects.FnCCat_RowData;

import frontend.FnCCat_MainWindowController;

import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

/**
 * FnCCat_CustomTab
 * <p>
 * This Class is used as a modified version of the JavaFX Tab.
 * Standard Elements in here are stuff for the editing of the
 * Tab icon, its contents and the initialized state.
 */

public class FnCCat_CustomTab extends Tab {

    /*
    Basic Elements of the Tab
     */
    private boolean firstDisplay;
    private final List<String> searchQuery;
    private final ObservableList<FnCCat_RowData> tableData;
    /**
     * The lists form a chain: tableData feeds textFilteredList (text field filter), which feeds
     * boxFilteredList (combo box filter). A row is visible only if it passes both filters.
     */
    private final FilteredList<FnCCat_RowData> textFilteredList;
    private final FilteredList<FnCCat_RowData> boxFilteredList;

    /*
    Elements for the Tab-Header
     */
    private final Circle headerGraphic;
    private final ProgressIndicator headerIndicator;

    /*
    Elements for the Tabs Content
     */
    private final VBox contentGraphic;
    private final Label contentSearchQuery;
    private final TableView<FnCCat_RowData> contentTable;
    private final HBox contentFilterBar;
    private final TextField contentFilterTextField;
    private final ComboBox<FnCCat_CustomComboBoxElement> contentFilterChoiceBox;
    private final ProgressIndicator contentIndicator;
    private final Label contentLabel;
    private final Label progressLabel;
    private final Button resultButton;
    /**
     * Starts empty so that showResultAlert does nothing until a result or error has been set.
     */
    private String resultContent;

    /*
    Result Alert
     */
    private FnCCat_CustomCopyableAlert resultAlert;

    /*
    Other used elements
     */
    private FnCCat_MainWindowController mainWindowController;
    private final String header;
    private int maxNumberOfFCs;
    private String a2lOptionalPst;
    private FnCCat_ExcelExportOverviewData excelExportOverViewData;

    /*
    Working Thread
     */
    private Thread thread;

    /*
    public available int for the progress
     */
    public int fcProgress;

    /**
     * Constructor to build a Tab with the basic elements.
     *
     * @param name           Tab name
     * @param searchQuery    Search query of the check
     * @param rootPane       root Pane of the Window
     * @param tabPane        TabPane of the Window
     * @param ExcelExportOverViewData Excel export overview data
     */
    public FnCCat_CustomTab(String name, List<String> searchQuery, Pane rootPane, TabPane tabPane, FnCCat_ExcelExportOverviewData ExcelExportOverViewData) {
        //default constructor
        super(name);

        //private fields
        this.header = name;
        this.searchQuery = searchQuery;
        this.excelExportOverViewData = ExcelExportOverViewData;

        //getting the controller instance
        this.mainWindowController = FnCCat_MainWindowController.getInstance();

        //for lateInitialization
        firstDisplay = true;

        //initializing the header icon elements
        headerGraphic = new Circle(7);
        // A value of -1 makes the spinner indeterminate. It stays in the tab header until a result
        // replaces it with headerGraphic.
        headerIndicator = new ProgressIndicator(-1);
        headerIndicator.setPrefSize(18, 18);
        this.setGraphic(headerIndicator);

        //setting the tooltip for the whole search Query in the tab header
        StringBuilder builder = new StringBuilder();
        // One query entry per line. This text is reused as the tooltip for the content label.
        searchQuery.forEach(s -> builder.append((builder.length() == 0) ? "" : "\n")
                .append(s));
        this.setTooltip(new Tooltip(builder.toString()));

        //initializing the parent content
        contentGraphic = new VBox();
        contentGraphic.setSpacing(10);
        contentGraphic.setAlignment(Pos.CENTER);

        //checking if the content label must show all strings of the query
        int maxLines = 4;
        // Fewer than four entries are shown in full. Otherwise the first four are shown followed
        // by "(...)", so six entries show entries 1 to 4, and exactly four entries also get
        // "(...)".
        if (searchQuery.size() < maxLines) {
            //just creating the content label
            contentSearchQuery = new Label("FnCCat-Check:\n" + builder.toString());
        } else {
            //building the search query label
            StringBuilder searchQueryShort = new StringBuilder();
            for (int i = 0; i < maxLines; i++) {

                searchQueryShort.append(searchQuery.get(i));
                // No newline after the last shown entry, because "\n(...)" supplies its own.
                if ((i + 1) < maxLines) searchQueryShort.append("\n");
            }
            searchQueryShort.append("\n(...)");

            contentSearchQuery = new Label("FnCCat-Check:\n" + searchQueryShort.toString());
        }
        contentSearchQuery.setFont(new Font(20));
        contentSearchQuery.setTooltip(new Tooltip(builder.toString()));
        contentSearchQuery.setTextAlignment(TextAlignment.CENTER);

        //initializing the other content elements
        contentFilterBar = new HBox(5);
        contentFilterBar.setAlignment(Pos.CENTER_LEFT);
        contentFilterBar.setPadding(new Insets(0, 5, 0, 5));
        contentLabel = new Label("Preparing FCs for Check...");
        contentLabel.setFont(new Font(20));
        contentLabel.setAlignment(Pos.CENTER);

        //initializing the stack pane for the progress elements
        StackPane loadingProgressPane = new StackPane();
        loadingProgressPane.setAlignment(Pos.CENTER);

        //initializing elements of the loadProgressStackPane
        contentIndicator = new ProgressIndicator(-1);
        contentIndicator.setPrefWidth(180);
        contentIndicator.setPrefHeight(180);
        progressLabel = new Label();
        progressLabel.setFont(new Font(20));
        progressLabel.setAlignment(Pos.CENTER);

        //adding the elements to the progress stack pane
        loadingProgressPane.getChildren().setAll(contentIndicator, progressLabel);

        //setting the content for the loading screen
        contentGraphic.getChildren().addAll(contentSearchQuery, loadingProgressPane, contentLabel);

        //initializing the table for the functions
        tableData = FXCollections.observableArrayList();
        textFilteredList = new FilteredList<>(tableData, f -> true);
        boxFilteredList = new FilteredList<>(textFilteredList, f -> true);
        contentTable = FnCCat_FrontendElementBuilder.buildTable(rootPane, tableData);
        // The table shows the end of the filter chain, so the counter listener below reports the
        // filtered row count.
        contentTable.setItems(boxFilteredList);

        //add a listener to the table to set the element counter label of the main window
        contentTable.getItems().addListener((ListChangeListener<Object>) c -> mainWindowController.setElementCounterLabel(contentTable.getItems().size()));

        //initializing the table filter stuff
        //textfield
        contentFilterTextField = FnCCat_FrontendElementBuilder.buildFilterTextField(contentFilterBar, textFilteredList, contentTable);

        //combobox
        contentFilterChoiceBox = FnCCat_FrontendElementBuilder.buildComboBox(contentFilterBar, boxFilteredList, (header.contains("Tracking")));

        //initializing the result button
        resultButton = new Button();
        // The handler never reads the event, which lets showResultAlert invoke it with null.
        resultButton.setOnMouseClicked(event -> {
            //setting the alert stuff
            resultAlert.setResultLogText(resultContent);

            //showing the alert
            resultAlert.showAndWait();
        });
        resultButton.setTooltip(new Tooltip("Check Information"));
        resultContent = "";
        // Empty strings rather than null keep all five elements in the alert. The faulty query
        // area starts disabled because its text is empty.
        resultAlert = new FnCCat_CustomCopyableAlert("Check Summary",
                "Check Summary",
                "Faulty Request(s)",
                "",
                "Result Log",
                "");

        //initializing the ColumnBox
        ComboBox<FnCCat_CustomBoxColumnElement> columnBox = FnCCat_FrontendElementBuilder.buildColumnBox(contentFilterBar, contentTable, contentFilterTextField);

        //adding the elements to the filter bar
        contentFilterBar.getChildren().setAll(resultButton, contentFilterTextField, contentFilterChoiceBox, columnBox);

        //setting the loading screen
        this.setContent(contentGraphic);

        //setting onClose request, which interrupts the working thread
        this.setOnCloseRequest(event -> {
            // Requires setThread to have been called first. The interrupt only signals the worker
            // and does not wait for it to stop.
            thread.interrupt();
            tabPane.getTabs().remove(this);
        });

        //initializing the context menu of the tab
        this.setContextMenu(FnCCat_FrontendElementBuilder.buildContextMenuForTab(tabPane, this));
    }

    /**
     * Method to set the thread, to make the thread
     * interrupted, when the tab is closing
     *
     * @param thread working thread
     */
    public void setThread(Thread thread) {
        // Stored only so that the close handler can interrupt it.
        this.thread = thread;
    }

    /**
     * Standard Getter to get the Table
     * used to store data
     *
     * @return TableView
     */
    public TableView<FnCCat_RowData> getTable() {
        return contentTable;
    }

    /**
     * Method to set Table Items
     *
     * @param resultList List containing the function of the Check
     */
    public void setTableItems(List<FnCCat_RowData> resultList) {

        //first Platform Run is necessary since we have to modify UI content
        Platform.runLater(() -> {

            //updating the content of the table
            tableData.setAll(FXCollections.observableArrayList(resultList));

            //updating header content
            headerGraphic.setFill(Color.LIGHTGREEN);
            resultButton.setGraphic(new ImageView(
                    new Image("/com/sun/javafx/scene/control/skin/modena/dialog-information.png", 25, 25, true, false)
            ));
            // The shadow colour matches the status: green here, orange for partial errors, red for
            // failure.
            resultButton.setStyle("-fx-effect: dropshadow(gaussian, LIGHTGREEN, 12, 0.3, 0, 0);");

            //creating result content
            StringBuilder builder = new StringBuilder();
            // Runs inside runLater because the tab is filled from the worker thread.
            for (String s : searchQuery) {
                //for a2l checks
                if (header.toLowerCase().contains("a2l")) {
                    // For headers containing "a2l" in any case, every query entry adds the same
                    // line naming the header text after the first ": ". For example, "A2L: x.a2l"
                    // with three entries gives three identical lines. The header must contain ":
                    // ", otherwise index 1 does not exist.
                    builder.append((builder.toString().isEmpty()) ? "" : "\n")
                            .append("Check for ")
                            .append(header.split(": ")[1])
                            .append(" was successful.");
                    //for other checks
                } else {
                    builder.append((builder.toString().isEmpty()) ? "" : "\n")
                            .append("Check for ")
                            .append(s)
                            .append(" was successful.");
                }
            }

            //setting the result content
            resultContent = builder.toString();

            // Replaces the spinner in the tab header with the status circle.
            this.setGraphic(headerGraphic);
            this.setStyle("-fx-background-color: rgb(229,255,204);");

            //adding all elements to the content graphic
            contentGraphic.setSpacing(5);
            contentGraphic.setPadding(new Insets(5, 0, 0, 0));
            // Swaps the loading screen for the filter bar and table.
            contentGraphic.getChildren().setAll(contentFilterBar, contentTable);

            // Results are now on screen, so the tab no longer counts as awaiting its first
            // display.
            firstDisplay = false;

            //showing the element count, if tab is focused
            if (this.isSelected()) setElementCounter();
        });

        //enabling all buttons dependent from the table content
        this.getContextMenu().getItems().forEach(menuItem -> {

            //ignoring the separator
            if (!(menuItem instanceof SeparatorMenuItem)) {

                //enabling export to Excel since these are now available
                if (menuItem.getText().toLowerCase().contains("excel")) menuItem.setDisable(false);

                //enabling mail send since we have now results
                if (menuItem.getText().toLowerCase().contains("mail")) menuItem.setDisable(false);
            }
        });

    }

    /**
     * Method to set Errors when a check was finished with some of the elements not found
     *
     * @param errorContent String containing the error content
     */
    public void setFinishedWithErrors(String errorContent, int numberOfFCs) {
        Platform.runLater(() -> {

            //creating the circle with the warning sign
            resultButton.setGraphic(new ImageView(
                    new Image("/com/sun/javafx/scene/control/skin/modena/dialog-warning.png", 25, 25, true, false)
            ));
            resultButton.setStyle("-fx-effect: dropshadow(gaussian, ORANGE, 12, 0.3, 0, 0);");

            //setting the result log content
            //only showing successful options
            StringBuilder builder = new StringBuilder();
            // An entry counts as successful only if errorContent does not contain it as a
            // substring. "FC1" is therefore treated as failed when errorContent mentions "FC10".
            for (String s : searchQuery) {
                //only adding the success messages
                if (!errorContent.contains(s)) {
                    builder
                            .append((builder.toString().isEmpty()) ? "" : "\n")
                            .append("Check for " + s + " was successful.");
                }
            }

            //appending the not found stuff
            builder
                    .append((builder.toString().isEmpty()) ? "" : "\n")
                    .append(errorContent);

            //result content
            resultContent = builder.toString();

            //setting the different color
            headerGraphic.setFill(Color.ORANGE);
            // Only the status changes here; the loading screen stays in place.
            this.setGraphic(headerGraphic);
            this.setStyle("-fx-background-color: rgb(255,229,204);");

            //now we can display data
            firstDisplay = true;

            //showing the result dialog if the tab is focused
            if (this.isSelected()) showResultAlert();
        });
    }

    /**
     * Method to set Errors
     *
     * @param errorContent String containing the error content
     */
    public void setErrorContent(String errorContent, int numberOfFCs) {
        Platform.runLater(() -> {

            //creating the circle with the cross
            headerGraphic.setFill(Color.RED);
            resultButton.setGraphic(new ImageView(
                    new Image("/com/sun/javafx/scene/control/skin/modena/dialog-error.png", 25, 25, true, true)
            ));
            resultButton.setStyle("-fx-effect: dropshadow(gaussian, RED, 12, 0.3, 0, 0);");

            //setting the result log content
            resultContent = errorContent;
            this.setGraphic(headerGraphic);
            this.setStyle("-fx-background-color: rgb(255,204,204);");

            //setting that the search could not continue, due to a failure
            contentIndicator.setVisible(false);
            // The progress view is dropped and replaced by the alert's content box, filled with
            // the error log and the extracted IDs.
            contentGraphic.getChildren().clear();
            resultAlert.setResultLogText(errorContent);
            // A node has only one parent, so adding the box here moves it out of the dialog pane's
            // layout.
            contentGraphic.getChildren().add(resultAlert.getDialogPane().getContent());
            contentGraphic.setAlignment(Pos.CENTER);

            firstDisplay = false;
        });
    }

    /**
     * Method to set the tab name.
     *
     * @param name String
     */
    public void setTabName(String name) {
        // Wrapped in runLater so that it can be called from the worker thread.
        Platform.runLater(() -> this.setText(name));
    }

    /**
     * Method to set the maximum number of FCs
     *
     * @param maxNumberOfFCs Integer
     */
    public void setMaxNumberOfFCs(int maxNumberOfFCs) {
        this.maxNumberOfFCs = maxNumberOfFCs;
    }

    /**
     * Method to update the Label for the tab content.
     *
     * @param contentText String
     */
    public void setContentText(String contentText) {
        // No runLater here, so callers must already be on the JavaFX thread.
        contentLabel.setText(contentText);
    }

    /**
     * Method to update Progress Label
     * we have a counter in this method, to give the user more information about how much FCs already
     * have been processed
     */
    public void updateProgress() {
        // Increments before display, so the first call shows "1 / max". maxNumberOfFCs is 0 until
        // setMaxNumberOfFCs is called.
        fcProgress++;

        //updating the progress label
        progressLabel.setText(fcProgress + " / " + maxNumberOfFCs);
    }

    /**
     * Standard Getter to get the filter textField of the tab
     *
     * @return TextField
     */
    public TextField getContentFilterText() {
        return contentFilterTextField;
    }

    /**
     * Standard Getter to get the filter ComboBox of the tab
     *
     * @return ComboBox
     */
    public ComboBox<FnCCat_CustomComboBoxElement> getContentFilterBox() {
        return contentFilterChoiceBox;
    }

    /**
     * Standard Getter to get if it is the first display.
     *
     * @return boolean
     */
    public boolean firstDisplay() {
        return firstDisplay;
    }

    /**
     * Method to show the Alert if the check has some result content
     */
    public void showResultAlert() {

        //only showing if check has logged some content
        if (!resultContent.isEmpty()) {
            // Cleared before opening, so the flag already reads false while showAndWait blocks.
            firstDisplay = false;

            //opening the alert
            resultButton.getOnMouseClicked().handle(null);
        }
    }

    /**
     * Method to set the label of the counter in the main window.
     * Depending on the content of the table, the number of FCs will be updated.
     */
    public void setElementCounter() {

        //giving out the maxSize of the table for the maxElementCounter (the filtered list doesnt give this information)
        mainWindowController.setMaxElementCounter(tableData.size());

        //setting size of the filtered list
        mainWindowController.setElementCounterLabel(boxFilteredList.size());
    }

    /**
     * Method to check if any Filter is really activated.
     *
     * @return boolean
     */
    public boolean isFilterActive() {
        //On two cases we assume that a filter is active
        return !getContentFilterText().getText().isEmpty()                      //1. TextField is not empty (Input)
                || !getContentFilterBox().getItems().get(0).isActive();         //2. first ComboBox item is not active
    }

    /**
     * Standard Getter to get SearchQuery
     *
     * @return search query
     */
    public List<String> getSearchQuery() {
        // Returns the list given to the constructor, not a copy.
        return searchQuery;
    }

    /**
     * Method to set the PST section of the A2L used for checks.
     *
     * @param pstSection String
     */
    public void setA2lOptionalPst(String pstSection) {
        a2lOptionalPst = pstSection;
    }

    /**
     * Standard Getter to get the PST section of the A2L used for checks.
     *
     * @return pstSection
     */
    public String getA2lOptionalPst() {
        return a2lOptionalPst;
    }

    /**
     * Getter to return the ExcelExport Data
     * @return The ExcelExport data used for creation of the Tab
     */
    public FnCCat_ExcelExportOverviewData getExcelExportOverViewData() {
        return excelExportOverViewData;
    }
}
