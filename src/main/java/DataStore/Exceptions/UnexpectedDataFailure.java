/*
 * Reports data read from the database that does not fit a field. The short text names only the
 * field, while the description adds the record id, the record and field class names, and a cause
 * message.
 */
package DataStore.Exceptions;

import DataStore.DsFieldI;
import DataStore.DsRecordI;

import Monitoring.LoadFromDatabaseFailure;
import Monitoring.RuleI;

public class UnexpectedDataFailure extends LoadFromDatabaseFailure
{

    public UnexpectedDataFailure(RuleI rule, DsRecordI dsRecord, DsFieldI<? extends DsRecordI, ?> dsField, Exception ex)
    {
        // The exception's message becomes the last part of the description.
        this(rule, dsRecord, dsField, ex.getMessage());
    }

    public UnexpectedDataFailure(RuleI rule, DsRecordI dsRecord, DsFieldI<? extends DsRecordI, ?> dsField, String message)
    {
        super(rule, "Unexpected data in field " + dsField.getFieldName() + " read from database.");
        assert dsRecord != null;
        assert dsField != null;
        assert message != null;
        StringBuilder s = new StringBuilder(200);
        s.append("Unexpected data detected when reading data for field ").append(dsField.getFieldName()).append(" of record ").append(dsRecord.getId()).append(".\n");
        s.append("Record type: ").append(dsRecord.getClass().getName()).append("\n");
        s.append("Field type: ").append(dsField.getClass().getName()).append("\n");
        s.append(message);
        // Replaces the description the parent may hold with this detailed multi-line text.
        super.setDescription(s.toString());
    }
}
