package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI_Date;

import DataStore.DsFieldI;

import MelleVex.Records.Rq1RecordInterface;

import util.EcvDate;

/**
 * A date field of an element, read from and written to a date field of its RQ1 record.
 */
public class DmRq1Field_Date extends DmField implements DmValueFieldI_Date {

    private final DsFieldI<Rq1RecordInterface, EcvDate> rq1Field;

    public DmRq1Field_Date(DmElementI parent, DsFieldI<Rq1RecordInterface, EcvDate> rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return the date of the record field; the empty date, if the field has no value.
     */
    @Override
    public EcvDate getValue() {
        EcvDate date = rq1Field.getDataModelValue();
        return (date != null) ? date : EcvDate.getEmpty();
    }

    @Override
    public void setValue(EcvDate v) {
        rq1Field.setDataModelValue((v != null) ? v : EcvDate.getEmpty());
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
