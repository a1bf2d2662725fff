package util;

import java.util.Arrays;

/**
 * One row of an {@link EcvTableData}. The row holds one value per column of the table description; the value of a
 * column is stored at the position of the column within its description.
 */
public class EcvTableRow {

    private final Object[] values;

    /**
     * Creates an empty row.
     *
     * @param columnCount
     *            number of columns of the table.
     */
    EcvTableRow(int columnCount) {
        assert columnCount >= 0;
        values = new Object[columnCount];
    }

    /**
     * Returns the value stored for the given column.
     *
     * @param column
     *            column of the table description of this row.
     * @return the value; <code>null</code> if no value is set.
     */
    public Object getValueAt(EcvTableColumnI<?> column) {
        return values[indexOf(column)];
    }

    /**
     * Stores the value for the given column.
     *
     * @param column
     *            column of the table description of this row.
     * @param value
     *            the new value; <code>null</code> removes the value.
     */
    public void setValueAt(EcvTableColumnI<?> column, Object value) {
        values[indexOf(column)] = value;
    }

    private int indexOf(EcvTableColumnI<?> column) {
        assert column != null;
        final int index = column.getColumnIndex();
        assert index >= 0 : "Column " + column.getUiName() + " does not belong to a table description.";
        assert index < values.length : "Column " + column.getUiName() + " does not belong to the table of this row.";
        return index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EcvTableRow) {
            return Arrays.equals(values, ((EcvTableRow) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }

}
