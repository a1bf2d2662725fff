/*
 * Field interface that carries a number as a String, rendered by the inherited toString default.
 */
package DataStore;

public interface DsFieldI_Number<T_RECORD extends DsRecordI> 
		extends DsFieldI_AsString<T_RECORD, String> {

}
