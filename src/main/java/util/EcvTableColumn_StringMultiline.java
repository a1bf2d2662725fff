package util;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Table column which holds a string that may span several lines in each row.
 */
public class EcvTableColumn_StringMultiline extends EcvTableColumn_String {

    /**
     * Editor which keeps the line breaks of the value.
     */
    private static class MultilineEditor extends AbstractCellEditor implements TableCellEditor {

        private final JTextArea textArea = new JTextArea();
        private final JScrollPane scrollPane = new JScrollPane(textArea);

        private MultilineEditor(Font font) {
            textArea.setFont(font);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            textArea.setText(value != null ? value.toString() : "");
            return scrollPane;
        }

        @Override
        public Object getCellEditorValue() {
            return textArea.getText();
        }
    }

    /**
     * Creates a column with the default width.
     *
     * @param uiName
     *            name of the column shown to the user.
     */
    public EcvTableColumn_StringMultiline(String uiName) {
        super(uiName);
    }

    /**
     * Creates a column.
     *
     * @param uiName
     *            name of the column shown to the user.
     * @param columnWidth
     *            preferred width of the column.
     */
    public EcvTableColumn_StringMultiline(String uiName, int columnWidth) {
        super(uiName, columnWidth);
    }

    /**
     * Provides an editor which keeps the line breaks of the value.
     */
    @Override
    public TableCellEditor getTableCellEditor(Font font) {
        return new MultilineEditor(font);
    }

}
