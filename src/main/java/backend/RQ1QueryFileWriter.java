package backend;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class RQ1QueryFileWriter {

    public static List<ListPVAER> writeQueryResultToList(LinkedHashMap<Integer, LinkedHashMap<String, String>> result, int type) throws Exception {

        List<ListPVAER>  listData = new ArrayList<>();
        LinkedList<String> listOfFieldValues = new LinkedList<>();

        int i, j;

        i = 0;
        j = 0;

        for (LinkedHashMap<String, String> row : result.values()) {

            listOfFieldValues.clear();

            j = 0;

            for(String fieldValues : row.values()){

                if(fieldValues == null){
                    fieldValues = "";
                }
                else if(fieldValues.isEmpty()){
                    fieldValues = "";
                }

                listOfFieldValues.add(fieldValues);
                j++;
            }

            switch (type) {
                case 0:

                    //Index:
                    //Project A,            0
                    //Project B,            1
                    //Project C,            2
                    //Projektverantwortlich 3
                    //RQID,                 4
                    //Beschreibung,         5
                    //Titel,                6
                    //Liefersplitt,         7
                    //Fachverantwortlich,   8
                    //Lieferdatum,          9
                    //Zustand               10

                    listData.add(new ListPVAER( i,
                            listOfFieldValues.get(10),  //(Zustand) zustand
                            listOfFieldValues.get(5),   //(RQ1_01) BeschreibungEnglisch
                            listOfFieldValues.get(6),   //(RQ1_02) Titel
                            listOfFieldValues.get(7),   //(Liefersplitt) PlannedDate
                            listOfFieldValues.get(3),   //(Projektverantwortlich) belongsToProject_Responsible
                            listOfFieldValues.get(0),   //(Project A) Project_Title
                            listOfFieldValues.get(1),   //(Project B) Contracting_Tags
                            listOfFieldValues.get(9),   //(Lieferdatum)LzMV_Information.Datum
                            listOfFieldValues.get(8),   //(Fachverantwortlich) LzMV_Information.Fachverantwortlicher
                            listOfFieldValues.get(2),   //(Project C) Cluster
                            listOfFieldValues.get(4))); //(RQID) rqid

                    break;

                case 1:

                    //Index
                    //Project A, Project B, Project C, Projektverantwortlich
                    //(RQID),  (RQ1_01) BeschreibungEnglisch, (RQ1_02)  Titel, (Liefersplitt)  PlannedDate,
                    //(Fachverantwortlich) LzMV_Information.Fachverantwortlicher, (Lieferdatum)  LzMV_Information.Datum,
                    //(Zustand)  zustand

                    listData.add(new ListPVAER( i,
                            listOfFieldValues.get(9),   //(Zustand) zustand
                            listOfFieldValues.get(5),   //(RQ1_01) BeschreibungEnglisch
                            listOfFieldValues.get(6),   //(RQ1_02) Titel
                            listOfFieldValues.get(3),   //(Liefersplitt) PlannedDate
                            listOfFieldValues.get(2),   //(Projektverantwortlich) belongsToProject_Responsible
                            listOfFieldValues.get(0),   //(Project A) Project_Title
                            listOfFieldValues.get(1),   //(Project B) Contracting_Tags
                            listOfFieldValues.get(8),   //(Lieferdatum) LzMV_Information.Datum
                            listOfFieldValues.get(7),   //(Fachverantwortlich) LzMV_Information.Fachverantwortlicher
                            "",  // no value at this position for PVER
                            listOfFieldValues.get(4))); //(RQID) rqid

                    break;
                default:
                    break;
            }

            i++;
        }

        return listData;
    }

//-------------------------------------------------------------------------------------------------------------------

    public static void writeQueryResultToFile(LinkedHashMap<Integer, LinkedHashMap<String, String>> result,
                                        File outputFile, String delimiter) throws  IOException{

        StringBuilder data;

        boolean toggleFirstHeader;
        toggleFirstHeader = true;
        boolean toggleFirstValue;
        toggleFirstValue = true;

        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8))) {

            boolean writeHeaders;
            writeHeaders = true;

            for (LinkedHashMap<String, String> row : result.values()) {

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

                writer.newLine();

                for(String fieldValues : row.values()){

                    if(fieldValues == null){
                        fieldValues = "";
                    }
                    else if(fieldValues.isEmpty()){
                        fieldValues = "";
                    }

                    data = new StringBuilder();
                    data.append(fieldValues);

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

                toggleFirstValue = true;

            }

        }

    }
}
