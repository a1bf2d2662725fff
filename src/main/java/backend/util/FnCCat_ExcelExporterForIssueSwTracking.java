/*
 * Writes the items of a JavaFX result table into a new single-sheet .xlsx workbook, saves it to
 * the user's Desktop and returns the written file. Row 0 holds nine fixed headers. Each item
 * becomes one row below the headers, with its cells filled from the item's issue tracking element
 * and its comment list. The comment list also picks the fill colour of the whole row and the font
 * of the comment cell. The file name is built from today's date and a cleaned-up form of the tab
 * name.
 */
package backend.util;

import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_CommentEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;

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

public class FnCCat_ExcelExporterForIssueSwTracking
{

	/**
	 * Row fill colours: every data row gets exactly one of these four, chosen from its comment
	 * list below.
	 */
	private static final XSSFColor KINDA_GREEN = new XSSFColor(new byte[] { (byte) 102, (byte) 222, (byte) 158 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_WHITE = new XSSFColor(new byte[] { (byte) 255, (byte) 255, (byte) 255 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_GREY = new XSSFColor(new byte[] { (byte) 201, (byte) 201, (byte) 201 }, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_RED = new XSSFColor(new byte[] { (byte) 247, (byte) 173, (byte) 173 }, new DefaultIndexedColorMap());

	/**
	 * Builds the whole workbook in memory before writing. tabName must be non-null. Exporting the
	 * same tab twice on one day replaces the earlier file.
	 */
	public static File excelExport(TableView<FnCCat_RowData> resultTable, String tabName) throws IOException
	{
		XSSFWorkbook workbook = new XSSFWorkbook();
		XSSFSheet spreadsheet = workbook.createSheet("Result");
		int rowCount = resultTable.getItems().size();

		// Header row plus all data rows
		if (rowCount > 0)
			spreadsheet.setAutoFilter(new CellRangeAddress(0, rowCount, 0, 8));

		XSSFRow headerRow = spreadsheet.createRow(0);

		// Each header cell gets its own style and bold 22-point font. The index-to-title switch
		// below must stay in the same order as the data switch further down, or titles and values
		// drift apart.
		for (int i = 0; i < 9; i++)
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

			switch (i)
			{
				case 0:
					cell.setCellValue("ISSUESW RQ1ID");
					break;
				case 1:
					cell.setCellValue("ISSUESW TITLE");
					break;
				case 2:
					cell.setCellValue("SUBMIT DATE");
					break;
				case 3:
					cell.setCellValue("LIFECYCLESTATE");
					break;
				case 4:
					cell.setCellValue("CATEGORY");
					break;
				case 5:
					cell.setCellValue("ASSIGNEE");
					break;
				case 6:
					cell.setCellValue("COMMENT");
					break;
				case 7:
					cell.setCellValue("PST RELEASE ID");
					break;
				case 8:
					cell.setCellValue("PST RELEASE TITLE");
					break;
			}
		}

		for (int m = 0; m < rowCount; m++)
		{
			// Data rows start at sheet row 1 because row 0 is the header, so item m lands on row m
			// + 1.
			XSSFRow row = spreadsheet.createRow(m + 1);
			// A fresh style per row, since the fill depends on this row's comments. All cells of
			// the row share it, except the comment cell, which gets a copy.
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
			LinkedList<FnCCat_CommentEnum> enumComments = item.getCommentList();
			// The checks run in order, so WHITE wins over RED and RED over GREEN1. A row matching
			// none of the three sets is grey.
			if (enumComments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("WHITE")::contains))
				cellStyle.setFillForegroundColor(KINDA_WHITE);
			else if (enumComments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("RED")::contains))
				cellStyle.setFillForegroundColor(KINDA_RED);
			else if (enumComments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("GREEN1")::contains))
			{
				// Counts items with the same FC name, the item itself included, and stops at two.
				// A name found once gives green; a name shared with another row turns the row
				// grey, so two rows both named X both come out grey.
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

			for (int k = 0; k < 9; k++)
			{
				XSSFCell cell = row.createCell(k);
				XSSFCellStyle forCell = cellStyle;

				switch (k)
				{
					case 0:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getISSUE_SW_RQ1_ID());
						break;
					case 1:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getISSUE_SW_TITLE());
						break;
					case 2:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getSUBMIT_DATE());
						break;
					case 3:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getLIFECYCLESTATE());
						break;
					case 4:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getCATEGORY());
						break;
					case 5:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getASSIGNEE_FULLNAME());
						break;
					case 6:
						// One font per comment cell. A comment from the first group turns the text
						// red and one from the second makes it bold; a list holding both kinds
						// gets red bold text.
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
						// Joins the comments one per line with no leading newline, so a list of A
						// then B gives A, a line break, then B.
						for (int l = 0; l < commentListSize; l++)
							comments.append(comments.toString().isEmpty() ? "" : "\n").append(item.getCommentList().get(l));
						cell.setCellValue(comments.toString());
						// The font goes on a clone of the row style, so the other eight cells keep
						// the default font while still sharing fill and borders.
						forCell = workbook.createCellStyle();
						forCell.cloneStyleFrom(cellStyle);
						forCell.setFont(font);
						break;
					case 7:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getPROGRAMMSTAND_RQ1_ID());
						break;
					case 8:
						cell.setCellValue(resultTable.getItems().get(m).getISSUE_SW_TRACKING_ELEMENT().getPROGRAMMSTAND_TITLE());
						break;
				}

				cell.setCellStyle(forCell);
			}
		}

		for (int i = 0; i < 9; i++)
			spreadsheet.setColumnWidth(i, 12000);

		//Store workbook on the user's desktop
		LocalDate today = LocalDate.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd");

		// Keeps only the text before the first bracket, drops spaces and turns - : . / into
		// underscores. For example, Result 1.2 (5) becomes Result1_2.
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
		// Yields FnCCat_Checker__ followed by the date as year_month_day, an underscore, the
		// cleaned tab name and the .xlsx extension.
		String outputPath = desktop.getPath() + File.separator + "FnCCat_Checker__" + formatter.format(today) + "_" + tabName + ".xlsx";

		File outputFile = new File(outputPath);
		FileOutputStream fileOut = new FileOutputStream(outputFile);
		workbook.write(fileOut);
		fileOut.close();
		workbook.close();
		return outputFile;
	}
}
