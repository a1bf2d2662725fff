package backend.util;

import dataobjects.FnCCat_ExcelExportOverviewData;
import dataobjects.FnCCat_RowData;

import enumerations.FnCCat_ColumnEnum;
import enumerations.FnCCat_CommentEnum;

import frontend.util.FnCCat_ReleaseNotesBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

/**
 * Class to export data to Excel
 * 
 */
public class FnCCat_ExcelExporter {
		
	/**
	 * The byte casts are needed because RGB components above 127 do not fit a signed Java byte.
	 * 102 fits without one, while 222 and 158 do not.
	 */
	private static final XSSFColor KINDA_GREEN = new XSSFColor(new byte[]{102,(byte) 222,(byte) 158}, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_WHITE = new XSSFColor(new byte[]{(byte) 255,(byte) 255,(byte) 255}, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_GREY = new XSSFColor(new byte[]{(byte) 201,(byte) 201,(byte) 201}, new DefaultIndexedColorMap());
	private static final XSSFColor KINDA_RED = new XSSFColor(new byte[]{(byte) 247,(byte) 173,(byte) 173}, new DefaultIndexedColorMap());
	
	
	/**
	 * creates Excel Sheet with given result
	 * 
	 * @param resultTable table whose visible columns are exported
	 * @param tabName name used for the output file
	 * @param overviewData data for the optional overview sheet
	 * @return the written file, or null if no column was exported
	 * @throws IOException
	 */
	public static File excelExport(TableView<FnCCat_RowData> resultTable, String tabName, FnCCat_ExcelExportOverviewData overviewData) throws IOException {
		boolean idVis = false;
		boolean fcVis = false;
		boolean comVis = false;
		
		XSSFWorkbook workbook = new XSSFWorkbook();
		
		if(overviewData != null && overviewData.isCreateOverviewSheet()) {
			// The overview sheet is created before "Result", so it becomes the first sheet of the
			// workbook.
			addOverviewSheet(workbook, resultTable, "", overviewData);
		}
		
		// initialize worksheet
		XSSFSheet spreadsheet = workbook.createSheet("Result");
		
		// fill arraylist with all visible columns
		ArrayList<TableColumn<FnCCat_RowData, ?>> columns = new ArrayList<TableColumn<FnCCat_RowData, ?>>();
		for (TableColumn<FnCCat_RowData, ?> col : resultTable.getColumns()) {
			if (col.isVisible()) {
				//check if specific columns are visible:
				if (col.getText().equals(FnCCat_ColumnEnum.RQ1_ID.toString()))
					idVis = true;
				else if (col.getText().equals(FnCCat_ColumnEnum.FC_TITLE.toString()))
					fcVis = true;
				else if (col.getText().equals(FnCCat_ColumnEnum.COMMENT.toString()))
					comVis = true;
				// The table column at index 0 is never exported. Its title still counts for the
				// visibility flags above.
				if (resultTable.getColumns().indexOf(col) > 0) {
					columns.add(col);
				}
				
			}
		}
		// If only the first column is visible, no file is written and null is returned.
		if (columns.isEmpty()) // nothing to write
			return null;
		
		int rowCount = resultTable.getItems().size();
		// The filter covers the header row plus one row per item. For example, 3 items give sheet
		// rows 0..3. columns.size() - 1 is at least 0 because of the empty check above.
		if (rowCount > 0) // != 0 --> columns should not be empty!
			spreadsheet.setAutoFilter(new CellRangeAddress(0, rowCount, 0, columns.size() - 1));

		// Defining header row and adding header row
		XSSFRow headerRow = spreadsheet.createRow(0);
		XSSFCell cell;
		// Writing header row for each column present in result table
		for(int i=0; i<columns.size(); i++) {
			// creating and styling header cell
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
			
			cell = headerRow.createCell(i);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(columns.get(i).getText());
		}
		// Adding all rows with values and color coding
		XSSFRow row;
		// Data rows start at sheet row 1 because row 0 holds the headers. m indexes both the table
		// items and getCellData.
		for(int m=0; m<rowCount; m++) {
			row = spreadsheet.createRow(m + 1);
			
			// One style per data row is shared by every non-comment cell of that row.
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
			// if Comment is NOT visible, FnC won't be colored!
			if (!comVis) {
				cellStyle.setFillForegroundColor(KINDA_GREY);
			} else {
				// All commentTypes
				LinkedList<FnCCat_CommentEnum> comments = item.getCommentList(); // get the comment list for current PVER
				// get the Comments for White Fill
				if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("WHITE")::contains)) {
					cellStyle.setFillForegroundColor(KINDA_WHITE);
				} else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("RED")::contains)) {
					cellStyle.setFillForegroundColor(KINDA_RED);					
				} else if (comments.stream().anyMatch(FnCCat_CommentEnum.getEnumSet("GREEN1")::contains)) {
					//Get number of PVERs in exported table that belong to this FnC. If only 1 PVER belongs to this FnC --> still green, else --> grey
					int counter = 0;
					// The current item matches itself, so counter is at least 1. Only "more than
					// one" matters, so counting stops at 2. Green is kept only if this FC name
					// occurs once in the whole table.
					for (FnCCat_RowData rItem : resultTable.getItems()) {
						if (rItem.getFCName().equals(item.getFCName())) {
							counter++;
						}
						if (counter > 1)
							break;
					}
					if(counter <= 1)
						cellStyle.setFillForegroundColor(KINDA_GREEN);
					else
						cellStyle.setFillForegroundColor(KINDA_GREY);
				} else {
					// Still grey if COMMENT is visible but no color possible
					cellStyle.setFillForegroundColor(KINDA_GREY);
				}
			}
			// If the next FnC is different to the current FnC, the bottom cells need to have a thick border.
			// If FnC is visible, compare next and current FnC
			if (fcVis) {
				// Only adjacent rows are compared, so the thick border separates groups only when
				// rows of one FnC are consecutive in table order. The last row always gets the
				// thick bottom border.
				if (m + 1 < resultTable.getItems().size()) { // If a new item comes next, check if the Fc is the same One
					FnCCat_RowData nextRow = resultTable.getItems().get(m + 1); // get next PVER out of list
					if (!item.getFCName().equals(nextRow.getFCName())) { // compare FnCs, if not the same, big border:
						cellStyle.setBorderBottom(BorderStyle.THICK);
					}
				} else { // Last PVER out of the list of PVERs belonging to this FnC!
					cellStyle.setBorderBottom(BorderStyle.THICK);
				}
			}
			
