package MelleVex.Fields;

import DataStore.DsField_XmlSourceI;
import DataStore.DsField_XmlSubField_Table;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1XmlTable;

import util.EcvTableData;

/**
 * A table inside an XML field of a RQ1 record ({@link Rq1DatabaseField_Xml}): each row is one XML element, encoded
 * as the table description ({@link Rq1XmlTable}) defines.
 *
 * @param <T_TABLE> Description of the table.
 */
public class Rq1XmlSubField_Table<T_TABLE extends Rq1XmlTable> extends DsField_XmlSubField_Table<Rq1RecordInterface, T_TABLE>
        implements Rq1FieldI<EcvTableData> {

    /**
     * Table whose rows are all elements of the XML field.
     */
    public Rq1XmlSubField_Table(Rq1RecordInterface parent, T_TABLE table, DsField_XmlSourceI source) {
        super(parent, table, source);
    }

    /**
     * Table whose rows are the elements with the given name.
     */
    public Rq1XmlSubField_Table(Rq1RecordInterface parent, T_TABLE table, DsField_XmlSourceI source, String elementName) {
        super(parent, table, source, elementName);
    }
}
