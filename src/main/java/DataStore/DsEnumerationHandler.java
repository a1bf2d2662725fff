/*
 * Converts text read from the database into one of a fixed set of enumeration values for one
 * field, and reports unknown text as a marker on the field's parent record. convertDbValue first
 * clears any marker it set earlier, then looks the text up among the configured values. On a miss
 * it either marks the record and returns VALUE_UNDEFINED, or, once acceptInvalidValuesInDatabase
 * was called, creates an extra value and appends it to the list that getValidInputValues returns.
 * The rule is created on the first marker and then reused.
 */
package DataStore;

import DataStore.Exceptions.DataStoreRule;
import DataStore.Exceptions.DataStoreRuleDescription;
import DataStore.Exceptions.UnexpectedDataFailure;

import Monitoring.RuleExecutionGroup;

import MelleVex.Monitoring.Rq1ParseFieldException;

import RalmeRex.Enumerations.IpeEnumerationValue;

import java.util.Arrays;
import java.util.EnumSet;

import util.EcvEnumeration;

public final class DsEnumerationHandler<T_RECORD extends DsRecordI> {

	public final static DataStoreRuleDescription derivativeFormatDesc
			= new DataStoreRuleDescription(EnumSet.of(RuleExecutionGroup.DATA_STORE),
					"Valid value for enumeration field.",
					"A field or XML element in the database, for which only concrete field values are allowed, contains an unexpected value.\n\n"
					+ "The warning 'Unexpected data read from database.' is set on the element that "
					+ "contains the field. The field name and the read value is added "
					+ "to the description of the warning.");

	private DataStoreRule enumerationRule = null;

	private final DsFieldI<T_RECORD, EcvEnumeration> dsField;
	private final EcvEnumeration[] configuredValidValues;
	/**
	 * Holds the configured values. After an accepted unknown text it holds a copy with that value
	 * appended, and it is reset to the configured array on each match.
	 */
	private EcvEnumeration[] actualValidValues;
	private boolean acceptInvalidValuesInDatabase = false;

	public final static EcvEnumeration VALUE_UNDEFINED = new IpeEnumerationValue("VALUE UNDEFINED", -1);

	public <T extends Enum<T> & EcvEnumeration> DsEnumerationHandler(
			DsFieldI<T_RECORD, EcvEnumeration> dsField,
			T[] validValues) {
		assert dsField != null;
		assert validValues != null;
		assert validValues.length > 0;
		// The array is kept, not copied, so configured and actual values start as the same array.
		configuredValidValues = (EcvEnumeration[]) validValues;
		actualValidValues = (EcvEnumeration[]) validValues;
		this.dsField = dsField;
	}

	public void acceptInvalidValuesInDatabase() {
		acceptInvalidValuesInDatabase = true;
	}

	public EcvEnumeration[] getValidInputValues() {
		return actualValidValues;
	}

	public EcvEnumeration convertDbValue(String dbValue) {
		assert dbValue != null;
		// Clears the marker from a previous conversion so only the latest value's problem stays on
		// the record.
		removeMarker();
		for (EcvEnumeration configuredValue : configuredValidValues) {
			if (dbValue.equals(configuredValue.getText())) {
				// A known value drops any extra value added for an earlier unknown text.
				actualValidValues = configuredValidValues;
				return configuredValue;
			}
		}
		// Example: with configured texts A and B and input C, the record gets an
		// UnexpectedDataFailure naming the field and C, and VALUE_UNDEFINED is returned.
		if (!acceptInvalidValuesInDatabase) {
			StringBuilder s = new StringBuilder(60);
			s.append("Problem processing data from field ").append(dsField.getFieldName()).append(".\n");
			s.append("Value >").append(dbValue).append("< not expected.");
			Rq1ParseFieldException ex = new Rq1ParseFieldException(s.toString());
			// One rule instance per handler, so removeMarker removes exactly the markers this
			// handler set.
			if (enumerationRule == null) {
				enumerationRule = new DataStoreRule(derivativeFormatDesc);
			}
			dsField.getParentRecord().setMarker(new UnexpectedDataFailure(enumerationRule,
					dsField.getParentRecord(), dsField, ex));
			return VALUE_UNDEFINED;
		} 
		else 
		{
			// Example: two configured values give a three-entry array whose last entry is the new
			// value with ordinal -1. Only the latest unknown text is kept.
			IpeEnumerationValue addtionalValue = new IpeEnumerationValue(dbValue, -1);
			actualValidValues = Arrays.copyOf(configuredValidValues,
					configuredValidValues.length + 1, EcvEnumeration[].class);
			actualValidValues[actualValidValues.length - 1] = addtionalValue;
			return addtionalValue;
		}
	}

	
	
	private void removeMarker() {
		if (enumerationRule != null) {
			dsField.getParentRecord().removeMarkers(enumerationRule);
		}
	}

	
	
	/**
	 * Writing the value counts as resolving the problem, so the marker is dropped.
	 */
	void dbValueWasWrittenToDb() {
		removeMarker();
	}
}