			XSSFCell cell1;
			for(int k=0; k<columns.size(); k++) {
				cell1 = row.createCell(k);
				// This is the shared row style. Changing it here would change every cell in the
				// row, so comment cells get their own clone below.
				XSSFCellStyle forCell = cellStyle;
				
				if (columns.get(k).getText().equals(FnCCat_ColumnEnum.COMMENT.toString())) {
					Font font = workbook.createFont();
					int commentListSize = item.getCommentList().size();
					// The effects add up. A list with both kinds of comment gives a red and bold
					// font, and other comments leave the font unchanged.
					for(FnCCat_CommentEnum comment : item.getCommentList()) {
						switch(comment) {
							case NO_SF_TAG: case NO_OBD_TAG: case NO_EXHT_TAG: case NO_OBD_CMNT: case NO_EXHT_CMNT:  case NO_FNCCAT_DOCU: 
							case FNCCAT_DOCU_Check_ERROR: case FNCCAT_DOCU_UPDATE_NECESSARY: 
								font.setColor(IndexedColors.RED.getIndex());
								break;
							case NO_PRED_MAPPED: case NOT_IN_RQ1: case NO_VER_IN_A2L:
								font.setBold(true);
								break;
							default:
								// Do nothing
						}
					}
														
					StringBuilder comments = new StringBuilder();
					for(int l=0; l< commentListSize; l++) {
						// Entries are joined with newlines, for example [A, B] gives "A\nB". Wrap
						// text on the style makes the lines visible. No separator is added while
						// the text so far is empty.
						comments.append(comments.toString().isEmpty() ? "" : "\n").append(item.getCommentList().get(l));
					}
					cell1.setCellValue(comments.toString());				
					// The clone is needed because a cell style holds a single font, and the
					// comment font differs per row.
					forCell = workbook.createCellStyle();
					forCell.cloneStyleFrom(cellStyle);
					forCell.setFont(font);
				} else if (columns.get(k).getText().equals(FnCCat_ColumnEnum.WORKITEM_LIFECYCLESTATE.toString())) {
					StringBuilder workitemText = new StringBuilder();
					for(int l = 0; l < item.getBcWorkitemTextList().size(); l++) {
						workitemText.append(workitemText.toString().isEmpty() ? "" : "\n").append(item.getBcWorkitemTextList().get(l));
					}
					cell1.setCellValue(workitemText.toString());
				} else {
					// Every other column must yield a non-null value for each row, since it is
					// turned into text.
					cell1.setCellValue(columns.get(k).getCellData(m).toString()); // add all other value types as string
				}
				
				cell1.setCellStyle(forCell);
			}
		}
		// Set all columns to same width
		for(int i=0; i<columns.size(); i++) {
			// Width is in 1/256 of a character, so 12000 is about 46 characters.
			spreadsheet.setColumnWidth(i, 12000);
		}
		
		// saving excel file with today's date to desktop folder
		LocalDate today = LocalDate.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy_MM_dd");
		
		
		// Everything from the first "(" is dropped. Spaces are then removed and - : . / become
		// "_". For example, "My Tab - 1.2 (3)" becomes "MyTab_1_2".
		if(tabName.contains("(")) {
			tabName = tabName.substring(0, tabName.indexOf("("));
		}
		tabName = tabName.replace(" ", "");
		tabName = tabName.replace("-", "_");
		tabName = tabName.replace(":", "_");
		tabName = tabName.replace(".", "_");
		tabName = tabName.replace("/", "_");
		// the desktop folder of the user (C:\Users\<user>\Desktop on Windows)
		File desktop = new File(System.getProperty("user.home"), "Desktop");
		// The Desktop folder is created if missing. A file with the same name from the same day is
		// overwritten.
		desktop.mkdirs();
		String outputPath = desktop.getPath() + File.separator + "FnCCat_Checker__" + formatter.format(today) + "_" + tabName + ".xlsx";
		File outputFile = new File(outputPath);

		// writing data to file
		FileOutputStream fileOut = new FileOutputStream(outputFile);
		workbook.write(fileOut);
		fileOut.close();
		workbook.close();
		
		return outputFile;
	}
	
	/**
	 * writes the baseline to an Excel file on the desktop, one column per key
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static void excelExportBaseline(LinkedHashMap<String, LinkedList<String>> baseline) throws FileNotFoundException, IOException {
		XSSFWorkbook workbook = new XSSFWorkbook();		
		XSSFSheet spreadsheet = workbook.createSheet("Result");

		int i=0;
		int j=0;
		XSSFCell cell;
		XSSFRow row = null;

		XSSFRow HeaderRow = spreadsheet.createRow(0);
		// The filter always spans rows 0..20000, whatever the longest version list is.
		spreadsheet.setAutoFilter(new CellRangeAddress(0, 20000, 0, baseline.size() - 1));

		XSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setBorderTop(BorderStyle.THIN);
		cellStyle.setBorderLeft(BorderStyle.THIN);
		cellStyle.setBorderRight(BorderStyle.THIN);
		cellStyle.setBorderBottom(BorderStyle.THIN);
		cellStyle.setFillForegroundColor(KINDA_GREY);
		cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		XSSFCellStyle cellStyleEven = workbook.createCellStyle();
		cellStyleEven.setFillForegroundColor(IndexedColors.LIGHT_BLUE.getIndex());
		cellStyleEven.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		XSSFCellStyle cellStyleUneven = workbook.createCellStyle();
		cellStyleUneven.setFillForegroundColor(IndexedColors.BLUE_GREY.getIndex());
		cellStyleUneven.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		
		
		for (String key : baseline.keySet()) {
			 cell = HeaderRow.createCell(i);// Erzeuge Header je groesse baseline
			 cell.setCellValue(key);
			 cell.setCellStyle(cellStyle);
			 LinkedList<String> VersionList = baseline.get(key); //Erzeuge Zeilen je groesse baseline
			 int temp = 1;
			 
			for (String version : VersionList) {
				// reuse the row if it already exists because of a prior column
				if(spreadsheet.getPhysicalNumberOfRows()-1 > temp-1) {
					row = spreadsheet.getRow(temp);
				} else {
					row = spreadsheet.createRow(temp);
				}
				
				cell = row.createCell(i);
				cell.setCellValue(version);
				
				temp++;
			}
			i++;
		}
		
		 for (j = 0; j < i; j++) {
			 spreadsheet.setColumnWidth(j, 5000);
		 }
		

		String userName = System.getProperty("user.name");
		// The file name is fixed, so each call overwrites the previous baseline export. Unlike
		// excelExport, the Desktop folder is not created here.
		String outputPath = "C:\\Users\\" + userName + "\\Desktop\\BASEBASEBASE_" + ".xlsx";
		File outputFile = new File(outputPath); 

		// writing data to file
		FileOutputStream fileOut = new FileOutputStream(outputFile);
		workbook.write(fileOut);
		fileOut.close();
		workbook.close();
	}
	
	
	
	/**
	 * Structure of Overview Sheet:
	 * - First row: title "RESULT OVERVIEW" and column "FINDINGS", is always shown
	 * - second row: column titles for first row, also "HEADER" for columns 4 & 5
	 * - third row: values for first row, list of BCs for column 4, corresponding
	 *   number of findings for column 5
	 * 
	 */
	private static void addOverviewSheet(XSSFWorkbook workbook, TableView<FnCCat_RowData> resultTable, String rq1Id, FnCCat_ExcelExportOverviewData overviewData) {
		
		HashMap<String, Integer> findingMap = new HashMap<String, Integer>();
		for(FnCCat_RowData item : resultTable.getItems()) {
			// Rows are counted per BC name when any comment is in the "UNCORRECT" set. BCs without
			// such a row do not appear in the overview.
			if(item.getCommentList().stream().anyMatch(FnCCat_CommentEnum.getEnumSet("UNCORRECT")::contains)) {
				Integer numberOfFindings = findingMap.get(item.getBcName());
				if(numberOfFindings != null)
					numberOfFindings = numberOfFindings + 1;
				else
					numberOfFindings = 1;
				findingMap.put(item.getBcName(), numberOfFindings);
			}
		}
		
		
		// style for header what explains what each column means (e.g. "FINDINGS")
		
		XSSFCellStyle cellStyleHeaderRow1 = workbook.createCellStyle();
		cellStyleHeaderRow1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyleHeaderRow1.setAlignment(HorizontalAlignment.CENTER); 
		cellStyleHeaderRow1.setVerticalAlignment(VerticalAlignment.CENTER);
		cellStyleHeaderRow1.setBorderTop(BorderStyle.THIN);
		cellStyleHeaderRow1.setBorderLeft(BorderStyle.THIN);
		cellStyleHeaderRow1.setBorderRight(BorderStyle.THIN);
		cellStyleHeaderRow1.setBorderBottom(BorderStyle.THIN);
		cellStyleHeaderRow1.setFillForegroundColor(KINDA_GREY);
		cellStyleHeaderRow1.setWrapText(true);
		Font fontHeaderRow1 = workbook.createFont();
		fontHeaderRow1.setBold(true);
		fontHeaderRow1.setFontHeightInPoints((short) 22);
		cellStyleHeaderRow1.setFont(fontHeaderRow1);
		
		
		// style for the actual header titles (e.g. "Number of Findings")
		XSSFCellStyle cellStyleHeaderRow2 = workbook.createCellStyle();
		cellStyleHeaderRow2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cellStyleHeaderRow2.setAlignment(HorizontalAlignment.CENTER); 
		cellStyleHeaderRow2.setVerticalAlignment(VerticalAlignment.CENTER);
		cellStyleHeaderRow2.setBorderTop(BorderStyle.THIN);
		cellStyleHeaderRow2.setBorderLeft(BorderStyle.THIN);
		cellStyleHeaderRow2.setBorderRight(BorderStyle.THIN);
		cellStyleHeaderRow2.setBorderBottom(BorderStyle.THIN);
		cellStyleHeaderRow2.setFillForegroundColor(KINDA_GREY);
		cellStyleHeaderRow2.setWrapText(true);
		Font fontHeaderRow2 = workbook.createFont();
		fontHeaderRow2.setBold(true);
		fontHeaderRow2.setFontHeightInPoints((short) 14);
		cellStyleHeaderRow2.setFont(fontHeaderRow2);
		
		// simple style for normal cell (e.g. RQ1 title)
		XSSFCellStyle cellStyle = workbook.createCellStyle();
		cellStyle.setAlignment(HorizontalAlignment.CENTER); 
		cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
		cellStyle.setBorderTop(BorderStyle.THIN);
		cellStyle.setBorderLeft(BorderStyle.THIN);
		cellStyle.setBorderRight(BorderStyle.THIN);
		cellStyle.setBorderBottom(BorderStyle.THIN);
		cellStyle.setWrapText(true);
		
		// initialize worksheet
		XSSFSheet sheet = workbook.createSheet("Result Overview");
		
		
		XSSFRow headerRow = sheet.createRow(0);
		XSSFCell cell = headerRow.createCell(0);
		cell.setCellValue("RESULT OVERVIEW");
		cell.setCellStyle(cellStyleHeaderRow1);
		// A merged region shows the value of its top-left cell. Cells 1 and 2 are created only to
		// carry the style, so the border covers the whole merged area.
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));
		cell = headerRow.createCell(1);
		cell.setCellStyle(cellStyleHeaderRow1);
		cell = headerRow.createCell(2);
		cell.setCellStyle(cellStyleHeaderRow1);
		
		
		// 2nd header column (FINDINGS)
		cell = headerRow.createCell(4);
		cell.setCellValue("FINDINGS");
		cell.setCellStyle(cellStyleHeaderRow1);
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 4, 5));
		// Cell 5 is styled for the same reason, to draw the border of the merged FINDINGS title.
		cell = headerRow.createCell(5);
		cell.setCellStyle(cellStyleHeaderRow1);
		
		
		XSSFRow headerRow1 = sheet.createRow(1);
		cell = headerRow1.createCell(0);
		cell.setCellValue("Check Method");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow1.createCell(1);
		cell.setCellValue("RQ1 No.");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow1.createCell(2);
		cell.setCellValue("PVAR/PVER Name");
		cell.setCellStyle(cellStyleHeaderRow2);
		
		
		// 2nd Header row 2 columns (BC Name, Number of Findings)
		cell = headerRow1.createCell(4);
		cell.setCellValue("BC Name");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow1.createCell(5);
		cell.setCellValue("Number of Findings");
		cell.setCellStyle(cellStyleHeaderRow2);
		
		
		XSSFRow headerRow2 = sheet.createRow(2);
		cell = headerRow2.createCell(0);
		cell.setCellValue(overviewData.getCheckMethod());
		cell.setCellStyle(cellStyle);
		cell = headerRow2.createCell(1);
		cell.setCellValue(overviewData.getRq1Id());
		cell.setCellStyle(cellStyle);
		cell = headerRow2.createCell(2);
		cell.setCellValue(overviewData.getPstName());
		cell.setCellStyle(cellStyle);
		
		
		XSSFRow headerRow3 = sheet.createRow(3);
		cell = headerRow3.createCell(0);
		cell.setCellStyle(cellStyle);
		cell = headerRow3.createCell(1);
		cell.setCellValue("A2l Filename");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow3.createCell(2);
		cell.setCellValue("A2L Filepath");
		cell.setCellStyle(cellStyleHeaderRow2);
		
		
		XSSFRow headerRow4 = sheet.createRow(4);
		cell = headerRow4.createCell(0);
		cell.setCellStyle(cellStyle);
		cell = headerRow4.createCell(1);
		cell.setCellValue(overviewData.getA2lFilename());
		cell.setCellStyle(cellStyle);
		cell = headerRow4.createCell(2);
		cell.setCellValue(overviewData.getA2lFilepath());
		cell.setCellStyle(cellStyle);
		
		
		XSSFRow headerRow5 = sheet.createRow(5);
		cell = headerRow5.createCell(0);
		cell.setCellValue("Generated by");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow5.createCell(1);
		cell.setCellValue("Version");
		cell.setCellStyle(cellStyleHeaderRow2);
		cell = headerRow5.createCell(2);
		cell.setCellValue("Date");
		cell.setCellStyle(cellStyleHeaderRow2);
		
		
		XSSFRow headerRow6 = sheet.createRow(6);
		cell = headerRow6.createCell(0);
		cell.setCellValue("FnCCat Checker");
		cell.setCellStyle(cellStyle);
		cell = headerRow6.createCell(1);
		cell.setCellValue(FnCCat_ReleaseNotesBuilder.RELEASE_VERSION);
		cell.setCellStyle(cellStyle);
		cell = headerRow6.createCell(2);
		cell.setCellValue(overviewData.getDate());
		cell.setCellStyle(cellStyle);
	
		
		// The BC list starts at row 2 next to the values and reuses rows 2..6 already created for
		// the left block. New rows are created only from row 7 on. HashMap gives no fixed order of
		// the BCs.
		int i = 2;
		XSSFRow row;
		for(String key : findingMap.keySet()) {
			
			if(sheet.getRow(i) != null)
				row = sheet.getRow(i);
			else
				row = sheet.createRow(i);
			
			cell = row.createCell(4);
			cell.setCellValue(key);
			cell.setCellStyle(cellStyle);
			cell = row.createCell(5);
			cell.setCellValue(findingMap.get(key).intValue());
			cell.setCellStyle(cellStyle);
			i++;
		}
		// The check method in row 2 spans rows 2..4 of column 0, which is why cells 0 of rows 3
		// and 4 stay blank but styled. The loop above never touches column 0, so merging after it
		// is fine.
		sheet.addMergedRegion(new CellRangeAddress(2, 4, 0, 0));

		// 6000 units is about 23 characters.
		sheet.setColumnWidth(0, 6000); // width in Units of 1/256th of a character width
		sheet.setColumnWidth(1, 6000);
		sheet.setColumnWidth(2, 6000);
		sheet.setColumnWidth(4, 6000);
		sheet.setColumnWidth(5, 6000);	
	}
}
