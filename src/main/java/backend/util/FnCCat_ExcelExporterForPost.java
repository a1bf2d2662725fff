/*
 * Exports a JavaFX result table to a single-sheet .xlsx file on the user's Desktop. It copies the
 * table's visible columns and appends three fixed extra columns after them. The visible columns,
 * minus the table's first column, set the layout: their header texts become row 0, and each item's
 * cell data fills one row below. Whether the comment and FC title columns are visible switches on
 * row colouring by comments and thick borders between FC-name groups. The three helpers take the
 * same columns list, so their cells land just right of the copied columns.
 */
package backend.util;

import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_ColumnEnum;
import enumerations.FnCCat_CommentEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedList;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.DefaultIndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class FnCCat_ExcelExporterForPost
{

	/**
	 * Row fill colours, one per data row; grey is used whenever the comment column is hidden.
	 */
	private static final XSSFColor KINDA_GREEN = new XSSFColor(new byte[] { (byte) 102, (byte) 222, (byte) 158 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_WHITE = new XSSFColor(new byte[] { (byte) 255, (byte) 255, (byte) 255 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_GREY = new XSSFColor(new byte[] { (byte) 201, (byte) 201, (byte) 201 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_RED = new XSSFColor(new byte[] { (byte) 247, (byte) 173, (byte) 173 }, new DefaultIndexedColorMap());

	/**
	 * Returns null and writes nothing when no visible column is left after skipping the table's
	 * first column. Otherwise it returns the saved file, replacing any export of the same tab made
	 * on the same day.
	 */
	public static File excelExport(TableView<FnCCat_RowData> resultTable, String tabName) throws IOException
	{
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet spreadsheet = workbook.createSheet("Result");

		ArrayList<TableColumn<FnCCat_RowData, ?>> columns = new ArrayList<TableColumn<FnCCat_RowData, ?>>();
		boolean idVis = false;
		boolean fcVis = false;
		boolean comVis = false;

		for (TableColumn<FnCCat_RowData, ?> col : resultTable.getColumns())
			if (col.isVisible())
			{
				// Columns are recognised by header text equal to the column enum's name.
				if (col.getText().equals(FnCCat_ColumnEnum.RQ1_ID.toString()))
					idVis = true;
				else if (col.getText().equals(FnCCat_ColumnEnum.FC_TITLE.toString()))
					fcVis = true;
				else if (col.getText().equals(FnCCat_ColumnEnum.COMMENT.toString()))
					comVis = true;

				// The table's first column is never exported, even when visible. With visible
				// columns at table positions 0, 2 and 3, the sheet gets two copied columns, in
				// that order.
				if (resultTable.getColumns().indexOf(col) > 0)
					columns.add(col);
			}

		if (columns.isEmpty())
			return null;

		int rowCount = resultTable.getItems().size();
		// Header row plus all data rows
		if (rowCount > 0)
			spreadsheet.setAutoFilter(new CellRangeAddress(0, rowCount, 0, columns.size() - 1));

		XSSFRow headerRow = spreadsheet.createRow(0);

		for (int i = 0; i < columns.size(); i++)
		{
			XSSFCellStyle cellStyle = workbook.createCellStyle();
			cellStyle.setBorderTop(BorderStyle.THIN);
			cellStyle.setBorderLeft(BorderStyle.THIN);
			cellStyle.setBorderRight(BorderStyle.THIN);
			cellStyle.setBorderBottom(BorderStyle.THIN);
			Font font = workbook.createFont();
			font.setBold(true);
			font.setFontHeightInPoints((short) 22);
			cellStyle.setFont(font);
			cellStyle.setAlignment(HorizontalAlignment.CENTER);
			cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);

			XSSFCell cell = headerRow.createCell(i);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(columns.get(i).getText());
		}

		// Spaltenüberschriften für die extra Spalten
		createExtraColumnForPost(workbook, headerRow, columns, "ASSIGNE FULLNAME", 0);
		createExtraColumnForPost(workbook, headerRow, columns, "PST RQ1ID", 1);
		createExtraColumnForPost(workbook, headerRow, columns, "PST TITLE", 2);

		for (int m = 0; m < rowCount; m++)
		{
			XSSFRow row = spreadsheet.createRow(m + 1);
			// One style per row, shared by every cell of the row and by the three extra cells;
			// only the comment cell gets its own copy.
			XSSFCellStyle cellStyle = workbook.createCellStyle();
			cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			cellStyle.setAlignment(HorizontalAlignment.CENTER);
			cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
			cellStyle.setBorderTop(BorderStyle.THIN);
			cellStyle.setBorderLeft(BorderStyle.THIN);
			cellStyle.setBorderRight(BorderStyle.THIN);
			cellStyle.setBorderBottom(BorderStyle.THIN);
			cellStyle.setWrapText(true);

			FnCCat_RowData item = resultTable.getItems().get(m);
			// Colours follow the comment list only while the comment column is shown. WHITE beats
			// RED, RED beats GREEN1, and anything else is grey.
			if (comVis)
			{
				LinkedList<FnCCat_CommentEnum> comments = item.getCommentList();
				if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("WHITE")::contains))
					cellStyle.setFillForegroundColor(KINDA_WHITE);
				else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("RED")::contains))
					cellStyle.setFillForegroundColor(KINDA_RED);
				else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("GREEN1")::contains))
				{
					// Stops counting at two. A GREEN1 row is green only if no other item has its
					// FC name, so two rows named X are both grey.
					int counter = 0;
					for (FnCCat_RowData rItem : resultTable.getItems())
					{
						if (rItem.getFCName().equals(item.getFCName()))
							counter++;
						if (counter > 1)
							break;
					}

					if (counter <= 1)
						cellStyle.setFillForegroundColor(KINDA_GREEN);
					else
						cellStyle.setFillForegroundColor(KINDA_GREY);
				}
				else
					cellStyle.setFillForegroundColor(KINDA_GREY);
			}
			else
				cellStyle.setFillForegroundColor(KINDA_GREY);

			// While the FC title column is shown, the else pairs with the inner if, so the last
			// row always gets a thick bottom border. Otherwise the border thickens when the next
			// item's FC name differs. For rows named X, X, Y, the second and third rows get thick
			// borders.
			if (fcVis)
				if (m + 1 < resultTable.getItems().size())
				{
					FnCCat_RowData nextRow = resultTable.getItems().get(m + 1);
					if (!item.getFCName().equals(nextRow.getFCName()))
						cellStyle.setBorderBottom(BorderStyle.THICK);
				}
				else
					cellStyle.setBorderBottom(BorderStyle.THICK);

			for (int k = 0; k < columns.size(); k++)
			{
				XSSFCell cell = row.createCell(k);
				XSSFCellStyle forCell = cellStyle;
				// The comment column is found by its header text, wherever it sits among the
				// copied columns.
				if (columns.get(k).getText().equals(FnCCat_ColumnEnum.COMMENT.toString()))
				{
					// Cloned before the font is set, so red or bold text stays in the comment cell
					// and the row style keeps the default font.
					forCell = workbook.createCellStyle();
					forCell.cloneStyleFrom(cellStyle);
					Font font = workbook.createFont();
					int commentListSize = item.getCommentList().size();
					for (FnCCat_CommentEnum comment : item.getCommentList())
						switch (comment)
						{
							case NO_SF_TAG:
							case NO_OBD_TAG:
							case NO_OBD_CMNT:
							case NO_EXHT_TAG:
							case NO_EXHT_CMNT:
							case NO_FNCCAT_DOCU:
							case FNCCAT_DOCU_Check_ERROR:
							case FNCCAT_DOCU_UPDATE_NECESSARY:
								font.setColor(IndexedColors.RED.getIndex());
								break;
							case NO_PRED_MAPPED:
							case NOT_IN_RQ1:
							case NO_VER_IN_A2L:
								font.setBold(true);
								break;
							default:
								break;
						}
					StringBuilder comments = new StringBuilder();
					for (int l = 0; l < commentListSize; l++)
						comments.append(comments.toString().isEmpty() ? "" : "\n").append(item.getCommentList().get(l));
					cell.setCellValue(comments.toString());
					forCell.setFont(font);
				}
				else if (columns.get(k).getText().equals(FnCCat_ColumnEnum.WORKITEM_LIFECYCLESTATE.toString()))
				{
					// This column shows the item's workitem text list, one entry per line, instead
					// of the column's own cell value.
					StringBuilder workitemText = new StringBuilder();
					for (int l = 0; l < item.getBcWorkitemTextList().size(); l++)
						workitemText.append(workitemText.toString().isEmpty() ? "" : "\n").append(item.getBcWorkitemTextList().get(l));
					cell.setCellValue(workitemText.toString());
				}
				else
					cell.setCellValue(columns.get(k).getCellData(m).toString());
				cell.setCellStyle(forCell);
			}
			// Inhalt der Spalten für extra Spalten
			createAssigneeCellForPost(resultTable.getItems().get(m), row, columns, cellStyle);
			createPstRq1IdCellForPost(resultTable.getItems().get(m), row, columns, cellStyle);
			createPstTitleCellForPost(resultTable.getItems().get(m), row, columns, cellStyle);
		}

		for (int i = 0; i < columns.size(); i++)
			spreadsheet.setColumnWidth(i, 12000);
		// Format für neue Spalten
		spreadsheet.setColumnWidth(columns.size(), 12000);
		spreadsheet.setColumnWidth(columns.size() + 1, 12000);
		spreadsheet.setColumnWidth(columns.size() + 2, 12000);

		//Store workbook on the user's desktop
		LocalDate today = LocalDate.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd");

		// Cut before the first bracket, spaces removed, and - : . / replaced by underscores; for
		// example, A-B (2) becomes A_B.
		if (tabName.contains("("))
			tabName = tabName.substring(0, tabName.indexOf("("));
		tabName = tabName.replace(" ", "");
		tabName = tabName.replace("-", "_");
		tabName = tabName.replace(":", "_");
		tabName = tabName.replace(".", "_");
		tabName = tabName.replace("/", "_");
		// the desktop folder of the user (C:\Users\<user>\Desktop on Windows)
		File desktop = new File(System.getProperty("user.home"), "Desktop");
		desktop.mkdirs();
		String outputPath = desktop.getPath() + File.separator + "FnCCat_Checker__" + formatter.format(today) + "_" + tabName + ".xlsx";

		File outputFile = new File(outputPath);
		FileOutputStream fileOut = new FileOutputStream(outputFile);
		workbook.write(fileOut);
		fileOut.close();
		workbook.close();
		return outputFile;
	}

	// Spaltenüberschriften für neue Spalten
	private static void createExtraColumnForPost(XSSFWorkbook workbook, XSSFRow headerRow, ArrayList<TableColumn<FnCCat_RowData, ?>> columns, String value,
			int plus)
	{
		// Builds a header cell styled like the copied headers at index columns.size() + plus. With
		// five copied columns, plus values 0, 1 and 2 put the extra titles in columns 5, 6 and 7.
		XSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setBorderTop(BorderStyle.THIN);
		cellStyle.setBorderLeft(BorderStyle.THIN);
		cellStyle.setBorderRight(BorderStyle.THIN);
		cellStyle.setBorderBottom(BorderStyle.THIN);
		Font font = workbook.createFont();
		font.setBold(true);
		font.setFontHeightInPoints((short) 22);
		cellStyle.setFont(font);
		cellStyle.setAlignment(HorizontalAlignment.CENTER);
		cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
		XSSFCell cell = headerRow.createCell(columns.size() + plus);
		cell.setCellStyle(cellStyle);
		cell.setCellValue(value);
	}

	// Inhalt für neue Spalte: Assignee fullname
	private static void createAssigneeCellForPost(FnCCat_RowData item, XSSFRow row, ArrayList<TableColumn<FnCCat_RowData, ?>> columns,
			XSSFCellStyle cellStyle)
	{
		// Takes the assignee from the item's tracking element and puts it in the first column
		// after the copied ones.
		XSSFCell cell = row.createCell(columns.size());
		cell.setCellValue(item.getTRACKING_ELEMENT().getFC_ASSIGNEE_FULLNAME());
		cell.setCellStyle(cellStyle);
	}

	// Inhalt für neue Spalte: Pst RQ1ID
	private static void createPstRq1IdCellForPost(FnCCat_RowData item, XSSFRow row, ArrayList<TableColumn<FnCCat_RowData, ?>> columns,
			XSSFCellStyle cellStyle)
	{
		XSSFCell cell = row.createCell(columns.size() + 1);
		// The PST id is shown only when the item's predecessor toggle is set; otherwise the cell
		// reads a dash.
		if (item.getTOGGLE_PREDECESSOR())
			cell.setCellValue(item.getTRACKING_ELEMENT().getPST_RQ1_ID());
		else
			cell.setCellValue("-");
		cell.setCellStyle(cellStyle);
	}

	// Inhalt für neue Spalte: Pst Titel
	private static void createPstTitleCellForPost(FnCCat_RowData item, XSSFRow row, ArrayList<TableColumn<FnCCat_RowData, ?>> columns,
			XSSFCellStyle cellStyle)
	{
		// Same rule as the PST id column, one column further right.
		XSSFCell cell = row.createCell(columns.size() + 2);
		if (item.getTOGGLE_PREDECESSOR())
			cell.setCellValue(item.getTRACKING_ELEMENT().getPST_TITLE());
		else
			cell.setCellValue("-");
		cell.setCellStyle(cellStyle);
	}
}
