package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI;

import MelleVex.Fields.Rq1DatabaseField_EnumerationSet;

import util.EcvEnumerationSet;

/**
 * A field whose value is a set of enumeration values, read from and written to an enumeration set field of the RQ1
 * record.
 */
public class DmRq1Field_EnumerationSet extends DmField implements DmValueFieldI<EcvEnumerationSet> {

    private final Rq1DatabaseField_EnumerationSet rq1Field;

    public DmRq1Field_EnumerationSet(DmElementI parent, Rq1DatabaseField_EnumerationSet rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return the values of the record field; an empty set, if it has none.
     */
    @Override
    public EcvEnumerationSet getValue() {
        EcvEnumerationSet value = rq1Field.getDataModelValue();
        return (value != null) ? value : new EcvEnumerationSet();
    }

    @Override
    public void setValue(EcvEnumerationSet v) {
        rq1Field.setDataModelValue(v);
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
