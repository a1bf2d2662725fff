package MelleVex.Types;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;

/**
 * The column with the read and write key of a Super OPL. The key is no link: a double click does nothing.
 */
public class Rq1XmlTableColumn_SuperOplKey extends Rq1XmlTableColumn_Link {

    public Rq1XmlTableColumn_SuperOplKey(String uiName, int columnWidth, String sourceName, ColumnEncodingMethod encodingMethod) {
        super(uiName, columnWidth, sourceName, encodingMethod);
    }

    @Override
    public boolean handleDoubleClick(Object cellValue) {
        return false;
    }
}
