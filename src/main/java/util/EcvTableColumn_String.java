package util;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Table column which holds a string in each row.
 */
public class EcvTableColumn_String implements EcvTableColumnI<String> {

    /**
     * Width used if no width is given for the column.
     */
    public static final int DEFAULT_COLUMN_WIDTH = 20;

    private final String uiName;
    private final int columnWidth;
    private int columnIndex = -1;
    private boolean optional = false;

    /**
     * Creates a column with the default width.
     *
     * @param uiName
     *            name of the column shown to the user.
     */
    public EcvTableColumn_String(String uiName) {
        this(uiName, DEFAULT_COLUMN_WIDTH);
    }

    /**
     * Creates a column.
     *
     * @param uiName
     *            name of the column shown to the user.
     * @param columnWidth
     *            preferred width of the column.
     */
    public EcvTableColumn_String(String uiName, int columnWidth) {
        assert uiName != null;
        assert columnWidth > 0;
        this.uiName = uiName;
        this.columnWidth = columnWidth;
    }

    @Override
    public String getUiName() {
        return uiName;
    }

    @Override
    public int getColumnWidth() {
        return columnWidth;
    }

    @Override
    public int getColumnIndex() {
        return columnIndex;
    }

    @Override
    public void setColumnIndex(int columnIndex) {
        assert columnIndex >= 0;
        assert this.columnIndex == -1 : "Column " + uiName + " was already added to a table description.";
        this.columnIndex = columnIndex;
    }

    @Override
    public void setOptional() {
        optional = true;
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public String getValue(EcvTableRow row) {
        assert row != null;
        final Object value = row.getValueAt(this);
        assert value == null || value instanceof String : uiName + " / " + value.getClass().getCanonicalName();
        return (String) value;
    }

    /**
     * Returns the value of this column in the given row or an empty string, if no value is set.
     *
     * @param row
     *            row to read from; not allowed to be <code>null</code>.
     * @return the value; never <code>null</code>.
     */
    public String getValueNotNull(EcvTableRow row) {
        final String value = getValue(row);
        return value != null ? value : "";
    }

    @Override
    public void setValue(EcvTableRow row, String value) {
        assert row != null;
        row.setValueAt(this, value);
    }

    @Override
    public TableCellEditor getTableCellEditor(Font font) {
        final JTextField textField = new JTextField();
        textField.setFont(font);
        return new DefaultCellEditor(textField);
    }

    @Override
    public String toString() {
        return uiName;
    }

}
