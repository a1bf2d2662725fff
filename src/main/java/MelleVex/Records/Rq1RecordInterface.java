package MelleVex.Records;

import DataStore.DsRecordI;

import EvleVik.OslcFieldI;
import EvleVik.OslcRecordI;

import MelleVex.Fields.Rq1FieldI;
import MelleVex.Rq1RecordDescription;

import java.util.List;

/**
 * A record of the RQ1 database.
 */
public interface Rq1RecordInterface extends OslcRecordI, DsRecordI<Rq1FieldI> {

    /**
     * @return The fields of the record that are attributes of the record in the database.
     */
    List<OslcFieldI> getOslcFields();

    /**
     * @return Record type and subtype of the record.
     */
    Rq1RecordDescription getRecordDescription();

    /**
     * Writes the record to the database: creates a new record, or writes the changed fields of an existing one.
     *
     * @return true if the record was written (or nothing was to write), false if the database refused it.
     */
    boolean save();

    /**
     * Reads the fields of the record again from the database.
     *
     * @return true if the record was read.
     */
    boolean reload();
}
