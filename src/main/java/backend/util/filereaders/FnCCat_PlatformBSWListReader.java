package backend.util.filereaders;

import enumerations.FnCCat_ResourceEnum;

import exceptions.FnCCat_TaskInterruptedException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Class which contains the function to read the platform BSW list of the resource folder into a multi-map.
 */
public class FnCCat_PlatformBSWListReader {
    // the object which contains the whole multi-map
    private static LinkedHashMap<String, LinkedList<String>> platformBSWMap;

    /**
     * Getter for the multi-map filled by the last call of {@link #readPlatformBSWMap(String, String)}.
     */
    public synchronized static LinkedHashMap<String, LinkedList<String>> getPlatformBSWMap() throws IOException, FnCCat_TaskInterruptedException {
        // Returns null until readPlatformBSWMap has run. Each read replaces the shared map instead
        // of changing the old one.
        return platformBSWMap;
    }

    /**
     * Each call rereads the workbook. It is synchronized with the getter, so the getter never
     * returns a map that is still being filled.
     */
    public synchronized static LinkedHashMap<String, LinkedList<String>> readPlatformBSWMap(String projectName, String sheetName) throws IOException, FnCCat_TaskInterruptedException {
        File PLATFORM_BSW_MASTER = null;
        if (projectName.equals("VW-PKW")) {
            PLATFORM_BSW_MASTER = new File(System.getProperty("user.home") + File.separator + "FnCCatCheckerResources" + File.separator + "VW_PKW" + File.separator + FnCCat_ResourceEnum.PLATFORM_BSW_LIST_VW.toString());
        } else if (projectName.equals("MAN")) {
            PLATFORM_BSW_MASTER = new File(System.getProperty("user.home") + File.separator + "FnCCatCheckerResources" + File.separator + "CV" + File.separator + FnCCat_ResourceEnum.PLATFORM_BSW_LIST_CV.toString());
        }
        readFromPlatformBSWFile(PLATFORM_BSW_MASTER, sheetName);
        return platformBSWMap;
    }

    /**
     * Function which extracts the contents of the resource file and saves it by the first column as key and the second as value.
     */
    private static void readFromPlatformBSWFile(File PLATFORM_BSW_MASTER, String sheetName) throws IOException, FnCCat_TaskInterruptedException {
        // The new map is assigned before reading, so a read that fails partway leaves a partly
        // filled map.
        platformBSWMap = new LinkedHashMap<>();
        DataFormatter dataFormatter = new DataFormatter();
        try (Workbook xlsxFCBC = WorkbookFactory.create(PLATFORM_BSW_MASTER, null, true)) {
        Sheet sheet = xlsxFCBC.getSheet(sheetName);
        if (sheet != null) {
            Iterator<Row> rows = sheet.rowIterator();
            Row currentRow;

            //skip the header
            rows.next();

            while (rows.hasNext()) {
                // check whether task got interrupted
                if (Thread.currentThread().isInterrupted()) {
                    throw new FnCCat_TaskInterruptedException();
                }
                currentRow = rows.next();
                // Keys are lower-cased and trimmed, so callers must normalise names the same way.
                // Versions are only trimmed.
                String fcName = dataFormatter.formatCellValue(currentRow.getCell(0)).toLowerCase().trim();
                String version = dataFormatter.formatCellValue(currentRow.getCell(1)).trim();

                // Repeated names collect all their versions in sheet order. For example, rows
                // (Abc, 1) and (abc , 2) give abc -> [1, 2].
                if (!platformBSWMap.containsKey(fcName)) {
                    platformBSWMap.put(fcName, new LinkedList<String>(Arrays.asList(version)));
                } else {
                    platformBSWMap.get(fcName).add(version);
                }
            }
        }
        }
    }
}
