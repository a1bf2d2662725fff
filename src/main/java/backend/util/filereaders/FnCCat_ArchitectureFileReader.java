/*
 * Lazily loads a mapping from FC name to BC name out of the Architecture sheet of a workbook in
 * the user's FnCCatCheckerResources folder, and caches it in a static field. getFCBCMap starts the
 * read on first use. The map is created before parsing begins, so a failed read still leaves a
 * non-null map, and later calls return it without reading again.
 */
package backend.util.filereaders;

import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_TaskInterruptedException;
import exceptions.FnCCat_XLSFileReaderException;

import frontend.util.FnCCat_FrontendElementBuilder;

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

public class FnCCat_ArchitectureFileReader {
	
	private static final File FC_BC_FILE = new File(System.getProperty("user.home") + File.separator + "FnCCatCheckerResources"
			+ File.separator + FnCCat_ResourceEnum.ARCHITECTURE_LIST.toString());
	
	private static HashMap<String, String> fc_bcMap;
	
	// Getter of the architecture map
	public static synchronized HashMap<String, String> getFCBCMap()
			throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
		if (fc_bcMap == null) {
			readFromArchitectureFile();
		}
		return fc_bcMap;
	}

	// Reding the architecture file
	private static void readFromArchitectureFile()
			throws IOException, FnCCat_TaskInterruptedException, FnCCat_XLSFileReaderException {
		
		fc_bcMap = new HashMap<>();
		DataFormatter dataFormatter = new DataFormatter();
		Workbook xlsxFCBC = WorkbookFactory.create(FC_BC_FILE);
		Sheet sheet = xlsxFCBC.getSheet("Architecture");
		Row currentRow;
		int colNumberBC = -1;
		int colNumberFC = -1;
		
		if(sheet != null) {
			Iterator<Row> rows = sheet.rowIterator();
			while (rows.hasNext()) {
				currentRow = rows.next();
				// Row 0 is the header. The columns titled exactly BC and FC are located there, in
				// either order, and other header cells are ignored.
				if (currentRow.getRowNum() == 0) {
					for (Cell cell : currentRow) {
						String value = dataFormatter.formatCellValue(cell);
						switch (value) {
						case "BC":
							colNumberBC = cell.getAddress().getColumn();
							break;
						case "FC":
							colNumberFC = cell.getAddress().getColumn();
							break;
						}
					}
				} else {
					// If either header was not found, an error alert is shown at the first data
					// row and reading stops with the map still empty.
					if(colNumberFC == -1 || colNumberBC == -1) {
						FnCCat_FrontendElementBuilder.buildErrorAlert("Lauching failed", "Failed to read architecture file.", "FC & BC not found.");
						return;
					} else {
						String fcName = dataFormatter.formatCellValue(currentRow.getCell(colNumberFC));
						// Rows with an empty FC cell are skipped. A repeated FC name keeps the BC
						// from the last such row.
						if(!fcName.isEmpty()) {
							String bcName = dataFormatter.formatCellValue(currentRow.getCell(colNumberBC));
							fc_bcMap.put(fcName, bcName);
						}
					}
					
				}
			}
		} else {
			FnCCat_FrontendElementBuilder.buildErrorAlert("Lauching failed", "Failed to read architecture file.", "Architecture table not found.");
		}

	}

}
