package MelleVex.Types;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

import util.EcvTableData;
import util.EcvTableRow;

/**
 * Tabellenbeschreibung für Projekt-Derivate.
 *
 */
public class Rq1XmlTable_ProjectDerivatives extends Rq1XmlTableAsList<String> {

    // Spalten dieser Tabellenbeschreibung

    /**
     * Name des Derivats.
     */
    public final Rq1XmlTableColumn_String NAME;

    /**
     * Constructor, erzeugt alle Spaltenobjekte dieser Tabellenbeschreibung.
     *
     */
    public Rq1XmlTable_ProjectDerivatives() {

        // The derivative name is kept in the XML attribute "name".
        this.addXmlColumn(this.NAME = new Rq1XmlTableColumn_String("Name", 15, "name", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

    }

    /**
     * Returns the names of all rows in natural String order. A name that occurs in several rows is
     * listed only once.
     */
    @Override
    public final Collection<String> getList(final EcvTableData data) {
        assert data != null;
        assert data.getDescription() instanceof Rq1XmlTable_ProjectDerivatives;

        SortedSet<String> result = new TreeSet<>();

        // Jetzt aus allen Zeilen die Daten holen...
        for (EcvTableRow row : data.getRows()) {
            result.add(this.NAME.getValue(row));

        }

        return result;
    }

}
