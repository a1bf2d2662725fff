/*
 * Adds a string view of the data model value, using toString and falling back to an empty string
 * when the value or its text is null.
 */
package DataStore;

public interface DsFieldI_AsString<T_RECORD extends DsRecordI, T_CONTENT> extends DsFieldI<T_RECORD, T_CONTENT> {

    default String getDataModelValueAsString() {
        T_CONTENT v = getDataModelValue();
        if (v != null) {
            String s = v.toString();
            if (s != null) {
                return s;
            }
        }
        return "";
    }
}
