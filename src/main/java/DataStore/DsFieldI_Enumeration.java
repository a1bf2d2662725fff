/*
 * Enumeration field whose string view is the value's getText result rather than toString, or empty
 * when no value is set.
 */
package DataStore;

import util.EcvEnumeration;

public interface DsFieldI_Enumeration<T_RECORD extends DsRecordI> extends DsFieldI_AsString<T_RECORD, EcvEnumeration> {

	@Override
	default String getDataModelValueAsString() {
		EcvEnumeration v = getDataModelValue();
		if (v != null) {
			return v.getText();
		}
		return "";
	}
}
