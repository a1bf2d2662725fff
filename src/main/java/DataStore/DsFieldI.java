/*
 * Contract for a record field, giving its name, owning record, data model value, read-only state
 * and a null check. Fields can also carry markers.
 */
package DataStore;

import Monitoring.MarkableI;

public interface DsFieldI<T_RECORD extends DsRecordI, T_CONTENT> extends MarkableI {

	String getFieldName();

	T_RECORD getParentRecord();

	T_CONTENT getDataModelValue();

	void setDataModelValue(T_CONTENT newValue);

	boolean isReadOnly();

	boolean isNull();
}
