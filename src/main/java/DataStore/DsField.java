/*
 * Holds one field value of a database record and tracks whether the data model changed it and so
 * needs writing back. Values from the data source arrive through setDataSourceValue and values
 * from the data model through setDataModelValue, both stored in the same slot.
 * dbValueWasWrittenToDb clears the change flag after a write. Read-only, optional and write-back
 * settings are chained setters, and read-only status depends on whether the parent record already
 * exists in the database.
 */
package DataStore;

import Monitoring.Markable;

public class DsField<T_RECORD extends DsRecordI, T_CONTENT>
		extends Markable implements DsFieldI<T_RECORD, T_CONTENT> {

	public final T_RECORD parentRecord;
	public final String fieldName;

	private boolean isReadOnlyForNewRecord = false;
	private boolean isReadOnlyForExistingRecord = false;
	private boolean isOptional = false;
	private boolean noWriteBack = false;

	private T_CONTENT value;

	/**
	 * True when the current value came from the data model or a template and has not yet been
	 * confirmed as written.
	 */
	private boolean isChangedByDataModel;

	protected DsField(T_RECORD parentRecord, String fieldName, T_CONTENT initValue) {
		assert parentRecord != null;
		assert fieldName != null;
		assert !fieldName.isEmpty();
		this.parentRecord = parentRecord;
		this.fieldName = fieldName;
		this.value = initValue;

	}

	protected final void setInitValue(T_CONTENT initValue) {
		value = initValue;
	}

	
	
	public final DsField setReadOnlyForNewRecord() {
		isReadOnlyForNewRecord = true;
		return this;
	}

	public final DsField setReadOnlyForExistingRecord() {
		isReadOnlyForExistingRecord = true;
		return this;
	}

	public final DsField setReadOnly() {
		isReadOnlyForNewRecord = true;
		isReadOnlyForExistingRecord = true;
		return this;
	}

	public final DsField setNoWriteBack() {
		noWriteBack = true;
		return this;
	}

	public DsField setOptional() {
		isOptional = true;
		return this;
	}
	
	
	
	@Override
	public T_RECORD getParentRecord() {
		return parentRecord;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public final boolean isReadOnly() {
		// Evaluated on each call, so the result switches once a new record exists in the database.
		if (parentRecord.existsInDatabase()) {
			return isReadOnlyForExistingRecord;
		}
		return isReadOnlyForNewRecord;

	}

	public final boolean isOptional() {
		return isOptional;
	}

	
	
	public static enum Source {
		DATABASE,
		TEMPLATE;
	}

	
	
	protected synchronized boolean setDataSourceValue(T_CONTENT newValue, Source source) {
		assert source != null;

		boolean changed = false;
		// The reference check handles the both-null and same-object cases, then equals decides.
		// Example: old null and new "x" counts as changed, but two equal distinct strings do not.
		if (value != newValue) {
			if (value == null || newValue == null) {
				changed = true;
			} else {
				if (!value.equals(newValue)) {
					changed = true;
				}
			}
		}

		value = newValue;
		// Database values already match the database and need no write. Template values do, unless
		// write-back is disabled.
		isChangedByDataModel = (source != Source.DATABASE) && !noWriteBack;

		return changed;
	}

	protected final synchronized T_CONTENT getDataSourceValue() {
		return value;
	}

	protected synchronized void dbValueWasWrittenToDb() {
		isChangedByDataModel = false;
	}

	
	
	@Override
	public synchronized void setDataModelValue(T_CONTENT newValue) {
		// Enforced only when assertions are enabled; otherwise a read-only field is still
		// overwritten.
		assert !isReadOnly() : "Field " + fieldName
				+ " (" + this.getClass().getSimpleName() + ") is read only in record "
				+ parentRecord.getId() + " (" + parentRecord.getClass().getSimpleName() + ").";

		value = newValue;
		// Set even when noWriteBack is on; isWritePending filters out that case.
		isChangedByDataModel = true;

	}

	@Override
	public synchronized T_CONTENT getDataModelValue() {
		return value;
	}

	
	
	public synchronized boolean isChangedByDataModel() {
		if (isChangedByDataModel) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike isChangedByDataModel, this ignores changes on fields configured with setNoWriteBack.
	 */
	public synchronized boolean isWritePending() {
		if (isChangedByDataModel && !noWriteBack) {
			return true;
		}
		return false;
	}

	@Override
	public final synchronized boolean isNull() {
		return value == null;
	}

	
	
	@Override
	public String toString() {
		if (value == null) {
			return this.getClass().getSimpleName()
					+ " '" + fieldName + "'";
		}
		String valueString = value.toString();
		// Values longer than 40 characters are cut to their first 39 and followed by an ellipsis
		// inside the markers.
		if (valueString.length() <= 40) {
			return this.getClass().getSimpleName()
					+ " '" + fieldName + "'"
					+ " >" + valueString + "<";
		} else {
			return this.getClass().getSimpleName()
					+ " '" + fieldName + "'"
					+ " >" + valueString.substring(0, 39) + "...<";
		}
	}
}
