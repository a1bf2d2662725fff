/*
 * A small EcvTableDescription subclass with a string column, a date column and an optional string
 * column builds an EcvTableData. Rows are filled through typed column setters and read back
 * through the columns of a second instance of the same description, which see the same cells. A
 * row is valid only when every non-optional column holds a value. Equality compares cell values,
 * so a copy built cell by cell equals the original until one cell changes, and clearRows empties
 * the row list.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EcvTableDataTest {

    /**
     * Columns are instance fields, so each new Milestones has its own column objects registered in
     * its constructor.
     */
    private static class Milestones extends EcvTableDescription {

        final EcvTableColumn_String NAME = new EcvTableColumn_String("Name", 30);
        final EcvTableColumn_Date DATE = new EcvTableColumn_Date("Date");
        final EcvTableColumn_String COMMENT = new EcvTableColumn_String("Comment");

        Milestones() {
            addColumn(NAME);
            addColumn(DATE);
            addColumn(COMMENT);
            // Marking COMMENT optional after addColumn still takes effect, as the validity of the
            // row without a comment shows.
            COMMENT.setOptional();
        }
    }

    @Test
    void rowsKeepTypedValuesPerColumnForEveryDescriptionOfTheSameTable() throws Exception {
        final Milestones writer = new Milestones();
        final Milestones reader = new Milestones();
        final EcvDate date = EcvDate.parseXmlValue("2024-03-15");

        final EcvTableData data = writer.createTableData();
        final EcvTableRow full = data.createAndAddRow();
        writer.NAME.setValue(full, "B-Sample");
        writer.DATE.setValue(full, date);
        writer.COMMENT.setValue(full, "late");
        final EcvTableRow withoutComment = data.createAndAddRow();
        writer.NAME.setValue(withoutComment, "C-Sample");
        writer.DATE.setValue(withoutComment, date);
        // This row leaves the required DATE unset, so it is the one invalid row; its COMMENT is
        // unset too.
        final EcvTableRow withoutDate = data.createAndAddRow();
        writer.NAME.setValue(withoutDate, "D-Sample");

        // columns of another instance of the same description address the same cells
        assertEquals("B-Sample", reader.NAME.getValue(full));
        assertEquals(date, reader.DATE.getValue(full));
        assertEquals("late", reader.COMMENT.getValue(full));
        assertNull(reader.COMMENT.getValue(withoutComment));
        assertEquals("", reader.COMMENT.getValueNotNull(withoutComment));
        assertEquals(3, data.getRows().size());

        // only optional columns may stay empty
        assertTrue(reader.isRowValid(full));
        assertTrue(reader.isRowValid(withoutComment));
        assertFalse(reader.isRowValid(withoutDate));

        // a table read again with the same content is not a change
        final EcvTableData copy = reader.createTableData();
        for (EcvTableRow row : data.getRows()) {
            final EcvTableRow copyRow = copy.createAndAddRow();
            for (EcvTableColumnI<?> column : reader.getColumns()) {
                // Copies through the untyped getValueAt/setValueAt for each of the reader's
                // columns, null cells included, so the copy matches cell for cell.
                copyRow.setValueAt(column, row.getValueAt(column));
            }
        }
        assertEquals(data, copy);
        // Row 1 is the C-Sample row, whose comment goes from null to "moved", which is enough to
        // break equality.
        reader.COMMENT.setValue(copy.getRows().get(1), "moved");
        assertFalse(data.equals(copy));
        copy.clearRows();
        assertTrue(copy.getRows().isEmpty());
    }

}
