package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description of a table: its columns in their order. The subclasses add their columns in their constructor. Each
 * column gets its position when it is added; rows of all tables created from descriptions of the same class store
 * the value of a column at this position.
 */
public abstract class EcvTableDescription {

    private final List<EcvTableColumnI<?>> columns = new ArrayList<>();

    /**
     * Adds a column at the end of the table.
     *
     * @param column
     *            the column; not allowed to be <code>null</code> or to be part of another description.
     */
    protected void addColumn(EcvTableColumnI<?> column) {
        assert column != null;
        column.setColumnIndex(columns.size());
        columns.add(column);
    }

    /**
     * @return the columns in their order; the list cannot be changed.
     */
    public List<EcvTableColumnI<?>> getColumns() {
        return Collections.unmodifiableList(columns);
    }

    /**
     * @return the number of columns.
     */
    public int getColumnCount() {
        return columns.size();
    }

    /**
     * Creates a table for this description without rows.
     *
     * @return the new table.
     */
    public EcvTableData createTableData() {
        return new EcvTableData(this);
    }

    /**
     * Checks whether a row holds a value for each column that is not optional. Subclasses may define other rules.
     *
     * @param row
     *            row of a table of this description.
     * @return <code>true</code>, if the row is valid.
     */
    public boolean isRowValid(EcvTableRow row) {
        assert row != null;
        for (EcvTableColumnI<?> column : columns) {
            if (!column.isOptional() && isEmptyValue(row.getValueAt(column))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmptyValue(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof EcvDate) {
            return ((EcvDate) value).isEmpty();
        }
        return value == null;
    }

}
