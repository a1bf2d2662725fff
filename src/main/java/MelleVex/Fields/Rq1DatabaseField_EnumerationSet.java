package MelleVex.Fields;

import DataStore.DsField;
import DataStore.DsFieldI_EnumerationSet;
import DataStore.DsManager_EnumerationSet;

import MelleVex.Records.Rq1RecordInterface;

import java.util.Arrays;
import java.util.List;

import util.EcvEnumeration;
import util.EcvEnumerationSet;

/**
 * A field of a RQ1 record holding several values of an enumeration. The database holds the values separated by line
 * breaks.
 */
public class Rq1DatabaseField_EnumerationSet extends Rq1DatabaseField_StringAccess<EcvEnumerationSet>
        implements DsFieldI_EnumerationSet<Rq1RecordInterface> {

    private final DsManager_EnumerationSet manager;

    public Rq1DatabaseField_EnumerationSet(Rq1RecordInterface parent, String dbFieldName, EcvEnumeration[] validValues) {
        super(parent, dbFieldName, new EcvEnumerationSet());
        this.manager = new DsManager_EnumerationSet(this, Arrays.asList(validValues));
    }

    /**
     * Values not in the list of valid values are taken as additional values instead of setting a failure.
     *
     * @return The field. (For inline use.)
     */
    public Rq1DatabaseField_EnumerationSet acceptInvalidValuesInDatabase() {
        manager.acceptInvalidValuesInDatastore();
        return this;
    }

    @Override
    public boolean setOslcValue_Internal(String oslcValue, DsField.Source source) {
        assert oslcValue != null;
        return setDataSourceValue(manager.decodeValueFromDatastore(oslcValue), source);
    }

    @Override
    protected String getOslcValue_Internal() {
        return manager.encodeValueForDatastore(getDataSourceValue());
    }

    @Override
    public List<EcvEnumeration> getValidInputValues() {
        return manager.getValidInputValues();
    }
}
