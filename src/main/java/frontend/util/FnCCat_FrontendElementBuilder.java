/*
 * Builds the JavaFX widgets for a results view: a table of FnCCat_RowData rows with per-row
 * context menus and colour/border styling, a text filter and two check-list combo boxes that set
 * predicates on a FilteredList, and a per-tab context menu whose actions start background jobs.
 * Long-running actions hand a FnCCat_CustomAlert to FnCCat_TaskManager and then call showAndWait
 * on it, so each handler waits until that modal progress dialog is closed. The filter text field
 * and the column box work as a pair: toggling a column rewrites the field's text so that the text
 * predicate runs again against the new column visibility. Error dialogs all go through one lazily
 * created Alert that is kept in a static field and reused.
 */
package frontend.util;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1ElementInterface;
import DataModel.Rq1.Records.DmRq1Pst;

import MelleVex.Rq1RecordType;

import backend.FnCCat_TaskManager;

import dataobjects.FnCCat_MailElement;
import dataobjects.FnCCat_MailWorkitemCombinationElement;
import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_ColumnEnum;
import enumerations.FnCCat_ComboBoxCellTypeEnum;
import enumerations.FnCCat_CommentEnum;
import enumerations.FnCCat_TrackingEnum;

import frontend.FnCCat_EmailWindowController;
import frontend.FnCCat_EmailWorkitemCombinationWindowController;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.ComboBoxListCell;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Pair;

import launcher.FnCCat_ToolLauncher;

/**
 * Holds only static members; the one piece of mutable state is the shared error alert, so every
 * method can be called without an instance.
 */
public class FnCCat_FrontendElementBuilder {

    private final static Logger LOGGER = Logger.getLogger(FnCCat_FrontendElementBuilder.class.getName());

    /**
     * Created on the first buildErrorAlert call and reused after that; each call overwrites its
     * title, header and content before showing it.
     */
    private static Alert error_alert;

