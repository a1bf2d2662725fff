/*
 * Binds the generic data store field interface to RQ1 records as owners.
 */
package MelleVex.Fields;

import DataStore.DsFieldI;

import MelleVex.Records.Rq1RecordInterface;

public interface Rq1FieldI<T_CONTENT> extends DsFieldI<Rq1RecordInterface, T_CONTENT> {

}
