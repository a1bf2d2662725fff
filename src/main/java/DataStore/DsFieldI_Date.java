/*
 * Field interface whose value is a date, with the inherited string view.
 */
package DataStore;

import util.EcvDate;

public interface DsFieldI_Date<T_RECORD extends DsRecordI> extends DsFieldI_AsString<T_RECORD, EcvDate> {

}
