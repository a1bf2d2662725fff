package util;

import java.awt.Component;
import java.util.function.Function;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import UiSupport.EcvSecretTextField;

/**
 * Cell editor for table columns which hold an encoded secret. The cell shows the encoded text; while the "show key"
 * button of the {@link EcvSecretTextField} is pressed, the decoded text of the row is shown.
 */
public class EcvSecretTextFieldColumnEditor extends AbstractCellEditor implements TableCellEditor {

    private final Function<String, String> decoder;
    private EcvSecretTextField secretTextField = null;
    private JTable table = null;
    private int tableColumn = -1;

    /**
     * Creates the editor.
     *
     * @param decoder
     *            decodes the text of a cell; <code>null</code>, if the secret shall not be shown decoded.
     */
    public EcvSecretTextFieldColumnEditor(Function<String, String> decoder) {
        this.decoder = decoder;
    }

    /**
     * @return <code>true</code>, if the encoded text can be decoded and shown.
     */
    public boolean isSecretDecodeable() {
        return decoder != null;
    }

    /**
     * Shows the decoded text of the given row in the editor until the encoded text is shown again.
     *
     * @param tableRow
     *            row of the table (view index) that is edited.
     */
    public void showDecodedText(int tableRow) {
        if (!isSecretDecodeable() || secretTextField == null || table == null) {
            return;
        }
        final Object value = table.getValueAt(tableRow, tableColumn);
        final String decodedText = decoder.apply(value != null ? value.toString() : "");
        secretTextField.setTemporaryText(decodedText != null ? decodedText : "");
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        this.tableColumn = column;
        secretTextField = new EcvSecretTextField(this, row);
        secretTextField.setEncodedText(value != null ? value.toString() : "");
        return secretTextField;
    }

    @Override
    public Object getCellEditorValue() {
        return secretTextField != null ? secretTextField.getEncodedText() : null;
    }

}
