package MelleVex.Fields;

import DataStore.DsEnumerationHandler;
import DataStore.DsField;
import DataStore.DsFieldI_Enumeration;

import MelleVex.Records.Rq1RecordInterface;

import util.EcvEnumeration;
import util.EcvEnumerationFieldI;

/**
 * A field of a RQ1 record whose value is one of the values of an enumeration. A value not in the enumeration sets a
 * failure on the record. An empty database value is no value (null), unless the enumeration has a value for it.
 */
public class Rq1DatabaseField_Enumeration extends Rq1DatabaseField_StringAccess<EcvEnumeration>
        implements DsFieldI_Enumeration<Rq1RecordInterface>, EcvEnumerationFieldI {

    private final DsEnumerationHandler<Rq1RecordInterface> handler;
    private final EcvEnumeration[] validValues;

    public <T extends Enum<T> & EcvEnumeration> Rq1DatabaseField_Enumeration(Rq1RecordInterface parent, String dbFieldName, T[] validValues) {
        super(parent, dbFieldName, null);
        this.handler = new DsEnumerationHandler<>(this, validValues);
        this.validValues = validValues;
    }

    /**
     * Values not in the enumeration are taken as additional values instead of setting a failure.
     *
     * @return The field. (For inline use.)
     */
    public Rq1DatabaseField_Enumeration acceptInvalidValuesInDatabase() {
        handler.acceptInvalidValuesInDatabase();
        return this;
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        if (oslcValue.isEmpty() && !hasValueFor("")) {
            return setDataSourceValue(null, source);
        }
        return setDataSourceValue(handler.convertDbValue(oslcValue), source);
    }

    private boolean hasValueFor(String text) {
        for (EcvEnumeration value : validValues) {
            if (value.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String getOslcValue_Internal() {
        EcvEnumeration value = getDataSourceValue();
        return (value == null || value == DsEnumerationHandler.VALUE_UNDEFINED) ? "" : value.getText();
    }

    @Override
    public EcvEnumeration[] getValidInputValues() {
        return handler.getValidInputValues();
    }

    @Override
    public EcvEnumeration getValue() {
        return getDataModelValue();
    }

    @Override
    public void setValue(EcvEnumeration value) {
        setDataModelValue(value);
    }
}
