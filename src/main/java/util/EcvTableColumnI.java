package util;

import java.awt.Font;

import javax.swing.table.TableCellEditor;

/**
 * Column of a table described by an {@link EcvTableDescription}. A column has a name for the user interface, a
 * preferred width and its position within the description. The value of the column in a row is stored at this
 * position in the {@link EcvTableRow}.
 *
 * @param <T_VALUE>
 *            the type of data stored in the column.
 */
public interface EcvTableColumnI<T_VALUE> {

    /**
     * @return the name of the column shown to the user.
     */
    String getUiName();

    /**
     * @return the preferred width of the column.
     */
    int getColumnWidth();

    /**
     * @return the position of the column within its table description; -1 as long as the column was not added to a
     *         description.
     */
    int getColumnIndex();

    /**
     * Sets the position of the column within its table description. Called by {@link EcvTableDescription} when the
     * column is added.
     *
     * @param columnIndex
     *            position of the column; not negative.
     */
    void setColumnIndex(int columnIndex);

    /**
     * Marks the column as optional. Empty values are allowed in optional columns.
     */
    void setOptional();

    /**
     * @return <code>true</code>, if empty values are allowed in the column.
     */
    boolean isOptional();

    /**
     * Returns the value of this column in the given row.
     *
     * @param row
     *            row to read from; not allowed to be <code>null</code>.
     * @return the value; <code>null</code> if no value is set.
     */
    T_VALUE getValue(EcvTableRow row);

    /**
     * Sets the value of this column in the given row.
     *
     * @param row
     *            row to write to; not allowed to be <code>null</code>.
     * @param value
     *            the new value; <code>null</code> removes the value.
     */
    void setValue(EcvTableRow row, T_VALUE value);

    /**
     * Provides the editor used to change the values of this column in a table.
     *
     * @param font
     *            font of the table.
     * @return the editor.
     */
    TableCellEditor getTableCellEditor(Font font);

}
