package MelleVex.Fields;

import DataStore.DsField;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Query;
import MelleVex.Types.Rq1Reference;

import java.util.Collections;
import java.util.List;

/**
 * A field of a RQ1 record whose value is the result of a query, e.g. all work items that belong to a project. The
 * query runs on first use of the value and again after {@link #reload()}. The field is read only.
 */
public class Rq1QueryField extends DsField<Rq1RecordInterface, List<Rq1Reference>>
        implements Rq1FieldI<List<Rq1Reference>>, Rq1ListI {

    private final Rq1Query query;

    /**
     * @param parent Record of the field.
     * @param fieldName Name of the field.
     * @param referencedRecordType Type of the records queried.
     */
    public Rq1QueryField(Rq1RecordInterface parent, String fieldName, Rq1RecordType referencedRecordType) {
        super(parent, fieldName, Collections.emptyList());
        assert referencedRecordType != null;
        query = new Rq1Query(referencedRecordType);
        setReadOnly();
        setNoWriteBack();
    }

    /**
     * Adds the condition that the queried records refer to a record.
     *
     * @param referenceFieldName Name of the reference field of the queried records, e.g. belongsToProject.
     * @param record The referenced record.
     */
    public void addCriteria_Reference(String referenceFieldName, Rq1RecordInterface record) {
        query.addCriteria_Reference(referenceFieldName, record);
    }

    /**
     * Adds the condition that a field of the queried records has a value.
     */
    public void addCriteria_Value(String fieldName, String value) {
        query.addCriteria_Value(fieldName, value);
    }

    /**
     * @return The records found; the query runs on first use.
     */
    @Override
    public List<Rq1Reference> getDataModelValue() {
        List<Rq1Reference> result = query.getReferenceList();
        setDataSourceValue(result, DsField.Source.DATABASE);
        return result;
    }

    @Override
    public List<Rq1Reference> getReferenceList() {
        return getDataModelValue();
    }

    @Override
    public void reload() {
        query.reload();
    }

    @Override
    public void addChangeListener(ChangeListener listener) {
        query.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        query.removeChangeListener(listener);
    }
}
