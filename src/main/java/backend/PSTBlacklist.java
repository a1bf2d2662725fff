/*
 * Reads name pairs from a UTF-8 text file into a list of records, numbered in the order they are
 * kept.
 */
package backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PSTBlacklist {

    private int id;
    private String name1;
    private String name2;

    public PSTBlacklist(int id, String name1, String name2) {
        this.id = id;
        this.name1 = name1;
        this.name2 = name2;
    }

    //getter
    public int getId() {
        return id;
    }

    //setter
    public void setId(int id) {
        this.id = id;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String nm) {
        this.name1 = nm;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String nm) {
        this.name2 = nm;
    }

    public static List<PSTBlacklist> readFromBlackList(File TXTFile) throws FileNotFoundException, IOException {

        List<PSTBlacklist> BlackItemsList = new ArrayList<>();

        // A missing file surfaces as FileNotFoundException from the stream constructor, and
        // try-with-resources closes the reader in every case.
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(
                        new FileInputStream(TXTFile), StandardCharsets.UTF_8))) {
            int i = 0;
            String fc;
            // jede Zeile: name1;name2
            while ((fc = bufferedReader.readLine()) != null) {
                // split drops trailing empty parts, so "a;" yields one part and is skipped, while
                // ";b" is kept with an empty name1; any parts after the second are ignored.
                String[] fc_parts = fc.split(";");
                if (fc_parts.length < 2) {
                    continue;
                }
                BlackItemsList.add(new PSTBlacklist(i, fc_parts[0].trim(), fc_parts[1].trim()));
                // The id counts only kept lines, so numbering continues without a gap after a
                // skipped line.
                i++;
            }
        }
        return BlackItemsList;
    }
}
