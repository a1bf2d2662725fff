/*
 * Date field that reads from a primary field and falls back to an alternative field when the
 * primary has no date. Writes always go to the primary and blank the alternative.
 */
package DataStore;

import util.EcvDate;

public class DsField_AlternativeField_Date<T_RECORD extends DsRecordI>
		extends DsField<T_RECORD, EcvDate>
		implements DsFieldI_Date<T_RECORD> {

	private final DsFieldI_Date<? extends DsRecordI> primaryField;
	private final DsFieldI_Date<? extends DsRecordI> alternativField;

	public DsField_AlternativeField_Date(T_RECORD parent, String fieldName,
			DsFieldI_Date<? extends DsRecordI> primaryField,
			DsFieldI_Date<? extends DsRecordI> alternativField) {
		super(parent, fieldName, EcvDate.getEmpty());
		assert primaryField != null;
		assert alternativField != null;
		this.primaryField = primaryField;
		this.alternativField = alternativField;
	}

	@Override
	public EcvDate getDataModelValue() {
		// A null or empty primary date falls through to the alternative, whose value is returned
		// as is, even if that is empty or null.
		EcvDate value = primaryField.getDataModelValue();
		if (value != null) {
			if (!value.isEmpty()) {
				return value;
			}
		}
		return alternativField.getDataModelValue();
	}

	@Override
	public void setDataModelValue(EcvDate newValue) {
		assert newValue != null;
		primaryField.setDataModelValue(newValue);
		// Clearing the alternative keeps getDataModelValue from returning an old fallback if the
		// primary is later emptied.
		alternativField.setDataModelValue(EcvDate.getEmpty());
	}
}
