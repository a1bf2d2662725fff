/*
 * Acts as an enumeration field of an element by passing each call on to an enumeration field of
 * its RQ1 record: reads, writes, the offered input values and the read-only flag all come from
 * that field, so the class keeps no value of its own and sees each change of the record.
 */
package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI_Enumeration;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;

import util.EcvEnumeration;
import util.EcvEnumerationFieldI;

/**
 * An enumeration field of an element, read from and written to an enumeration field of its RQ1 record.
 */
public class DmRq1Field_Enumeration extends DmField implements DmValueFieldI_Enumeration, EcvEnumerationFieldI {

    private final Rq1DatabaseField_Enumeration rq1Field;

    public DmRq1Field_Enumeration(DmElementI parent, Rq1DatabaseField_Enumeration rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    @Override
    public EcvEnumeration getValue() {
        // The record field's value is returned as it is, with no empty default put in its place.
        return rq1Field.getDataModelValue();
    }

    @Override
    public void setValue(EcvEnumeration v) {
        rq1Field.setDataModelValue(v);
    }

    @Override
    public EcvEnumeration[] getValidInputValues() {
        return rq1Field.getValidInputValues();
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
