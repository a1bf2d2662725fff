/*
 * Builds the failure set on a record when a field read from the database holds data the field
 * cannot take. The short title names the field; the description adds the record id, the record and
 * field classes and the exception message.
 */
package MelleVex.Monitoring;

import DataStore.DsFieldI;

import Monitoring.LoadFromDatabaseFailure;
import Monitoring.RuleI;

import MelleVex.Records.Rq1RecordInterface;

/**
 * Failure set on a record when a field read from the RQ1 database holds unexpected data.
 */
public class Rq1UnexpectedDataFailure extends LoadFromDatabaseFailure {

    public Rq1UnexpectedDataFailure(RuleI rule, Rq1RecordInterface record, DsFieldI<?, ?> field, Exception ex) {
        super(rule, "Unexpected data in field " + field.getFieldName() + " read from RQ1 database.");
        assert record != null;
        assert ex != null;
        // 200 is only the starting capacity; the builder grows as needed.
        StringBuilder s = new StringBuilder(200);
        s.append("Unexpected data detected when reading data for field ").append(field.getFieldName())
                .append(" of record ").append(record.getId()).append(".\n");
        s.append("Record type: ").append(record.getClass().getName()).append("\n");
        s.append("Field type: ").append(field.getClass().getName()).append("\n");
        // For an Rq1ParseFieldException built with a cause, this message already includes the
        // cause's message.
        s.append(ex.getMessage());
        setDescription(s.toString());
    }
}
