/*
 * Exports a list of PSTSchienenList entries in two forms: a single-sheet .xlsx workbook and a
 * semicolon-separated text file. Both write the same five columns in the same order and reformat
 * the Lieferdatum text through EcvDate.parseUiValue into day.month.year. Each returns a boolean:
 * failures while opening or writing the output file are logged to the enabled targets and give
 * false, while parse failures are not caught and reach the caller as exceptions. Only the workbook
 * export rejects an empty list.
 */
package backend;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import util.EcvDate;

public class PSTListExport {

    /**
     * Returns false without creating a file when outList is empty, false when opening or writing
     * outputFile fails, and true once the workbook has been written.
     */
    public static boolean PSTexcelExport(List<PSTSchienenList> outList, File outputFile,
            boolean LOG_TO_TXT, boolean LOG_TO_XML, String LOG_TXT_DIR, String XML_FILE)
            throws FileNotFoundException, IOException, ParseException {
        if (outList.isEmpty()) {
            if (LOG_TO_TXT) {
                PSTList.writeLog("Liste leer Programm wurde abgebrochen", LOG_TXT_DIR);
            }
            return false;
        }

        try (
                XSSFWorkbook workbook = new XSSFWorkbook();) {

            XSSFSheet spreadsheet = workbook.createSheet("MainSheet");
            XSSFRow headerRow = spreadsheet.createRow(0);
            //Ueberschriften
            XSSFCellStyle ueberschrift = workbook.createCellStyle();
            ueberschrift.setBorderTop(BorderStyle.THICK);
            ueberschrift.setBorderLeft(BorderStyle.THICK);
            ueberschrift.setBorderRight(BorderStyle.THICK);
            ueberschrift.setBorderBottom(BorderStyle.THICK);
            Font font = workbook.createFont();
            font.setBold(true);
            font.setFontHeightInPoints((short) 13);
            ueberschrift.setFont(font);
            ueberschrift.setAlignment(HorizontalAlignment.CENTER);
            ueberschrift.setVerticalAlignment(VerticalAlignment.CENTER);
            ueberschrift.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
            ueberschrift.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            // With 4 entries the auto-filter spans rows 0 to 4, header included, over the five
            // columns 0 to 4.
            int rowCount = outList.size();

            //Überschriften
            List<PSTColumn> column = new ArrayList<>();

                    // The positions here are the k values the switch below matches on, so adding a
                    // column needs a matching case there.
                    column.add(new PSTColumn(0, "PST-Linie", 4000));
                    column.add(new PSTColumn(1, "PST", 7000));
                    column.add(new PSTColumn(2, "Lieferdatum", 7000));
                    column.add(new PSTColumn(3, "Lieferant", 4000));
                    column.add(new PSTColumn(4, "Customer", 4000));

            //AutoFilter über die max Spalten und Reihen setzen
            spreadsheet.setAutoFilter(new CellRangeAddress(0, rowCount, 0, column.size() - 1));
            //Überschriften erstellt
            for (int i = 0; i < column.size(); i++) {
                XSSFCell header = headerRow.createCell(i);
                header.setCellStyle(ueberschrift);
                header.setCellValue(column.get(i).getName());
                spreadsheet.setColumnWidth(i, column.get(i).getWidth());
            }

            // There is no per-row try here: an exception from any entry, such as an unparsable
            // Lieferdatum, leaves the method before the file is opened, so nothing is written and
            // no boolean is returned.
            int currentRow = 1;
            //für jeden Eintrag wird eine Zeile hinzugefügt
            for (PSTSchienenList key : outList) {
                XSSFRow row = spreadsheet.createRow(currentRow);
                XSSFCellStyle cellStyle = workbook.createCellStyle();
                cellStyle.setBorderTop(BorderStyle.THIN);
                cellStyle.setBorderLeft(BorderStyle.THIN);
                cellStyle.setBorderRight(BorderStyle.THIN);
                cellStyle.setBorderBottom(BorderStyle.THIN);

                //Daten für diese Zeile
                for (int k = 0; k < column.size(); k++) {
                    XSSFCell cell = row.createCell(k);
                    cell.setCellStyle(cellStyle);
                    switch (k) {

                        case 0:
                            //PST-Linie
                            cell.setCellValue(key.getPST_Linie());
                            break;
                        case 1:
                            //PST
                            cell.setCellValue(key.getPST());
                            break;
                        case 2:
                            //Lieferdatum
                            EcvDate ecvdate = EcvDate.parseUiValue(key.getLieferdatum());
                            // The day is padded with %02d, so day 5 becomes 05; month and year
                            // appear exactly as EcvDate renders them.
                            String formattedDate = String.format("%02d", ecvdate.getDayOfMonth()) + "."
                                    + ecvdate.getMonthAsString() + "."
                                    + ecvdate.getYearAsString();
                            cell.setCellValue(formattedDate);
                            break;
                        case 3:
                            //Lieferant
                            cell.setCellValue(key.getLieferant());
                            break;
                        case 4:
                            //Customer
                            cell.setCellValue(key.getCustomer());
                            break;

                    }

                }
                //nächste Reihe verwenden
                currentRow++;
            }
            //speichert unter Namen

            try (
                    FileOutputStream fileOut = new FileOutputStream(outputFile)) {
                // Opening the stream creates or truncates outputFile only after all rows are
                // built.
                workbook.write(fileOut);

            } catch (IOException ex) {
                if (LOG_TO_TXT) {
                    PSTList.writeLog(ex.toString(), LOG_TXT_DIR);
                }
                if (LOG_TO_XML) {
                    PSTLogXml.LogXml(ex, "severe", " ********** excelExport **********", XML_FILE);
                }
                // The caller gets false instead of an exception, and the enclosing try still
                // closes the workbook.
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a header line and then one line per entry; each field is followed by ';' and each
     * line ends with CRLF, so every line carries a trailing delimiter. An empty list still
     * produces a file holding only the header line and returns true.
     */
    public static boolean PSTcsvExport(List<PSTSchienenList> outList,
            File filename,
            boolean LOG_TO_TXT, boolean LOG_TO_XML, String LOG_TXT_DIR, String XML_FILE)
            throws ParseException, EcvDate.DateParseException {
        String CRLF = "\r\n";
        String delimiter = ";";

        try {
            // FileWriter replaces any existing file and encodes with the platform's default
            // charset.
            FileWriter writer = new FileWriter(filename);
            writer.append("PST-Linie");
            writer.append(delimiter);
            writer.append("PST");
            writer.append(delimiter);
            writer.append("Lieferdatum");
            writer.append(delimiter);
            writer.append("Lieferant");
            writer.append(delimiter);
            writer.append("Customer");
            writer.append(delimiter + CRLF);
            for (PSTSchienenList sl : outList) {
                writer.append(sl.getPST_Linie());
                writer.append(delimiter);
                writer.append(sl.getPST());
                writer.append(delimiter);
                EcvDate ecvdate = EcvDate.parseUiValue(sl.getLieferdatum());
                // Unlike the workbook export, the day comes from getDayOfMonthAsString, so its
                // padding is whatever EcvDate produces; a parse failure is thrown to the caller
                // rather than turned into false.
                String formattedDate = (ecvdate.getDayOfMonthAsString()) + "."
                        + ecvdate.getMonthAsString() + "."
                        + ecvdate.getYearAsString();
                writer.append(formattedDate);
                writer.append(delimiter);
                writer.append(sl.getLieferant());
                writer.append(delimiter);
                writer.append(sl.getCustomer());
                writer.append(delimiter + CRLF);
            }
            writer.flush();
            writer.close();
        } catch (IOException ex) {
            if (LOG_TO_TXT) {
                PSTList.writeLog(ex.toString(), LOG_TXT_DIR);
            }
            if (LOG_TO_XML) {
                PSTLogXml.LogXml(ex, "severe", " ********** csvExport **********", XML_FILE);
            }
            // Failures opening or writing the file are logged under the csvExport marker and
            // reported as false rather than thrown.
            return false;
        }
        return true;
    }
}
