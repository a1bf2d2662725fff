package MelleVex.Types;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

import util.EcvTableData;
import util.EcvTableRow;

public class Rq1XmlTable_QmmFilterCriteria extends Rq1XmlTableAsList<String> {

    private final Rq1XmlTableColumn_String PROFIT_CENTER;

    public Rq1XmlTable_QmmFilterCriteria() {
        this.addXmlColumn(this.PROFIT_CENTER = new Rq1XmlTableColumn_String("QmmFilterCriteria", 10, "QmmFilterCriteria", Rq1XmlTable.ColumnEncodingMethod.CONTENT));
        PROFIT_CENTER.setOptional();
    }

    @Override
    public final Collection<String> getList(EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof Rq1XmlTable_QmmFilterCriteria;

        SortedSet<String> result = new TreeSet<>();

        // Jetzt aus allen Zeilen die Daten holen...
        for (EcvTableRow row : data.getRows()) {
            result.add(this.PROFIT_CENTER.getValue(row));
        }

        return result;
    }

}
