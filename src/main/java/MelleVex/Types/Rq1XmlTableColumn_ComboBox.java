package MelleVex.Types;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

/**
 * A column of strings whose values are chosen from a list in the editor.
 */
public class Rq1XmlTableColumn_ComboBox extends Rq1XmlTableColumn_String {

    private final String[] validValues;

    /**
     * @param uiName Name of the column shown to the user.
     * @param validValues Values offered in the editor.
     * @param sourceName Name of the value in the XML element.
     * @param encodingMethod How the value is stored.
     */
    public Rq1XmlTableColumn_ComboBox(String uiName, String[] validValues, String sourceName, ColumnEncodingMethod encodingMethod) {
        super(uiName, sourceName, encodingMethod);
        assert validValues != null;
        this.validValues = validValues.clone();
    }

    @Override
    public TableCellEditor getTableCellEditor(Font font) {
        JComboBox<String> comboBox = new JComboBox<>(validValues);
        comboBox.setFont(font);
        return new DefaultCellEditor(comboBox);
    }
}
