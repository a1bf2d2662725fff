package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.Marker;
import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1ParseFieldException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import util.EcvEnumeration;
import util.EcvEnumerationSet;
import util.EcvEnumerationValue;

/**
 * Management class for data fields which values comes from a set of enumeration values.
 * <p/>
 * The class is a inner helper class for the data field class and should not be used outside of it.
 */
public final class DsManager_EnumerationSet {

    static public final DataStoreRuleDescription RULE_DESC = new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE),
                    "Valid value for field containing a enumeration set.",
                    "A field or XML element in the database, for which only a set of concrete field values are allowed, contains an unexpected value.\n\n"
                  + "The warning 'Unexpected data read from database.' is set on the element that contains the field. "
                  + "The field name and the read value is added to the description of the warning."
                    );

    private final DsFieldI<?, ?> dsField;
    /**
     * A copy of the passed collection, so accepted unknown values can be appended without changing
     * the caller's collection. Accepted values stay for all later reads.
     */
    private final List<EcvEnumeration> actualValidValues;

    private boolean acceptInvalidValuesInDatastore = false;
    private DataStoreRule enumerationRule = null;

    static final public EcvEnumeration VALUE_UNDEFINED = new EcvEnumerationValue("VALUE UNDEFINED", -1);

    /**
     * Initialize an enumeration management class instance.
     *
     * @param dsField Data field using the enumeration manager.
     * @param validValues Valid values for the enumeration.
     */
    public DsManager_EnumerationSet(DsFieldI<?, ?> dsField, Collection<EcvEnumeration> validValues) {
        assert dsField != null;
        assert validValues != null;
        this.actualValidValues = new ArrayList<>(validValues);
        this.dsField = dsField;
    }

    /**
     * Invalid values that are encountered when reading from the datastore will be
     * accepted. Otherwise no new enumeration values will be generated.
     */
    public void acceptInvalidValuesInDatastore() {
        acceptInvalidValuesInDatastore = true;
    }

    /**
     * Provide a list of all allowed values for input.
     *
     * @return List with all valid enumeration values.
     */
    public List<EcvEnumeration> getValidInputValues() {
        return actualValidValues;
    }

    /**
     * Convert value from datastore into the data field value.
     *
     * @param valueFromDatastore Value as it is in the datastore.
     * @return Value, as to be taken over by the data field.
     */
    public EcvEnumerationSet decodeValueFromDatastore(String valueFromDatastore) {
        assert valueFromDatastore != null;
        EcvEnumerationSet result = new EcvEnumerationSet();
        List<String> invalidValues = new ArrayList<>();
        removeMarkerFromDatastoreRecord();              // At beginning, because at end we get the markers
        if (!valueFromDatastore.isEmpty()) {
            // String.split drops trailing empty parts. "a\nb\n" gives "a" and "b", while "a\n\nb"
            // yields an empty middle value, which is looked up like any other.
            String[] values = valueFromDatastore.split("\\n"); // On datastore side the separator is the newline character
            for (String value : values) {
                EcvEnumeration validValue = findInValidValues(value);
                if (validValue != null)
                    result.add(validValue);
                else {
                    // An unknown value either becomes a new valid value or is collected for the
                    // warning. It is never silently dropped.
                    EcvEnumeration createdValue = handleInvalidValue(value);
                    if (createdValue != null)
                        result.add(createdValue);
                    else
                        invalidValues.add(value);
                }
            }
        } else {
            // An empty stored value is an empty set, unless "" is itself one of the valid values.
            EcvEnumeration validValue = findInValidValues("");
            if (validValue != null)
                result.add(validValue);
        }
        // One marker covers every invalid value of this read and lists each value on its own line.
        if (!invalidValues.isEmpty()) {
            StringBuilder s = new StringBuilder(60);
            s.append("Problem processing data from field ").append(dsField.getFieldName()).append(".\n");
            s.append("The field contains invalid values.\n");
            s.append("\n");
            for (String v : invalidValues)
                s.append("Value >").append(v).append("<\n");
            Rq1ParseFieldException ex = new Rq1ParseFieldException(s.toString());
            if (enumerationRule == null)
                enumerationRule = new DataStoreRule(RULE_DESC);
            setMarkerOnDatastoreRecord(new UnexpectedDataFailure(enumerationRule, dsField.getParentRecord(), dsField, ex));
        }
        return result;
    }

    private EcvEnumeration findInValidValues(String value) {
        assert value != null;
        for (EcvEnumeration configuredValue : actualValidValues)
            if (value.equals(configuredValue.getText()))
                return configuredValue;
        return null;
    }

    private EcvEnumeration handleInvalidValue(String value) {
        assert value != null;
        if (this.acceptInvalidValuesInDatastore) {
            EcvEnumeration additionalValue = new EcvEnumerationValue(value, getNextOrdinal());
            actualValidValues.add(additionalValue);
            return additionalValue;
        } else {
            return null;
        }
    }

    /**
     * One above the highest ordinal so far, or 0 for an empty list. For example, ordinals 0, 1 and
     * 5 give 6. Negative ordinals never raise the result above 0.
     */
    private int getNextOrdinal() {
        int nextOrdinal = 0;
        for (EcvEnumeration v : actualValidValues)
            if (v.ordinal() >= nextOrdinal)
                nextOrdinal = v.ordinal() + 1;
        return nextOrdinal;
    }

    private void setMarkerOnDatastoreRecord(Marker marker) {
        assert marker != null;
        dsField.getParentRecord().setMarker(marker);
    }

    private void removeMarkerFromDatastoreRecord() {
        if (enumerationRule != null)
            dsField.getParentRecord().removeMarkers(enumerationRule);
    }

    void dbValueWasWrittenToDb() {
        removeMarkerFromDatastoreRecord();
    }

    /**
     * Convert a value from the data model into the presentation used on datastore side.
     *
     * @param dmValue Value as read from the data model.
     * @return  Value as needed to store on datastore side.
     */
    public String encodeValueForDatastore(EcvEnumerationSet dmValue) {
        StringBuilder datastoreValue = new StringBuilder();
        if (dmValue != null)
            for (EcvEnumeration value : dmValue) {
                // The separator goes only between values. A null or empty set encodes as "".
                if (datastoreValue.length() > 0)
                    datastoreValue.append("\n");        // On datastore side the separator is the newline character
                datastoreValue.append(value.getText());
            }
        return datastoreValue.toString();
    }
}
