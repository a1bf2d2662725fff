/*
 * Lets a JTable edit boolean cells through one EcvCheckBoxField, which is created on the first
 * edit and then refilled for each cell.
 */
package util;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import UiSupport.EcvCheckBoxField;

/**
 * Cell editor for table columns which hold a boolean value. The value is edited in an {@link EcvCheckBoxField}.
 */
public class EcvCheckBoxColumnEditor extends AbstractCellEditor implements TableCellEditor {

    private EcvCheckBoxField checkBoxField = null;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (checkBoxField == null) {
            checkBoxField = new EcvCheckBoxField(this);
        }
        // Any value that is not Boolean.TRUE, null included, shows as unchecked.
        checkBoxField.setValue(Boolean.TRUE.equals(value));
        checkBoxField.setSelected(isSelected);
        checkBoxField.setEditable(table.isCellEditable(row, column));
        return checkBoxField;
    }

    @Override
    public Object getCellEditorValue() {
        // Before the first edit there is no field yet, so the value is false.
        return checkBoxField != null && checkBoxField.getValue();
    }

}
