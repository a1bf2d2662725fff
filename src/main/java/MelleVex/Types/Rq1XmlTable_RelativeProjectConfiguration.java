/*
 * Table description with one attribute-encoded string column, Id, kept public so callers can read
 * and write it.
 */
package MelleVex.Types;

public class Rq1XmlTable_RelativeProjectConfiguration extends Rq1XmlTable {

    public final Rq1XmlTableColumn_String ID;

    public Rq1XmlTable_RelativeProjectConfiguration() {

        this.addXmlColumn(this.ID = new Rq1XmlTableColumn_String("Id", 25, "Id", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
    }

}