    /**
     * Creates eight columns, sizes the table from the pane, installs the cell and row factories,
     * and returns the table without items. The table's items are not set here. tableData is read
     * only by the row factory, which counts how many rows share an FC name when it picks a row
     * colour.
     */
    public static TableView<FnCCat_RowData> buildTable(Pane pane, ObservableList<FnCCat_RowData> tableData) {
        LOGGER.log(Level.INFO, "Building result table");
        TableView<FnCCat_RowData> resultTable = new TableView<>();
        // Multiple selection lets the copy actions in the row menu collect every selected row, and
        // it lets the menu switch to its multi-row form.
        resultTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        String selectedProject = null;
        //initialize all columns
        TableColumn<FnCCat_RowData, String> indexCol = new TableColumn<>("#");
        TableColumn<FnCCat_RowData, String> fcTitleCol = new TableColumn<>("FC - TITLE");
        TableColumn<FnCCat_RowData, LinkedList<FnCCat_CommentEnum>> commentCol = new TableColumn<>("COMMENT");
        TableColumn<FnCCat_RowData, String> bcTitleCol = new TableColumn<>("BC - NAME");
        // One project name is shortened for the column header; any other name is used unchanged.
        // If getSelectedProject returns null, Java string concatenation yields the header "IS null
        // REQUEST".
        if ("VW-PKW".equals(FnCCat_ToolLauncher.getSelectedProject())) {
            selectedProject = "VW";
        } else {
            selectedProject = FnCCat_ToolLauncher.getSelectedProject();
        }
        TableColumn<FnCCat_RowData, String> vwRequestCol = new TableColumn<>("IS " + selectedProject + " REQUEST");
        TableColumn<FnCCat_RowData, String> idCol = new TableColumn<>("RQ1 - ID");
        TableColumn<FnCCat_RowData, String> externalDescriptionStatusCol = new TableColumn<>("EXTERNAL DESCRIPTION STATUS");
        TableColumn<FnCCat_RowData, List<String>> workitemLifecyclestateCol = new TableColumn<>("BC WORKITEM");

        // The ID column starts hidden. The filter text field matches an ID only while this column
        // is visible, so IDs are ignored until the column box shows the column.
        idCol.setVisible(false);

        //add columns to table
        resultTable.getColumns().addAll(indexCol, idCol, fcTitleCol, commentCol, bcTitleCol, workitemLifecyclestateCol, vwRequestCol, externalDescriptionStatusCol);
        //set size properties

        resultTable.prefHeightProperty().bind(pane.heightProperty());
        // Binding both preferred dimensions to the pane makes the table follow the pane whenever
        // it is resized.
        resultTable.prefWidthProperty().bind(pane.widthProperty());

        // The maximum width trails the preferred width by 10 pixels. For example, a pane 800 wide
        // gives a preferred width of 800 and a maximum of 790.
        resultTable.maxWidthProperty().bind(resultTable.prefWidthProperty().subtract(10)); //set scrollbar-offset
        // The constrained policy spreads the available width over the visible columns, so hiding a
        // column widens the others and no horizontal scrollbar appears.
        resultTable.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        // Setting min and max to the same value pins the index column at 50 pixels, so the resize
        // policy only redistributes width among the other columns.
        indexCol.setMinWidth(50);
        indexCol.setMaxWidth(50);

        //disable column sorting
        resultTable.getColumns().forEach((col) -> {
            // Sorting is turned off because row order carries meaning. The index column shows the
            // display position, and the row borders compare each row with the next one by FC name.
            col.setSortable(false);
        });

        //TABLEVIEW CELL VALUE AND CELL FACTORY FOR INDEX_COLUMN TO DISPLAY THE ROW NUMBER
        indexCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty());
        // The value factory yields an empty property, so the cell ignores its item and prints
        // getIndex() + 1. The number therefore follows the row's display position, and the first
        // visible row shows "1" even after filtering.
        indexCol.setCellFactory((TableColumn<FnCCat_RowData, String> cell) -> new TableCell<FnCCat_RowData, String>() {

            @Override
            protected void updateItem(String item, boolean empty) {
                if (!empty) {
                    setText(Integer.toString(getIndex() + 1));
                } else {
                    setText("");
                }

            }

        });
        //TABLE VIEW CELL VALUE AND CELL FACTORY FOR FC_TITEL_COLUMN TO REMOVE NULL-VALUES
        fcTitleCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty(cell.getValue().getFcTitle()));
        // Null and empty titles both render as a blank cell, so the text "null" never appears.
        fcTitleCol.setCellFactory((TableColumn<FnCCat_RowData, String> cell) -> new TableCell<FnCCat_RowData, String>() {

            @Override
            protected void updateItem(String item, boolean empty) {
                if (!empty && item != null && !item.isEmpty()) {
                    setText(item);
                } else {
                    setText("");
                }

            }

        });
        //TABLEVIEW CELL VALUE AND CELL FACTORY FOR COMMENT_COLUMN SPAN MULTIPE LINES AND DISPLAY EACH COMMENT
        commentCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, LinkedList<FnCCat_CommentEnum>> cell) -> new ReadOnlyObjectWrapper<>(cell.getValue().getCommentList()));
        // Each comment becomes its own centred label stacked in a VBox, so one cell can span
        // several lines. GRAPHIC_ONLY hides the cell text so that only the stacked labels show.
        commentCol.setCellFactory((TableColumn<FnCCat_RowData, LinkedList<FnCCat_CommentEnum>> cell) -> new TableCell<FnCCat_RowData, LinkedList<FnCCat_CommentEnum>>() {

            @Override
            protected void updateItem(LinkedList<FnCCat_CommentEnum> item, boolean empty) {
                VBox lines = new VBox();
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                // A null list leaves the cell without a graphic. An empty list still installs an
                // empty VBox.
                if (item == null) {
                    setGraphic(null);
                } else {
                    LinkedList<Label> labels = new LinkedList<>();
                    item.forEach((comment) -> {
                        Label label = new Label(comment.toString());
                        VBox.setVgrow(label, Priority.ALWAYS);
                        label.setMaxWidth(Double.MAX_VALUE);
                        label.setAlignment(Pos.CENTER);
                        // The first group of comments gets red text and the second group gets bold
                        // text. Any comment not listed in the switch gets a plain label with no
                        // extra style class.
                        switch (comment) {
                            case NO_SF_TAG:
                            case NO_OBD_TAG:
                            case NO_OBD_CMNT:
                            case NO_EXHT_TAG:
                            case NO_EXHT_CMNT:
                            case NO_FNCCAT_DOCU:
                            case FNCCAT_DOCU_Check_ERROR:
                            case FNCCAT_DOCU_UPDATE_NECESSARY: {
                                label.getStyleClass().add("text_color_red");
                                break;
                            }
                            case NO_PRED_MAPPED:
                            case NOT_IN_RQ1:
                            case NO_VER_IN_A2L: {
                                label.getStyleClass().add("text_bold");
                                break;
                            }
                        }
                        labels.add(label);
                    });
                    lines.getChildren().addAll(labels);
                    setGraphic(lines);
                }
            }

        });
        bcTitleCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty(cell.getValue().getBcName()));
        // Produces three states from a nullable Boolean: null gives "not checked", true gives a
        // check mark and false gives a cross. isVWRequested is read twice, once for the null test
        // and once for the value.
        vwRequestCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty(cell.getValue().isVWRequested() == null ? "not checked" : (cell.getValue().isVWRequested() ? "\u2714" : "\u2718")));//Set tick mark according to a boolean
        idCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty(cell.getValue().getRq1ID()));

        //USE ROW FACTORY TO CREATE ROW SPECIFIC CONTEXT MENU 
        resultTable.setRowFactory((TableView<FnCCat_RowData> row) -> new TableRow<FnCCat_RowData>() {
            @Override
            protected void updateItem(FnCCat_RowData item, boolean empty) {
                // The super call must run first so that the row's item and empty flag are current
                // before the style classes and menu are rebuilt.
                super.updateItem(item, empty);
                if (!empty) {
                    // Rows are reused for different items, so the row is reset to its default
                    // style classes before new colour and border classes are added. Without this,
                    // classes from earlier items would build up on the row.
                    clearRowStyles(this);

                    // A new set of menu items is built on every non-empty update, and each handler
                    // captures the item from that update rather than reading the row's current
                    // item later.
                    MenuItem openInRQ1Item = new MenuItem("Open FC in RQ1");
                    openInRQ1Item.setOnAction((ActionEvent event) -> {
                        LOGGER.log(Level.INFO, "Opening {0} in RQ1.", item.getFcTitle());
                        // The alert is passed to the opener task before showAndWait is called, so
                        // the task is already running when the modal dialog blocks this handler.
                        FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Open FC in RQ1", true, "Opening RQ1 with");
                        customAlert.setFcLabel(item.getFcTitle());
                        customAlert.changeFont(Font.font(14));
                        customAlert.setGraphic(null);
                        customAlert.initStyle(StageStyle.UNDECORATED);
                        FnCCat_TaskManager.getInstance().startRQ1Opener(item.getFcTitle(), customAlert);
                        customAlert.showAndWait();
                    });
                    MenuItem openInIpe = new MenuItem("Open FC in IPE");
                    openInIpe.setOnAction((ActionEvent event) -> {
                        LOGGER.log(Level.INFO, "Opening {0} in IPE.", item.getFcTitle());
                        FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Open FC in IPE", true, "Opening IPE with");
                        customAlert.changeFont(Font.font(14));
                        customAlert.setFcLabel(item.getFcTitle());
                        customAlert.setGraphic(null);
                        customAlert.initStyle(StageStyle.UNDECORATED);
                        FnCCat_TaskManager.getInstance().startIpeOpener(item.getFcTitle(), customAlert);
                        customAlert.showAndWait();

                    });

                    MenuItem openWiInRQ1Item = new MenuItem("Open WI in RQ1");
                    openWiInRQ1Item.setOnAction((ActionEvent event) -> {
                        // The work item can be null. The log call guards the title lookup, and the
                        // action below does nothing unless a work item is present.
                        LOGGER.log(Level.INFO, "Opening {0} in RQ1.", item.getWORKITEM() != null ? item.getWORKITEM().getTitle() : null);
                        FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Open in RQ1", true, "Opening RQ1 with");
                        // Without a work item the alert is built but never shown, so the menu
                        // entry does nothing visible.
                        if (item.getWORKITEM() != null) {
                            customAlert.setFcLabel(item.getWORKITEM().getTitle());
                            customAlert.changeFont(Font.font(14));
                            customAlert.setGraphic(null);
                            customAlert.initStyle(StageStyle.UNDECORATED);
                            FnCCat_TaskManager.getInstance().startRQ1OpenerByIdAndType(item.getWORKITEM().getId(), Rq1RecordType.WORKITEM, customAlert);
                            customAlert.showAndWait();
                        }
                    });
                    MenuItem openWiInIpe = new MenuItem("Open WI in IPE");
                    openWiInIpe.setOnAction((ActionEvent event) -> {
                        LOGGER.log(Level.INFO, "Opening {0} in IPE.", item.getWORKITEM() != null ? item.getWORKITEM().getTitle() : null);
                        // The work-item opener here uses the same title and header text as the FC
                        // opener above.
                        FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Open FC in IPE", true, "Opening IPE with");
                        if (item.getWORKITEM() != null) {
                            customAlert.changeFont(Font.font(14));
                            customAlert.setFcLabel(item.getWORKITEM().getTitle());
                            customAlert.setGraphic(null);
                            customAlert.initStyle(StageStyle.UNDECORATED);
                            FnCCat_TaskManager.getInstance().startIpeOpenerByIdAndType(item.getWORKITEM().getId(), Rq1RecordType.WORKITEM, customAlert);
                            customAlert.showAndWait();
                        }
                    });
                    MenuItem copyRQ1Id = new MenuItem("Copy RQ1 - ID");
                    copyRQ1Id.setOnAction((ActionEvent event) -> {
                        StringBuilder ids = new StringBuilder();
                        // Uses every selected row, not only the row that was right-clicked, and
                        // puts a newline after each ID. For example, two selected rows with IDs A
                        // and B put "A\nB\n" on the clipboard.
                        for (FnCCat_RowData rows : resultTable.getSelectionModel().getSelectedItems()) {
                            ids.append(rows.getRq1ID()).append("\n");
                        }
                        ClipboardContent content = new ClipboardContent();
                        content.putString(ids.toString());
                        Clipboard.getSystemClipboard().setContent(content);
                        LOGGER.log(Level.INFO, "Copied {0} to Clipboard.", ids.toString());
                    });
                    // The enabled state follows only the right-clicked row's rq1Available
                    // property, even when other selected rows are copied as well.
                    copyRQ1Id.disableProperty().bind(item.rq1AvailableProperty().not());
                    MenuItem copyFcTitle = new MenuItem("Copy FC - Title");
                    copyFcTitle.setOnAction((ActionEvent event) -> {
                        StringBuilder titles = new StringBuilder();
                        for (FnCCat_RowData rows : resultTable.getSelectionModel().getSelectedItems()) {
                            titles.append(rows.getFcTitle()).append("\n");
                        }
                        ClipboardContent content = new ClipboardContent();
                        content.putString(titles.toString());
                        Clipboard.getSystemClipboard().setContent(content);
                        LOGGER.log(Level.INFO, "Copied {0} to Clipboard.", titles.toString());
                    });
                    // Data is gathered only when the row has no FC element yet. Otherwise a short
                    // notice says the FC is already updated.
                    MenuItem gatherEmptyFields = new MenuItem("Update Row");
                    gatherEmptyFields.setOnAction((ActionEvent event) -> {
                        LOGGER.log(Level.INFO, "Updating {0}.", item.getFcTitle());
                        if (item.getElementFc() == null) {
                            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Update Item", true, "Updating");
                            customAlert.changeFont(Font.font(14));
                            customAlert.setFcLabel(item.getFcTitle());
                            customAlert.setGraphic(null);
                            customAlert.initStyle(StageStyle.UNDECORATED);
                            FnCCat_TaskManager.getInstance().startGatheringData(item, customAlert);
                            customAlert.showAndWait();
                            // Redrawing after the progress dialog closes makes the table show the
                            // newly gathered fields.
                            resultTable.refresh();
                        } else {
                            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 100, false, "Update Row", null, false, "FC is already updated.");
                            customAlert.changeFont(Font.font(14));
                            customAlert.showAndWait();
                        }
                    });
                    // The entry stays disabled while the row's full-check property is true.
                    gatherEmptyFields.disableProperty().bind(item.getFullCheckProperty());
                    SeparatorMenuItem separatorMenuItem = new SeparatorMenuItem();
                    SeparatorMenuItem separatorMenuItem2 = new SeparatorMenuItem();
                    ContextMenu contextMenu = new ContextMenu(openInRQ1Item, openInIpe, openWiInRQ1Item, openWiInIpe, separatorMenuItem, gatherEmptyFields, separatorMenuItem2, copyRQ1Id, copyFcTitle);
                    // The binding, rather than a one-time assignment, removes the menu
                    // automatically once the row becomes empty. That matters because this branch
                    // only runs for non-empty rows.
                    contextMenuProperty().bind(
                            javafx.beans.binding.Bindings.when(emptyProperty())
                                    .then((ContextMenu) null)
                                    .otherwise(contextMenu));
                    // The menu layout is re-evaluated on every right-click. With two or more
                    // selected rows, the single-row open and update actions and their separators
                    // are hidden, and the copy entries switch to plural labels.
                    setOnContextMenuRequested((ContextMenuEvent event) -> {
                        if (resultTable.getSelectionModel().getSelectedItems().size() >= 2) {
                            openInRQ1Item.setVisible(false);
                            openInIpe.setVisible(false);
                            openWiInIpe.setVisible(false);
                            openWiInRQ1Item.setVisible(false);
                            separatorMenuItem.setVisible(false);
                            gatherEmptyFields.setVisible(false);
                            separatorMenuItem2.setVisible(false);
                            copyRQ1Id.setText("Copy RQ1 - ID(s)");
                            copyFcTitle.setText("Copy FC - Title(s)");
                        } else {
                            openInRQ1Item.setVisible(true);
                            openInIpe.setVisible(true);
                            openWiInIpe.setVisible(true);
                            openWiInRQ1Item.setVisible(true);
                            separatorMenuItem.setVisible(true);
                            gatherEmptyFields.setVisible(true);
                            separatorMenuItem2.setVisible(true);
                            copyRQ1Id.setText("Copy RQ1 - ID");
                            copyFcTitle.setText("Copy FC - Title");
                        }

                    });

                    //finaly add row color depending on comments
                    LinkedList<FnCCat_CommentEnum> comments = item.getCommentList();
                    // The colour checks run in priority order WHITE, RED, GREEN1, GREEN2, and the
                    // first set that shares a comment with the row wins. A row matching none of
                    // them is grey.
                    if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("WHITE")::contains)) {
                        this.getStyleClass().add("background_color_white");
                    } else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("RED")::contains)) {
                        this.getStyleClass().add("background_color_red");
                    } else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("GREEN1")::contains)) {
                        // GREEN1 rows are green only if their FC name appears at most once in
                        // tableData. Counting stops at 2. For example, an FC name found in three
                        // rows reaches counter 2, breaks, and the row is grey.
                        int counter = 0;
                        for (FnCCat_RowData row : tableData) {
                            if (row.getFCName().equals(item.getFCName())) {
                                counter++;
                            }
                            if (counter > 1) {
                                break;
                            }
                        }
                        if (counter <= 1) {
                            this.getStyleClass().add("background_color_green");
                        } else {
                            this.getStyleClass().add("background_color_grey");
                        }
                    } else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("GREEN2")::contains)) {
                        this.getStyleClass().add("background_color_green");
                    } else {
                        this.getStyleClass().add("background_color_grey");
                    }
                    // Borders come from the displayed items, not from tableData. A row gets a
                    // thick border when the next displayed row has a different FC name or when it
                    // is the last row, and a thin one otherwise. For rows A, A, B the borders are
                    // thin, thick, thick, which groups rows of one FC visually.
                    if (this.getIndex() + 1 < resultTable.getItems().size()) {
                        FnCCat_RowData nextRow = resultTable.getItems().get(this.getIndex() + 1);
                        if (!item.getFCName().equals(nextRow.getFCName())) {
                            this.getStyleClass().add("border_thick");
                        } else {
                            this.getStyleClass().add("border_thin");
                        }
                    } else {
                        this.getStyleClass().add("border_thick");
                    }
                    // Added after the colour and border classes on every non-empty row.
                    this.getStyleClass().add("default_row_border");
                } else {
                    // Empty rows get the same default classes as clearRowStyles, so a reused row
                    // drops the colour and border of its previous item.
                    this.getStyleClass().clear();
                    this.getStyleClass().addAll("cell", "indexed-cell", "table-row-cell");

                }
            }
        }
        );
        externalDescriptionStatusCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, String> cell) -> new SimpleStringProperty(cell.getValue().getEXTERNAL_DESCRIPTION_STATUS()));

        // Each entry of the row's work-item text list becomes one centred line in the cell.
        workitemLifecyclestateCol.setCellValueFactory((TableColumn.CellDataFeatures<FnCCat_RowData, List<String>> cell) -> new SimpleObjectProperty<>(cell.getValue().getBcWorkitemTextList()));
        workitemLifecyclestateCol.setCellFactory((TableColumn<FnCCat_RowData, List<String>> cell) -> new TableCell<FnCCat_RowData, List<String>>() {

            @Override
            protected void updateItem(List<String> item, boolean empty) {
                // Unlike the comment cell factory, this cell calls the base updateItem first.
                super.updateItem(item, empty);
                VBox lines = new VBox();
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                if (item == null) {
                    setGraphic(null);
                } else {
                    LinkedList<Label> labels = new LinkedList<>();
                    item.forEach((line) -> {
                        Label label = new Label(line);
                        VBox.setVgrow(label, Priority.ALWAYS);
                        label.setMaxWidth(Double.MAX_VALUE);
                        label.setAlignment(Pos.CENTER);
                        // A line is bold whenever it contains the substring "LCS: ", wherever that
                        // substring appears in the line.
                        if (line.contains("LCS: ")) {
                            label.getStyleClass().add("text_bold");
                        }
                        labels.add(label);
                    });
                    lines.getChildren().addAll(labels);
                    setGraphic(lines);
                    // Centres the labels inside the VBox so that short lines sit in the middle of
                    // the cell.
                    lines.setAlignment(Pos.CENTER);
                }
            }

        });
        // Shown by the table whenever it has no rows to display, including when a filter hides
        // every row.
        Label placeholderText = new Label("No FC-Entry found for respective Search Query");
        placeholderText.setFont(new Font(15));
        resultTable.setPlaceholder(placeholderText);

        return resultTable;
    }

    /**
     * Resets the row to the three style classes every TableRow has by default, dropping colour and
     * border classes added for earlier items.
     */
    private static void clearRowStyles(TableRow<FnCCat_RowData> row) {

        row.getStyleClass().clear();
        row.getStyleClass().addAll("cell", "indexed-cell", "table-row-cell");

    }

    //########################################Build visual Elements######################################################
    public static TextField buildFilterTextField(HBox filterBar, FilteredList<FnCCat_RowData> listToFilter, TableView<FnCCat_RowData> table) {
        //textfield
        TextField textField = new TextField();
        // Builds a text field that sets a new predicate on listToFilter on every edit. A row
        // passes when the lowercased, trimmed text occurs in the FC title, BC name or RQ1 ID, with
        // each field considered only while its column is visible.
        textField.setPromptText("Filtering RQ1-ID, FC-Title and BC-Title, if visible (case-insensetive)");
        textField.setFont(new Font(15));
        textField.setTooltip(new Tooltip("Filtering RQ1-ID, FC-Title and BC-Title, if visible (case-insensetive)"));
        // The preferred width is the bar width minus 50, and the maximum is two thirds of that.
        // For example, a bar 950 wide gives a preferred width of 900 and a maximum of 600.
        textField.prefWidthProperty().bind(filterBar.widthProperty().subtract(50));
        textField.maxWidthProperty().bind(textField.prefWidthProperty().divide(3).multiply(2));
        // The predicate closes over newValue, so each keystroke installs a new predicate and the
        // FilteredList re-evaluates every row.
        textField.textProperty().addListener((observable, oldValue, newValue) -> {
            listToFilter.setPredicate((FnCCat_RowData data) -> {
                // If filter text is empty, display all rows.
                if (newValue == null || newValue.isEmpty()) {
                    return true;
                }

                // Columns are found again for every row by comparing header text with
                // FnCCat_ColumnEnum strings. If no header matches an enum string, that field is
                // never searched.
                TableColumn<FnCCat_RowData, ?> idCol = null;
                TableColumn<FnCCat_RowData, ?> fcCol = null;
                TableColumn<FnCCat_RowData, ?> bcCol = null;
                for (TableColumn<FnCCat_RowData, ?> col : table.getColumns()) {
                    if (col.getText().equals(FnCCat_ColumnEnum.RQ1_ID.toString())) {
                        idCol = col;
                    }
                    if (col.getText().equals(FnCCat_ColumnEnum.FC_TITLE.toString())) {
                        fcCol = col;
                    }
                    if (col.getText().equals(FnCCat_ColumnEnum.BC_TITLE.toString())) {
                        bcCol = col;
                    }
                }
                // The empty check runs before trimming, so text made only of spaces becomes "".
                // That matches any row with a non-null value in a visible searchable column. For
                // example, "  Abc " becomes "abc".
                String value = newValue.trim().toLowerCase();

                // A null BC name counts as no match. The title and ID are lowercased directly.
                if ((fcCol != null && fcCol.isVisible() && data.getFcTitle().toLowerCase().contains(value)) || (bcCol != null && bcCol.isVisible() && data.getBcName() != null && data.getBcName().toLowerCase().contains(value)) || (idCol != null && idCol.isVisible() && data.getRq1ID().toLowerCase().contains(value))) {
                    return true; // Filter matches a visible column.
                }
                return false; // Does not match.
            });
        });
        return textField;
    }

    /**
     * Builds the right-click menu for a result tab and chooses its entries from markers in the
     * tab's text. Every action entry except the two close entries is created disabled.
     */
    public static ContextMenu buildContextMenuForTab(TabPane tabPane, FnCCat_CustomTab tab) {

        //close single
        MenuItem closeSingle = new MenuItem("Close Tab");
        closeSingle.setOnAction((event) -> {
            // Closing one tab only runs the tab's own close-request handler and passes it this
            // ActionEvent. The tab is not removed from the pane here.
            tab.getOnCloseRequest().handle(event);
        });

        //close all
        MenuItem closeAll = new MenuItem("Close All Tabs");
        closeAll.setOnAction((ActionEvent event) -> {
            // Walks backwards so that removals do not shift indices still to be visited. The loop
            // stops before index 0, so the first tab is never closed. Only FnCCat_CustomTab tabs
            // are closed, each after its close-request handler has run.
            for (int i = tabPane.getTabs().size() - 1; i > 0; i--) {
                Tab tmp = tabPane.getTabs().get(i);
                if (tmp instanceof FnCCat_CustomTab) {
                    tmp.getOnCloseRequest().handle(event);
                    tabPane.getTabs().remove(tmp);
                }
            }
        });

        SeparatorMenuItem separatorMenuItem = new SeparatorMenuItem();

        //Create Mailentries
        MenuItem createMails = new MenuItem("Create Tracking Mails");
        createMails.setOnAction((ActionEvent event) -> {
            try {

                // Groups the tab's current items by assignee into a map and hands it to the email
                // window's controller before the modal window is shown.
                ObservableList<FnCCat_RowData> tableData = tab.getTable().getItems();
                HashMap<String, FnCCat_MailElement> mailElements = new HashMap<>();
                createMailElementMap(mailElements, tableData);
                // The layout is loaded from a classpath resource. An IOException is only logged,
                // and no window opens.
                FXMLLoader fxmlLoader = new FXMLLoader(FnCCat_FrontendElementBuilder.class.getResource("/resources/emailWindow.fxml"));
                Parent root = fxmlLoader.load();
                FnCCat_EmailWindowController emailWindowController = fxmlLoader.getController();
                emailWindowController.setMailMap(mailElements);
                Stage emailStage = new Stage();
                emailStage.initModality(Modality.APPLICATION_MODAL);
                emailStage.getIcons().add(new Image("resources/cat.png"));
                emailStage.setResizable(true);
                emailStage.setTitle("Send Emails");
                emailStage.setScene(new Scene(root));
                emailStage.show();
            } catch (IOException ex) {
                Logger.getLogger(FnCCat_FrontendElementBuilder.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        createMails.setDisable(true);

        //Create Workitems
        MenuItem createWorkitems = new MenuItem("Mail/Workitem Wizard");
        createWorkitems.setOnAction((ActionEvent event) -> {

            // Works out the PVAR/PVER ID. A tab not opened by a PVAR/PVER search asks the user,
            // with the tab's A2L PST prefilled or left empty. Otherwise the tab's first
            // search-query entry is used.
            String searchQuery = null;

            //CHECK IF TAB HOLDS A2L OR WITH PVAR/PVER-ID SOLELY SEARCH QUERY
            if (!tab.getText().contains("PVAR/PVER-ID:")) {
                // ASK USER FOR PVAR/PVER ID if the tab was not created by a PVAR/PVER Search
                //Create TextField with Pst ID
                String a2lOptionalPst = tab.getA2lOptionalPst();
                if (a2lOptionalPst == null) {
                    a2lOptionalPst = "";
                }
                TextInputDialog dialog = new TextInputDialog(a2lOptionalPst);
                dialog.getDialogPane().setMinSize(500, 150);
                dialog.setGraphic(null);
                dialog.initModality(Modality.APPLICATION_MODAL);
                Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
                stage.getIcons().add(new Image("resources/cat.png"));
                dialog.setTitle("FnCCat - Workitem Wizard");
                dialog.setHeaderText("Please enter the RQONE - ID of the PVAR/PVER corresponding to the A2L File");
                dialog.setContentText("PVAR/PVER RQ1-ID:");
                Button okButton = (Button) dialog.getDialogPane().lookupButton(ButtonType.OK);
                okButton.setText("Open Wizard");
                // The OK button stays disabled while the editor is empty, so an empty ID cannot be
                // submitted.
                BooleanBinding invalidInput = Bindings.createBooleanBinding(() -> dialog.getEditor().getText().isEmpty(),
                        dialog.getEditor().textProperty());
                okButton.disableProperty().bind(invalidInput);
                Optional<String> result = dialog.showAndWait();

                if (result.isPresent()) {
                    // validateAndCleanID returns null for a badly formed ID, which shows an error
                    // and ends the action. A cleaned ID that is only whitespace leaves searchQuery
                    // null.
                    String input = FnCCat_InputValidator.validateAndCleanID(result.get());

                    if (input == null) {
                        FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input \"" + result.get() + "\" has an invalid format.");
                        return;
                    }
                    if (!input.trim().isEmpty()) {
                        searchQuery = input;
                        DmRq1Element.getElementById(searchQuery);

                    }
                }
            } else {
                // OTHERWISE JUST PASS THE SEARCH QUERY
                searchQuery = tab.getSearchQuery().get(0);
            }
            // Reached with null when the dialog is cancelled or the cleaned ID is blank, and the
            // action stops silently.
            if (searchQuery == null) {
                return;
            }
            //PRECHECK SEARCH QUERY
            DmRq1ElementInterface preCheck = DmRq1Element.getElementById(searchQuery);

            // The ID must resolve to a DmRq1Pst. Any other element type shows an error naming that
            // type, and the wizard does not start.
            if (!(preCheck instanceof DmRq1Pst)) {
                FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input has Type " + preCheck.getElementType() + " but hast to be PVAR/PVER.");
                return;

            }
            // When a filter is active, the user must confirm with OK. Any other button, or closing
            // the dialog, cancels.
            if (tab.isFilterActive()) {
                FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.CONFIRMATION, 100, false, "Mail/Workitem Wizard", "Filter is active!", false, "Only shown entries will be used.");
                customAlert.changeFont(Font.font(14));
                Optional<ButtonType> result = customAlert.showAndWait();
                if (!(result.isPresent() && result.get().equals(ButtonType.OK))) {
                    return;
                }
            }
            // The same map is passed to startMailWorkitemWizard and, after the progress dialog
            // closes, to the wizard window's controller.
            HashMap<String, FnCCat_MailWorkitemCombinationElement> bcWorkitemList = new HashMap<>();
            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Mail/Workitem Wizard", true, "Accio Data...");
            customAlert.changeFont(Font.font(14));
            customAlert.setGraphic(null);
            customAlert.initStyle(StageStyle.UNDECORATED);
            FnCCat_TaskManager.getInstance().startMailWorkitemWizard(searchQuery, tab, customAlert, bcWorkitemList);
            customAlert.showAndWait();

            //Open Mail/Worktiem Wizard
            try {
                FXMLLoader fxmlLoader = new FXMLLoader(FnCCat_FrontendElementBuilder.class.getResource("/resources/emailWorkitemCombinationWindow.fxml"));
                Parent root = fxmlLoader.load();
                FnCCat_EmailWorkitemCombinationWindowController mWCwc = fxmlLoader.getController();
                mWCwc.setMailMap(bcWorkitemList);
                mWCwc.setTab(tab);
                // Always uses the tab's first search-query entry, even when searchQuery came from
                // the dialog.
                mWCwc.setActivateCreateWorkitem(tab.getSearchQuery().get(0));
                Stage emailStage = new Stage();
                emailStage.initModality(Modality.APPLICATION_MODAL);
                emailStage.getIcons().add(new Image("resources/cat.png"));
                emailStage.setResizable(true);
                emailStage.setTitle("Mail/Workitem Wizard");
                emailStage.setScene(new Scene(root));
                emailStage.show();
            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, null, ex);
            }

        });
        // Starts disabled like the other action entries.
        createWorkitems.setDisable(true);

        //excel export
        MenuItem excelExport = new MenuItem("Export to Excel");
        // The export runs in three steps: confirm when a filter is active, optionally configure
        // overview data, then start the export task behind a progress dialog.
        excelExport.setOnAction((ActionEvent event) -> {
            if (tab.isFilterActive()) {
                FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.CONFIRMATION, 100, false, "Export to Excel", "Filter is active!", false, "Only shown entries will be exported.");
                customAlert.changeFont(Font.font(14));
                Optional<ButtonType> result = customAlert.showAndWait();
                if (!(result.isPresent() && result.get().equals(ButtonType.OK))) {
                    return;
                }
            }
            // When the tab has no overview data, the configurator is skipped and the export starts
            // directly.
            Optional<Pair<String, Boolean>> result = null;
            if (tab.getExcelExportOverViewData() != null) {
                if (!tab.getText().contains("PVAR/PVER-ID:")) {
                    // The configurator is prefilled from the tab's A2L PST for non-PVAR/PVER tabs,
                    // and from the first search-query entry otherwise.
                    result = FnCCat_DialogUtil.showExcelExportConfigurator("FnCCat Excel Export Configurator", "Configure Excel Export", tab.getA2lOptionalPst());
                } else {
                    result = FnCCat_DialogUtil.showExcelExportConfigurator("FnCCat Excel Export Configurator", "Configure Excel Export", tab.getSearchQuery().get(0));
                }
                // A cancelled configurator yields an empty Optional, and nothing is exported.
                if (!result.isPresent()) {

                    return;
                }

                if (result.isPresent()) {
                    Pair<String, Boolean> pair = result.get();
                    // The create flag is stored first. Only when it is true must the ID validate
                    // and resolve to a DmRq1Pst, whose ID and name are then stored on the overview
                    // data.
                    tab.getExcelExportOverViewData().setCreate(pair.getValue());
                    if (pair.getValue()) {
                        String cleanId = null;
                        if (pair.getKey() != null) {
                            cleanId = FnCCat_InputValidator.validateAndCleanID(pair.getKey());
                        }

                        // Covers both a null key and an ID that fails validation. Both show the
                        // same error and abort the export.
                        if (cleanId == null) {
                            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input \"" + pair.getKey() + "\" has an invalid format.");
                            return;
                        }

                        DmRq1ElementInterface element = DmRq1Element.getElementById(cleanId);
                        if (!(element instanceof DmRq1Pst)) {
                            FnCCat_FrontendElementBuilder.buildErrorAlert("Invalid Input", null, "The input has Type " + element.getElementType() + " but hast to be PVAR/PVER.");
                            return;

                        }
                        DmRq1Pst pst = (DmRq1Pst) element;
                        tab.getExcelExportOverViewData().setRq1IdAndPstName(pst);
                    }
                }
            }
            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Export to Excel", true, "Exporting entries...");
            customAlert.changeFont(Font.font(14));
            customAlert.setGraphic(null);
            customAlert.initStyle(StageStyle.UNDECORATED);
            FnCCat_TaskManager.getInstance().startExcelExporter(tab, customAlert);
            customAlert.showAndWait();

        });
        excelExport.setDisable(true);

        //excel export for tracking
        MenuItem excelExportForPost = new MenuItem("Export to Excel FnCCat Tracking");
        // Same confirmation as above, then the tracking export task starts with no configurator
        // step.
        excelExportForPost.setOnAction((ActionEvent event) -> {
            if (tab.isFilterActive()) {
                FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.CONFIRMATION, 100, false, "Export to Excel", "Filter is active!", false, "Only shown entries will be exported.");
                customAlert.changeFont(Font.font(14));
                Optional<ButtonType> result = customAlert.showAndWait();
                if (!(result.isPresent() && result.get().equals(ButtonType.OK))) {
                    return;
                }
            }
            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Export to Excel", true, "Exporting entries...");
            customAlert.changeFont(Font.font(14));
            customAlert.setGraphic(null);
            customAlert.initStyle(StageStyle.UNDECORATED);
            FnCCat_TaskManager.getInstance().startExcelForPostExporter(tab, customAlert);
            customAlert.showAndWait();
        });
        excelExportForPost.setDisable(true);

        //excel export for issue sw tracking
        MenuItem excelExportForIssueSwPost = new MenuItem("Export to Excel ISW Tracking");
        // Same flow as the tracking export, but it starts the ISW tracking exporter.
        excelExportForIssueSwPost.setOnAction((ActionEvent event) -> {
            if (tab.isFilterActive()) {
                FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.CONFIRMATION, 100, false, "Export to Excel", "Filter is active!", false, "Only shown entries will be exported.");
                customAlert.changeFont(Font.font(14));
                Optional<ButtonType> result = customAlert.showAndWait();
                if (!(result.isPresent() && result.get().equals(ButtonType.OK))) {
                    return;
                }
            }
            FnCCat_CustomAlert customAlert = new FnCCat_CustomAlert(AlertType.INFORMATION, 200, true, "FnCCat - Checker", "Export to Excel", true, "Exporting entries...");
            customAlert.changeFont(Font.font(14));
            customAlert.setGraphic(null);
            customAlert.initStyle(StageStyle.UNDECORATED);
            FnCCat_TaskManager.getInstance().startExcelForPostIssueSwExporter(tab, customAlert);
            customAlert.showAndWait();
        });
        excelExportForIssueSwPost.setDisable(true);

        //context menu depending on tab type
        if (tab.getText().contains("FnCCat Tracking:")) {
            return new ContextMenu(closeSingle, closeAll, separatorMenuItem, excelExportForPost, createMails);
        } else if (tab.getText().contains("IssueSw Tracking:")) {
            return new ContextMenu(closeSingle, closeAll, separatorMenuItem, excelExportForIssueSwPost, createMails);
        } else if (tab.getText().contains("PVAR/PVER-ID:") || tab.getText().contains("A2L-File:")) {
            return new ContextMenu(closeSingle, closeAll, separatorMenuItem, excelExport, createWorkitems);
        } else {
            return new ContextMenu(closeSingle, closeAll, separatorMenuItem, excelExport);
        }
    }

    /**
     * Builds a check-list combo box of comment categories that filters rows by comment. Clicking
     * an entry toggles it, updates dependent entries, recomputes the meta entries at positions 0
     * and 1, and installs a new predicate. The code treats position 0 as the all filter and
     * position 1 as the to-do filter.
     */
    public static ComboBox<FnCCat_CustomComboBoxElement> buildComboBox(HBox filterBar, FilteredList<FnCCat_RowData> listToFilter, boolean isTracking) {
        //COMMENT COMOBOX FOR FILTERING
        ComboBox<FnCCat_CustomComboBoxElement> comboBox = new ComboBox<>();
        comboBox.setPromptText("Comment Filter Inactive");
        comboBox.prefWidthProperty().bind(filterBar.widthProperty().subtract(50));
        comboBox.maxWidthProperty().bind(comboBox.prefWidthProperty().divide(3));
        comboBox.prefHeightProperty().bind(filterBar.heightProperty());
        for (FnCCat_CommentEnum comment : FnCCat_CommentEnum.values()) {
            // Outside tracking mode, the three tracking-only comments are left out, so the list is
            // three entries shorter.
            if (isTracking || !(comment.equals(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_FC) || comment.equals(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_ISSUE_SW) || comment.equals(FnCCat_CommentEnum.FC_IN_TRACKING_WHITELIST))) {
                comboBox.getItems().add(new FnCCat_CustomComboBoxElement(comment));
            }
        }
        if (!isTracking) {
            // The separator goes in at a fixed position, 12 or 15. The gap of three matches the
            // three entries dropped outside tracking mode. The index must not exceed the list
            // size, or add throws IndexOutOfBoundsException.
            comboBox.getItems().add(12, new FnCCat_CustomComboBoxElement(FnCCat_CommentEnum.BOX_SEPERATOR));
        } else {
            comboBox.getItems().add(15, new FnCCat_CustomComboBoxElement(FnCCat_CommentEnum.BOX_SEPERATOR));
        }
        // The popup shows every entry at once, so the list never needs scrolling.
        comboBox.setVisibleRowCount(comboBox.getItems().size());
        //keep selected cell text when clickin on open combobox
        comboBox.setButtonCell(new ListCell<>());
        // The button cell shows only the prompt text, because the value is always reset to null
        // below.
        comboBox.getButtonCell().setStyle("-fx-alignment: center; -fx-font-weight: bold;");
        // Watches entry 0. While it is active, the prompt reads inactive and no style is set. Once
        // it is cleared, the prompt reads active and the box turns light red.
        comboBox.getItems().get(0).getActiveProperty().addListener((observable, oldValue, newValue) -> {
            if (!Objects.equals(oldValue, newValue)) {
                if (newValue) {
                    comboBox.setPromptText("Comment Filter Inactive");
                    comboBox.setStyle("");
                } else {
                    comboBox.setPromptText("Comment Filter Active");
                    comboBox.setStyle("-fx-background-color: rgb(255,153,153);");
                }
            }
        });

        // Separator cells are disabled and centred. Other cells get a checkbox bound in both
        // directions to the entry's active flag. Separators and MULTI_COM entries are drawn extra
        // bold.
        comboBox.setCellFactory(param -> {
            ComboBoxListCell<FnCCat_CustomComboBoxElement> cell = new ComboBoxListCell<FnCCat_CustomComboBoxElement>() {

                @Override
                public void updateItem(FnCCat_CustomComboBoxElement item, boolean empty) {
                    super.updateItem(item, empty);

                    if (item != null && !empty) {
                        if (item.getType().equals(FnCCat_ComboBoxCellTypeEnum.SEPERATOR)) {
                            this.setDisable(true);
                            this.setAlignment(Pos.CENTER);
                        } else {
                            this.setDisable(false);
                            this.setAlignment(Pos.CENTER_LEFT);
                            if (this.getGraphic() == null) {
                                CheckBox cb = new CheckBox();
                                cb.selectedProperty().bindBidirectional(item.getActiveProperty());
                                // The checkbox is disabled so it cannot take clicks itself, and
                                // its opacity is restored to 1 so it does not look greyed out.
                                // Toggling happens only in the cell's mouse handler.
                                cb.setDisable(true);
                                cb.setOpacity(1);
                                this.setGraphic(cb);
                            }
                        }

                        if (item.getType().equals(FnCCat_ComboBoxCellTypeEnum.SEPERATOR) || item.getType().equals(FnCCat_ComboBoxCellTypeEnum.MULTI_COM)) {
                            this.setFont(Font.font(this.getFont().getFamily(), FontWeight.EXTRA_BOLD, 12));
                        } else {
                            this.setFont(Font.font(this.getFont().getFamily(), FontWeight.NORMAL, 12));
                        }
                    } else {
                        this.setGraphic(null);
                    }

                }
            };
            // Toggles on mouse press rather than on selection, so one entry can be toggled
            // repeatedly. clearAndSelect keeps the clicked entry highlighted.
            cell.setOnMousePressed((event) -> {
                //toggle the clicked element unless it is a separator
                FnCCat_CustomComboBoxElement item = cell.getItem();
                if (!item.getType().equals(FnCCat_ComboBoxCellTypeEnum.SEPERATOR)) {
                    item.setActive(!item.isActive());
                    comboBox.getSelectionModel().clearAndSelect(cell.getIndex());
                    switch (item.getText()) {
                        //enable or disable al other items
                        case ALL_COM:
                            // Every other entry follows the all entry's new state. The to-do entry
                            // is only switched off when all turns on, and it is left alone when
                            // all turns off.
                            comboBox.getItems().forEach((t) -> {
                                if (t.getText().equals(FnCCat_CommentEnum.ALL_TODO)) {
                                    if (item.isActive()) {
                                        t.setActive(false);
                                    }

                                } else {
                                    t.setActive(item.isActive());
                                }
                            });
                            break;
                        //enable or disable all Comments without correction flag
                        case ALL_TODO:
                            // Turning on to-do switches off the all entry and every correction
                            // entry while switching on the rest. Turning it off switches off
                            // everything except all and the correction entries.
                            comboBox.getItems().forEach((t) -> {
                                if (t.getText().equals(FnCCat_CommentEnum.ALL_COM) || t.getType().equals(FnCCat_ComboBoxCellTypeEnum.CORR_COM)) {
                                    if (item.isActive()) {
                                        t.setActive(false);
                                    }
                                } else {
                                    t.setActive(item.isActive());
                                }
                            });
                            break;
                        //handle enabled or disabled complete correction flag
                        default:
                            // Activating a correction entry clears the to-do entry. Deactivating a
                            // faulty entry also clears it, and deactivating a correction entry
                            // clears the all entry. The recomputation below then sets both meta
                            // entries again.
                            if (item.isActive()) {
                                if (item.getType().equals(FnCCat_ComboBoxCellTypeEnum.CORR_COM)) {
                                    comboBox.getItems().get(1).setActive(false);
                                }
                            } else {
                                if (item.getType().equals(FnCCat_ComboBoxCellTypeEnum.FAULTY_COM)) {
                                    comboBox.getItems().get(1).setActive(false);
                                }
                                if (item.getType().equals(FnCCat_ComboBoxCellTypeEnum.CORR_COM)) {
                                    comboBox.getItems().get(0).setActive(false);
                                }
                            }
                            break;
                    }

                }
                //update the meta filter checkboxes according to active filters
                boolean allActive = true;
                // All stays true only if every entry other than MULTI_COM entries and separators
                // is active. To-do stays true only if no correction entry is active and every
                // faulty entry is active. For example, one active correction entry makes to-do
                // false.
                boolean toDoActive = true;
                for (FnCCat_CustomComboBoxElement elem : comboBox.getItems()) {
                    if (!(elem.getType().equals(FnCCat_ComboBoxCellTypeEnum.MULTI_COM) || elem.getType().equals(FnCCat_ComboBoxCellTypeEnum.SEPERATOR))) {
                        if (!elem.isActive()) {
                            allActive = false;
                        }
                        if (toDoActive) {
                            if (elem.getType().equals(FnCCat_ComboBoxCellTypeEnum.CORR_COM)) {
                                if (elem.isActive()) {
                                    toDoActive = false;
                                }
                            } else if (elem.getType().equals(FnCCat_ComboBoxCellTypeEnum.FAULTY_COM)) {
                                if (!elem.isActive()) {
                                    toDoActive = false;
                                }
                            }
                        }
                    }
                }
                //set check marks for meta filters
                comboBox.getItems().get(0).setActive(allActive);
                comboBox.getItems().get(1).setActive(toDoActive);
                //update Filter
                List<FnCCat_CommentEnum> activeCats = new LinkedList<>();
                // Collects the active entries, meta entries included, once per click. The
                // predicate below captures this list, so it reflects the state at the time of that
                // click.
                for (FnCCat_CustomComboBoxElement cat : comboBox.getItems()) {
                    if (cat.isActive()) {
                        activeCats.add(cat.getText());
                    }
                }

                // All accepts every row. To-do accepts rows that carry none of the eight exclusion
                // comments. Otherwise a row passes if any of its comments is active, so a row with
                // no comments is hidden.
                listToFilter.setPredicate(t -> {
                    //apply filter
                    //for "ALL" just accept
                    if (activeCats.contains(FnCCat_CommentEnum.ALL_COM)) {
                        return true;
                    }
                    //for "ALL_TODO" exclude entries that are already corrected or not relevant
                    if (activeCats.contains(FnCCat_CommentEnum.ALL_TODO)) {
                        if (!t.getCommentList().contains(FnCCat_CommentEnum.CORR_TAGS) && !t.getCommentList().contains(FnCCat_CommentEnum.IN_BASELINE) && !t.getCommentList().contains(FnCCat_CommentEnum.IN_PLATFORM_BSW_1903) && !t.getCommentList().contains(FnCCat_CommentEnum.FC_IN_TRACKING_WHITELIST)&& !t.getCommentList().contains(FnCCat_CommentEnum.IN_AUFSETZPUNKT)
                                && !t.getCommentList().contains(FnCCat_CommentEnum.NOT_TARGET_FOR_TRACKING_FC) && !t.getCommentList().contains(FnCCat_CommentEnum.IN_EXCLUDE) && !t.getCommentList().contains(FnCCat_CommentEnum.FC_COMISSIONED_DEVELOPMENT)) {
                            return true;
                        }
                        return false;
                    }
                    //other wise Filter according to comments
                    for (FnCCat_CommentEnum com : t.getCommentList()) {
                        if (activeCats.contains(com)) {
                            return true;
                        }
                    }
                    return false;
                });
            });
            return cell;
        });
        //lock selection
        comboBox.setSkin(new ComboBoxListViewSkin<>(comboBox));
        // Resets the value to null whenever it changes, so the box never holds a selection and the
        // prompt text stays visible.
        comboBox.valueProperty().addListener(observable -> comboBox.setValue(null));
        return comboBox;
    }

    /**
     * Builds a check-list combo box with one entry per FnCCat_ColumnEnum. Toggling an entry shows
     * or hides the table column whose header equals the entry's text, then makes the text filter
     * run again.
     */
    public static ComboBox<FnCCat_CustomBoxColumnElement> buildColumnBox(HBox filterBar, TableView<FnCCat_RowData> table, TextField filterTextField) {
        //COLUMTN COMOBOX TO HIDE/SHOW COLUMNS
        ComboBox<FnCCat_CustomBoxColumnElement> comboBox = new ComboBox<>();
        comboBox.setPromptText("Displayed Columns");
        comboBox.prefWidthProperty().bind(filterBar.widthProperty().subtract(50));
        // The maximum width is a quarter of the preferred width, which is the filter bar width
        // minus 50.
        comboBox.maxWidthProperty().bind(comboBox.prefWidthProperty().divide(4));
        comboBox.prefHeightProperty().bind(filterBar.heightProperty());
        for (FnCCat_ColumnEnum column : FnCCat_ColumnEnum.values()) {
            comboBox.getItems().add(new FnCCat_CustomBoxColumnElement(column));
        }
        comboBox.setVisibleRowCount(comboBox.getItems().size());
        //keep selected cell text when clickin on open combobox
        comboBox.setButtonCell(new ListCell<>());
        comboBox.getButtonCell().setStyle("-fx-alignment: center; -fx-font-weight: bold;");
        comboBox.setCellFactory(param -> {
            ComboBoxListCell<FnCCat_CustomBoxColumnElement> cell = new ComboBoxListCell<FnCCat_CustomBoxColumnElement>() {
                @Override
                public void updateItem(FnCCat_CustomBoxColumnElement item, boolean empty) {
                    super.updateItem(item, empty);
                    if (item != null && !empty) {
                        this.setAlignment(Pos.CENTER_LEFT);
                        // A checkbox is added only when the cell has no graphic yet. It is bound
                        // in both directions to the entry's active flag and disabled so that
                        // clicks go to the cell.
                        if (this.getGraphic() == null) {
                            CheckBox cb = new CheckBox();
                            cb.selectedProperty().bindBidirectional(item.getActiveProperty());
                            cb.setDisable(true);
                            cb.setOpacity(1);
                            this.setGraphic(cb);
                        }
                        this.setFont(Font.font(this.getFont().getFamily(), FontWeight.NORMAL, 12));

                    } else {
                        this.setGraphic(null);
                    }
                }
            };
            cell.setOnMousePressed((event) -> {
                FnCCat_CustomBoxColumnElement item = cell.getItem();
                // Only the first column whose header text equals the entry's text is changed. An
                // entry with no matching header changes nothing in the table.
                item.setActive(!item.isActive());
                comboBox.getSelectionModel().clearAndSelect(cell.getIndex());
                if (item.isActive()) {
                    for (TableColumn<FnCCat_RowData, ?> col : table.getColumns()) {
                        if (col.getText().equals(item.toString())) {
                            col.setVisible(true);
                            break;
                        }
                    }
                } else {
                    for (TableColumn<FnCCat_RowData, ?> col : table.getColumns()) {
                        if (col.getText().equals(item.toString())) {
                            col.setVisible(false);
                            break;
                        }
                    }
                }
                //apply active filter
                filterTextField.setText(filterTextField.getText() + " ");
                filterTextField.setText(filterTextField.getText().trim());
            });
            return cell;
        });
        //lock selection
        comboBox.setSkin(new ComboBoxListViewSkin<>(comboBox));
        comboBox.valueProperty().addListener(observable -> comboBox.setValue(null));
        return comboBox;
    }

    //#############################Dialogs################################################
    public static void buildErrorAlert(String titel, String headerText, String contentText) {
        // The alert is built, made application-modal and given its icon only once. Later calls
        // reuse that same window.
        if (error_alert == null) {
            error_alert = new Alert(AlertType.ERROR);
            error_alert.initModality(Modality.APPLICATION_MODAL);
            Stage stage = (Stage) error_alert.getDialogPane().getScene().getWindow();
            stage.getIcons().add(new Image("resources/cat.png"));
        }
        error_alert.setTitle(titel);
        error_alert.setHeaderText(headerText);
        error_alert.setContentText(contentText);
        // showAndWait blocks the caller until the user dismisses the error.
        error_alert.showAndWait();
    }

    //################################## HELPERFUNCTION####################################################
    private static void createMailElementMap(HashMap<String, FnCCat_MailElement> mailElements, ObservableList<FnCCat_RowData> tableData) {
        // Groups the rows into one FnCCat_MailElement per assignee full name and adds each row to
        // its group with assigneeData.
        for (FnCCat_RowData data : tableData) {
            LinkedList<FnCCat_CommentEnum> commentList = data.getCommentList();
            // Rows with any comment from the NOT_FOR_TRACKING set are skipped and appear in no
            // mail element.
            if (!commentList.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("NOT_FOR_TRACKING")::contains)) {
                //To which Tracking element does the RowData match?
                if (data.getTRACKING_ELEMENT() != null) {
                    //Get the assignee of the element as the hashkey
                    String key = data.getTRACKING_ELEMENT().getFC_ASSIGNEE_FULLNAME();
                    // The key space is shared with issue-SW rows. If an assignee has both kinds of
                    // rows, the first row seen creates the element and fixes its tracking type,
                    // and later rows of either kind join it.
                    if (mailElements.containsKey(key)) {
                        mailElements.get(key).assigneeData(data);
                    } else {
                        FnCCat_MailElement mailElement = new FnCCat_MailElement(key, FnCCat_TrackingEnum.FC_TRACKING);
                        mailElement.assigneeData(data);
                        mailElements.put(key, mailElement);
                    }
                } else {
                    //Get the assignee of the element
                    String key = data.getISSUE_SW_TRACKING_ELEMENT().getASSIGNEE_FULLNAME();
                    // Rows without an FC tracking element are grouped by the assignee of their
                    // issue-SW tracking element. A new element created here is typed
                    // ISSUE_SW_TRACKING.
                    if (mailElements.containsKey(key)) {
                        mailElements.get(key).assigneeData(data);
                    } else {
                        FnCCat_MailElement mailElement = new FnCCat_MailElement(key, FnCCat_TrackingEnum.ISSUE_SW_TRACKING);
                        mailElement.assigneeData(data);
                        mailElements.put(key, mailElement);
                    }
                }
            }
        }
    }
}
