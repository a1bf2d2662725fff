/*
 * Collects the QmmFilterCriteria value of every row into a sorted set, so callers get each
 * distinct criterion once, in natural string order.
 */
package MelleVex.Types;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

import util.EcvTableData;
import util.EcvTableRow;

public class Rq1XmlTable_QmmFilterCriteria extends Rq1XmlTableAsList<String> {

    private final Rq1XmlTableColumn_String QMM_FILTER_CRITERIA;

    public Rq1XmlTable_QmmFilterCriteria() {
        // This column uses CONTENT encoding rather than ATTRIBUTE encoding, and it is marked
        // optional right after it is registered.
        this.addXmlColumn(this.QMM_FILTER_CRITERIA = new Rq1XmlTableColumn_String("QmmFilterCriteria", 10, "QmmFilterCriteria", Rq1XmlTable.ColumnEncodingMethod.CONTENT));
        QMM_FILTER_CRITERIA.setOptional();
    }

    @Override
    public final Collection<String> getList(EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof Rq1XmlTable_QmmFilterCriteria;

        // The TreeSet sorts values and drops duplicates: rows "B", "A", "B" yield [A, B].
        SortedSet<String> result = new TreeSet<>();

        // Jetzt aus allen Zeilen die Daten holen...
        for (EcvTableRow row : data.getRows()) {
            result.add(this.QMM_FILTER_CRITERIA.getValue(row));
        }

        return result;
    }

}
