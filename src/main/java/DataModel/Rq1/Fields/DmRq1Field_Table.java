package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI;

import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Types.Rq1XmlTable;

import util.EcvTableData;

/**
 * A field whose value is a table, read from and written to a table in an XML field of the RQ1 record.
 *
 * @param <T_TABLE> the description of the table
 */
public class DmRq1Field_Table<T_TABLE extends Rq1XmlTable> extends DmField implements DmValueFieldI<EcvTableData> {

    private final Rq1XmlSubField_Table<T_TABLE> rq1Field;

    public DmRq1Field_Table(DmElementI parent, Rq1XmlSubField_Table<T_TABLE> rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return the description of the table.
     */
    public T_TABLE getTableDescription() {
        return rq1Field.getTable();
    }

    @Override
    public EcvTableData getValue() {
        return rq1Field.getDataModelValue();
    }

    @Override
    public void setValue(EcvTableData v) {
        rq1Field.setDataModelValue(v);
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
