package util;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AbstractDocument;

import UiSupport.EcvNumberDocumentFilter;

/**
 * Table column which holds a number in each row. The number is kept as the string it is stored in.
 */
public class EcvTableColumn_Number extends EcvTableColumn_String {

    /**
     * Creates a column with the default width.
     *
     * @param uiName
     *            name of the column shown to the user.
     */
    public EcvTableColumn_Number(String uiName) {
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
    public EcvTableColumn_Number(String uiName, int columnWidth) {
        super(uiName, columnWidth);
    }

    /**
     * Provides an editor that accepts only numbers; an empty value is accepted only if the column is optional.
     */
    @Override
    public TableCellEditor getTableCellEditor(Font font) {
        final JTextField textField = new JTextField();
        textField.setFont(font);
        ((AbstractDocument) textField.getDocument()).setDocumentFilter(new EcvNumberDocumentFilter(isOptional()));
        return new DefaultCellEditor(textField);
    }

}
