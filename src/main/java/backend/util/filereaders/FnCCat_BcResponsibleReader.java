/*
 * Reads, once per run, a map from BC name to a pair of responsible entries taken from the
 * Verantwortliche sheet of a project-specific workbook. readBcResponsibleMap chooses the file by
 * project name (VW-PKW or MAN) and fills the static cache only while it is null.
 * getBcResposibleMap returns that cache, which is null until the first read. A workbook without
 * that sheet raises FnCCat_XLSFileReaderException.
 */
package backend.util.filereaders;

import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class FnCCat_BcResponsibleReader {
	
	private static HashMap<String, String> bcResposibleMap;
	
	public static synchronized HashMap<String, String> getBcResposibleMap() throws IOException, FnCCat_TaskInterruptedException{
		return bcResposibleMap;
	}
	
	public static synchronized HashMap<String, String> readBcResponsibleMap(String projectName) throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
		
		File BC_RESPONSIBLE_FILE = null;
		
		if(bcResposibleMap == null) {
			
			if(projectName.equals("VW-PKW")) {
				BC_RESPONSIBLE_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "VW_PKW"
						+ File.separator + FnCCat_ResourceEnum.BC_VERANTWORTLICHEN_LIST_VW.toString());
			}
			
			else if(projectName.equals("MAN")) {
				BC_RESPONSIBLE_FILE = new File(System.getProperty("user.home")
						+ File.separator + "FnCCatCheckerResources"
						+ File.separator + "CV" 
						+ File.separator + FnCCat_ResourceEnum.BC_VERANTWORTLICHEN_LIST_CV.toString());
			}
			
			readFromBcResponsibleExcelFile(BC_RESPONSIBLE_FILE);
		}
		return bcResposibleMap;
	}


	private static void readFromBcResponsibleExcelFile(File BC_RESPONSIBLE_FILE) throws IOException, FnCCat_XLSFileReaderException {
		Row currentRow;
		String value;
		int columnIndex;
		String BC_NAME;
		String BC_RESPONSIBLE_BENZIN;
		String BC_RESPONSIBLE_DIESEL;
		
		bcResposibleMap = new HashMap<>();
		
		DataFormatter dataFormatter = new DataFormatter();
		Workbook bcResposibleWorkbook = WorkbookFactory.create(BC_RESPONSIBLE_FILE);
		Sheet sheet = bcResposibleWorkbook.getSheet("Verantwortliche");
		

		if(sheet != null) {
			Iterator<Row> rows = sheet.rowIterator();
			while(rows.hasNext()){
				// The three fields are reset for each row, so a missing cell does not inherit the
				// previous row's value.
				BC_NAME = null;
				BC_RESPONSIBLE_BENZIN = null;
				BC_RESPONSIBLE_DIESEL = null;
				currentRow = rows.next();
				
				// Rows 0 and 1 are skipped as header rows, so data starts at row index 2.
				if(currentRow.getRowNum() > 1) {
					for (Cell cell : currentRow){
						value = dataFormatter.formatCellValue(cell);
						columnIndex = cell.getAddress().getColumn();
						
						// Only columns 1, 3 and 6 (B, D and G) are read; all other cells are
						// ignored.
						switch (columnIndex) {
						case 1:
							BC_NAME = value;
						break;
						case 3:
							BC_RESPONSIBLE_BENZIN = value;
						break;
						case 6:
							BC_RESPONSIBLE_DIESEL = value;
						break;
						}
					}
					// The stored value joins the two entries with ##, and an absent cell
					// contributes the text null. For example, B=X, D=p and no G gives X ->
					// p##null. A later row with the same name overwrites the earlier one.
					bcResposibleMap.put(BC_NAME, BC_RESPONSIBLE_BENZIN+"##"+BC_RESPONSIBLE_DIESEL);
				}
			}
			bcResposibleWorkbook.close();
			} else {
				throw (new FnCCat_XLSFileReaderException("The selected tracking file has an invalid form. Read the information in the info tab."));
			}
		}
}
