/*
 * Checks that a CSV table keeps quoted values through loading, sorting, writing and loading back,
 * once for each field separator.
 */
package RalvoLin.Csv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvTableTest {

    /**
     * The smallest table that can be created, where each row just wraps its values.
     */
    private static class Table extends CsvTable<CsvRow> {

        @Override
        protected CsvRow createRow(String[] rowValues, int lineNumber) {
            return new CsvRow(rowValues);
        }
    }

    @Test
    void quotedValuesSurviveSortWriteAndReadBack(@TempDir Path dir) throws Exception {
        for (CsvTable.FieldSeparator separator : CsvTable.FieldSeparator.values()) {
            char c = separator.getSeparatorCharacter();
            Path in = dir.resolve("in.csv");
            // The input starts with a byte order mark. It has an escaped quote, a separator inside
            // quotes, a line break inside quotes, a non-ASCII name and an empty last field.
            Files.write(in, ("\uFEFFName" + c + "Note\n"
                    + "Zoe" + c + "\"says \"\"hi\"\"\"\n"
                    + "Adam" + c + "\"a" + c + "b\"\n"
                    + "Mia" + c + "\"two\nlines\"\n"
                    + "K\u00f6ln" + c + "\n").getBytes(StandardCharsets.UTF_8));
            Table table = new Table();
            assertTrue(table.loadFromFile(in.toString(), separator, true, false));
            table.sort(0, table.getRowCount());
            Path out = dir.resolve("out.csv");
            table.writeToFile(out.toString(), CsvTable.Encoding.UTF_8, separator);

            Table readBack = new Table();
            assertTrue(readBack.loadFromFile(out.toFile(), separator, true, false));
            // The header reads back without the byte order mark.
            assertArrayEquals(new String[]{"Name", "Note"}, readBack.getColumnNames());
            assertEquals(4, readBack.getRowCount());
            // Rows come back sorted by name, with each quoted value stripped of its quotes and its
            // doubled quotes made single.
            String[][] expected = {{"Adam", "a" + c + "b"}, {"K\u00f6ln", ""}, {"Mia", "two\nlines"}, {"Zoe", "says \"hi\""}};
            for (int i = 0; i < expected.length; i++) {
                assertArrayEquals(expected[i], readBack.getRows().get(i).getValues());
            }
        }
    }
}
