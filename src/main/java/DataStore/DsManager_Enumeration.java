package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1ParseFieldException;

import java.util.Arrays;
import java.util.EnumSet;

import util.EcvEnumeration;
import util.EcvEnumerationValue;

/**
 * Management class for data fields which values comes from an enumeration.
 * <p/>
 * The class is a inner helper class for the data field class and should not be used outside of it.
 */
public final class DsManager_Enumeration {

    /**
     * Shared description. Each manager creates its rule from it the first time it rejects a value.
     */
    static public final DataStoreRuleDescription derivativeFormatDesc = new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE),
                                                                                                "Valid value for enumeration field.",
                                                                                                "A field or XML element in the database, for which only concrete field values are allowed, contains an unexpected value.\n\n"
                                                                                              + "The warning 'Unexpected data read from database.' is set on the element that contains the field. "
                                                                                              + "The field name and the read value is added to the description of the warning."
                                                                                                );
    private DataStoreRule enumerationRule = null;

    private final DsFieldI<?, ?> dsField;
    private final EcvEnumeration[] configuredValidValues;
    /**
     * Starts out equal to the configured values. It holds one extra entry while the last read
     * value was an accepted unknown value.
     */
    private EcvEnumeration[] actualValidValues;
    private boolean acceptInvalidValuesInDatabase = false;

    /**
     * Returned for rejected database values. Accepted unknown values also get ordinal -1.
     */
    static final public EcvEnumeration VALUE_UNDEFINED = new EcvEnumerationValue("VALUE UNDEFINED", -1);

    /**
     * Initialize an enumeration management class instance.
     *
     * @param dsField Data field using the enumeration manager.
     * @param validValues Valid values for the enumeration.
     */
    public <T extends Enum<T> & EcvEnumeration> DsManager_Enumeration(DsFieldI<?, ?> dsField, T[] validValues) {
        assert dsField != null;
        assert validValues != null;
        // The enum-based constructor requires at least one valid value.
        assert validValues.length > 0;
        this.configuredValidValues = validValues;
        this.actualValidValues = validValues;
        this.dsField = dsField;
    }

    public DsManager_Enumeration(DsFieldI<?, ?> dsField, EcvEnumeration[] validValues) {
        assert dsField != null;
        assert validValues != null;
        this.configuredValidValues = validValues;
        this.actualValidValues = validValues;
        this.dsField = dsField;
    }

    /**
     * Invalid values that are encountered when reading from the database will be
     * accepted. Otherwise no new enumeration values will be generated.
     */
    public void acceptInvalidValuesInDatabase() {
        acceptInvalidValuesInDatabase = true;
    }

    /**
     * Provide an array of all allowed values for input.
     *
     * @return Array with all valid enumeration values.
     */
    public EcvEnumeration[] getValidInputValues() {
        return actualValidValues;
    }

    /**
     * Convert value from database into the data field value.
     *
     * @param dbValue Value as it is in the database.
     * @return Value, as to be taken over by the data field.
     */
    public EcvEnumeration convertDbValue(String dbValue) {
        assert dbValue != null;
        // Clears the previous warning first, so markers reflect only the value now being
        // converted.
        removeMarker();
        for (EcvEnumeration configuredValue : configuredValidValues)
            if (dbValue.equals(configuredValue.getText())) {
                // A configured match drops any extra value added for an earlier accepted unknown
                // value.
                actualValidValues = configuredValidValues;
                return configuredValue;
            }
        if (!acceptInvalidValuesInDatabase) {
            StringBuilder s = new StringBuilder(60);
            s.append("Problem processing data from field ").append(dsField.getFieldName()).append(".\n");
            s.append("Value >").append(dbValue).append("< not expected.");
            Rq1ParseFieldException ex = new Rq1ParseFieldException(s.toString());
            if (enumerationRule == null)
                enumerationRule = new DataStoreRule(derivativeFormatDesc);
            dsField.getParentRecord().setMarker(new UnexpectedDataFailure(enumerationRule,
                                                                          dsField.getParentRecord(),
                                                                          dsField,
                                                                          ex
                                                                         )
                                               );
            // A rejected value is not offered as input. The field gets VALUE_UNDEFINED and the
            // record gets a warning.
            return VALUE_UNDEFINED;

        } else {
            EcvEnumeration addtionalValue = new EcvEnumerationValue(dbValue, -1);
            // Rebuilt from the configured values each time, so only the latest unknown value is
            // offered. For example, 3 configured values give an array of 4 with the new value
            // last.
            actualValidValues = Arrays.copyOf(configuredValidValues, configuredValidValues.length + 1, EcvEnumeration[].class);
            actualValidValues[actualValidValues.length - 1] = addtionalValue;
            return addtionalValue;
        }
    }

    private void removeMarker() {
        if (enumerationRule != null)
            dsField.getParentRecord().removeMarkers(enumerationRule);
    }

    /**
     * Called after a write, so the read warning does not outlive the stored value.
     */
    void dbValueWasWrittenToDb() {
        removeMarker();
    }
}
