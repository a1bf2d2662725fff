package MelleVex.Records;

import EvleVik.OslcRecordI;

/**
 * A record of the RQ1 database.
 */
public interface Rq1RecordInterface extends OslcRecordI {

}
