/*
 * Field interface whose value is a Boolean, with the inherited string view.
 */
package DataStore;

public interface DsFieldI_Boolean<T_RECORD extends DsRecordI> extends DsFieldI_AsString<T_RECORD, Boolean> {

}
