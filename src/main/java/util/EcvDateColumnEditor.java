/*
 * Lets a JTable edit EcvDate cells through one EcvDateField, which is built on the first edit with
 * the font given at construction and then reused for every cell. The field's popup is closed each
 * time editing is stopped or cancelled.
 */
package util;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import UiSupport.EcvDateField;

/**
 * Cell editor for table columns which hold an {@link EcvDate}. The date is chosen in an {@link EcvDateField}.
 */
public class EcvDateColumnEditor extends AbstractCellEditor implements TableCellEditor {

    private final Font font;
    private EcvDateField dateField = null;

    /**
     * Creates the editor.
     *
     * @param font
     *            font of the table.
     */
    public EcvDateColumnEditor(Font font) {
        this.font = font;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (dateField == null) {
            dateField = new EcvDateField(this, font);
        }
        // Values that are not EcvDate, null included, open the field on the empty date.
        dateField.setDate(value instanceof EcvDate ? (EcvDate) value : EcvDate.getEmpty());
        return dateField;
    }

    @Override
    public Object getCellEditorValue() {
        if (dateField == null) {
            return EcvDate.getEmpty();
        }
        return dateField.getDate();
    }

    @Override
    public boolean stopCellEditing() {
        // The field exists only after a first edit, so it is checked before its popup is closed;
        // the same holds when editing is cancelled.
        if (dateField != null) {
            dateField.closePopup();
        }
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        if (dateField != null) {
            dateField.closePopup();
        }
        super.cancelCellEditing();
    }

}
