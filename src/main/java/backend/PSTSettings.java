/*
 * Holds named settings read from a UTF-8 text file in which each usable line has the form name =
 * value1 = value2. readSettings skips comment lines and malformed lines and numbers the accepted
 * ones from 0.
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

public class PSTSettings {

    private int id;
    private String name;
    private String parameter1;
    private String parameter2;

    public PSTSettings(int id, String name, String p1, String p2){
        this.id = id;
        this.name = name;
        this.parameter1 = p1;
        this.parameter2 = p2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String nm) {
        this.name = nm;
    }

    public String getParam1() {
        return parameter1;
    }

    public void setParam1(String pp1) {
        this.parameter1 = pp1;
    }

    public String getParam2() {
        return parameter2;
    }

    public void setParam2(String pp2) {
        this.parameter2 = pp2;
    }

    /**
     * A line is a comment only if # is its very first character; after leading spaces, # does not
     * count. The separator must be exactly space, equals sign, space.
     */
    public static List<PSTSettings> readSettings(File txtFile) throws FileNotFoundException, IOException, Exception {
        List<PSTSettings> paramList = new ArrayList<>();
        String fc;
        int i = 0;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(txtFile), StandardCharsets.UTF_8))) {

            paramList.clear();
            while ((fc = bufferedReader.readLine()) != null) {

                //check if current line is a comment
                if (fc.startsWith("#")) {
                    continue;
                }

                // split drops trailing empty parts, so "a = b = " gives two parts and is skipped
                // just like "a = b"; "a = b = c = d" gives four and is skipped as well.
                String[] fc_parts = fc.split(" = ");

                //param has not the right format
                if (fc_parts.length != 3) {
                    continue;
                }

                //add param to list
                paramList.add(new PSTSettings(
                        i,
                        fc_parts[0],
                        fc_parts[1],
                        fc_parts[2]
                ));
                // Only accepted lines are counted, so ids stay consecutive even when lines are
                // skipped.
                i++;
            }
        }
        return paramList;
    }
}
