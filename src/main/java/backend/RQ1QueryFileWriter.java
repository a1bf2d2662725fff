/*
 * Turns a query result, a map of rows that each map field names to values, into ListPVAER records
 * or into a delimited text file. writeQueryResultToList picks fields by name for one of two record
 * layouts and uses empty strings for absent fields. writeQueryResultToFile writes the first row's
 * field names as a quoted header line, then each row's values, each one quoted.
 */
package backend;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RQ1QueryFileWriter {

    /**
     * Rows are visited in the map's insertion order, not sorted by their Integer keys, and i
     * numbers them from 0. An unknown type adds nothing, giving an empty list.
     */
    public static List<ListPVAER> writeQueryResultToList(LinkedHashMap<Integer, LinkedHashMap<String, String>> result, int type) throws Exception {

        List<ListPVAER>  listData = new ArrayList<>();

        int i;

        i = 0;

        for (LinkedHashMap<String, String> row : result.values()) {

            // the values are taken by the field names of the query (the headers of ListPVAER.pvaerExcelExport)
            switch (type) {
                case 0:

                    listData.add(new ListPVAER( i,
                            fieldValue(row, "id"),
                            fieldValue(row, "Title"),
                            fieldValue(row, "Type"),
                            fieldValue(row, "ExternalDescription"),
                            fieldValue(row, "ExternalTitle"),
                            fieldValue(row, "login_name"),
                            fieldValue(row, "Category"),
                            fieldValue(row, "Project-Title"),
                            fieldValue(row, "belongsToProject.Tags"),
                            fieldValue(row, "Derivatives"),
                            fieldValue(row, "PlannedDate")));

                    break;

                case 1:

                    // Type 1 reads External_ID into the slot that type 0 fills from
                    // ExternalDescription.
                    listData.add(new ListPVAER( i,
                            fieldValue(row, "id"),
                            fieldValue(row, "Title"),
                            fieldValue(row, "Type"),
                            fieldValue(row, "External_ID"),
                            fieldValue(row, "ExternalTitle"),
                            fieldValue(row, "login_name"),
                            fieldValue(row, "Category"),
                            fieldValue(row, "Project-Title"),
                            fieldValue(row, "belongsToProject.Tags"),
                            "",  // no Derivatives for PVER
                            fieldValue(row, "PlannedDate")));

                    break;
                default:
                    break;
            }

            i++;
        }

        return listData;
    }

    /**
     * Returns an empty string both for an absent field and for a field mapped to null, so the
     * constructor never receives null from here.
     */
    private static String fieldValue(LinkedHashMap<String, String> row, String fieldName) {
        String value = row.get(fieldName);
        return (value == null) ? "" : value;
    }

//-------------------------------------------------------------------------------------------------------------------

    public static void writeQueryResultToFile(LinkedHashMap<Integer, LinkedHashMap<String, String>> result,
                                        File outputFile, String delimiter) throws  IOException{

        StringBuilder data;

        boolean toggleFirstHeader;
        toggleFirstHeader = true;
        boolean toggleFirstValue;
        toggleFirstValue = true;

        // The file is created or truncated and written as UTF-8; an empty result leaves it empty,
        // without even a header.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8))) {

            boolean writeHeaders;
            writeHeaders = true;

            for (LinkedHashMap<String, String> row : result.values()) {

                // Headers come from the first row's keys only. Later rows are written in their own
                // value order, so columns line up only if every row has the first row's keys in
                // the same order.
                if (writeHeaders) {
                    for(String fieldNames : row.keySet()){
                        if(toggleFirstHeader) {
                            writer.write("\"" +  fieldNames + "\"");
                            writer.flush();
                            toggleFirstHeader = false;
                        }
                        else {
                            writer.write( delimiter + "\"" +  fieldNames +  "\"");
                            writer.flush();
                        }

                    }
                    writeHeaders = false;
                }

                // A line break comes before each value row rather than after it, so the header
                // forms the first line and the file ends without a line break.
                writer.newLine();

                for(String fieldValues : row.values()){

                    // A null value is written as an empty quoted field.
                    if(fieldValues == null){
                        fieldValues = "";
                    }
                    else if(fieldValues.isEmpty()){
                        fieldValues = "";
                    }

                    data = new StringBuilder();
                    data.append(fieldValues.replace("\"", "\"\""));

                    if(toggleFirstValue) {
                        writer.append("\"" + data.toString().replace("\n", ",") + "\"");
                        writer.flush();
                        toggleFirstValue = false;
                    }
                    else{
                        writer.append(delimiter +  "\"" + data.toString().replace("\n", ",") + "\"");
                        writer.flush();
                    }
                }

                // Reset so that the next row's first value is again written without a leading
                // delimiter.
                toggleFirstValue = true;

            }

        }

    }
}
