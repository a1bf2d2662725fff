package MelleVex.Types;

import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcRecordIdentifier;
import EvleVik.OslcSelection;
import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

import RestClient.Exceptions.RestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import util.EcvApplication;

/**
 * A free query for RQ1 records of one type whose fields have given values. The result is read on first use
 * ({@link #getReferenceList()}) and gives one reference per record found.
 */
public class Rq1Query implements Rq1ListI {

    private final Rq1RecordType recordType;
    private final Map<String, String> valueCriteria = new LinkedHashMap<>();
    private final Map<String, Rq1RecordInterface> referenceCriteria = new LinkedHashMap<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private List<Rq1Reference> result = null;
    private List<Rq1Reference> lastResult = null;

    public Rq1Query(Rq1RecordType recordType) {
        assert recordType != null;
        this.recordType = recordType;
    }

    public Rq1RecordType getRecordType() {
        return recordType;
    }

    /**
     * Adds the condition that a field has a value.
     *
     * @param fieldName Name or path of the field, e.g. External_ID.
     * @param value The value.
     */
    public void addCriteria_Value(String fieldName, String value) {
        assert fieldName != null;
        assert value != null;
        valueCriteria.put(fieldName, value);
    }

    /**
     * Adds the condition that a reference field refers to a record. The query finds nothing as long as the record is
     * not written to the database.
     *
     * @param fieldName Name or path of the reference field, e.g. belongsToProject.
     * @param record The referenced record.
     */
    public void addCriteria_Reference(String fieldName, Rq1RecordInterface record) {
        assert fieldName != null;
        assert record != null;
        referenceCriteria.put(fieldName, record);
    }

    /**
     * @return The names of the fields read for each record found; the id at least.
     */
    protected TreeSet<String> getRequestedAttributes() {
        TreeSet<String> fields = new TreeSet<>();
        fields.add("id");
        return fields;
    }

    /**
     * Creates the reference for a result row.
     *
     * @param row The row.
     * @param identifier Identifier of the record of the row.
     * @return The reference.
     */
    protected Rq1Reference createReference(OslcQueryResultRecord row, OslcRecordIdentifier identifier) {
        return new Rq1Reference(identifier);
    }

    /**
     * Runs the query now.
     *
     * @return One reference per record found.
     * @throws RestException if the query fails.
     */
    public List<Rq1Reference> execute() throws RestException {
        OslcSelection selection = new OslcSelection();
        selection.setRecordType(recordType);
        for (Map.Entry<String, Rq1RecordInterface> criteria : referenceCriteria.entrySet()) {
            if (!criteria.getValue().existsInDatabase()) {
                return new ArrayList<>();
            }
            selection.addValue(criteria.getKey(), criteria.getValue().getId());
        }
        for (Map.Entry<String, String> criteria : valueCriteria.entrySet()) {
            selection.addValue(criteria.getKey(), criteria.getValue());
        }
        OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();
        LinkedHashSet<OslcRecordIdentifier> found = new LinkedHashSet<>();
        List<Rq1Reference> references = new ArrayList<>();
        for (OslcQueryResultRecord row : client.executeFreeQuery(selection, getRequestedAttributes()).getRecords()) {
            OslcRecordIdentifier identifier = row.getRecordIdentifier();
            if (identifier == null) {
                identifier = client.buildRecordIdentifier(row.getFieldList().get("id"));
            }
            if (found.add(identifier)) {
                references.add(createReference(row, identifier));
            }
        }
        return references;
    }

    @Override
    public List<Rq1Reference> getReferenceList() {
        List<Rq1Reference> current;
        boolean changed = false;
        synchronized (this) {
            if (result == null) {
                try {
                    result = Collections.unmodifiableList(execute());
                } catch (RestException ex) {
                    EcvApplication.handleException(ex);
                    return new ArrayList<>();
                }
                changed = (lastResult != null) && !lastResult.equals(result);
                lastResult = result;
            }
            current = result;
        }
        if (changed) {
            for (ChangeListener listener : listeners) {
                listener.changed(this);
            }
        }
        return current;
    }

    @Override
    public synchronized void reload() {
        result = null;
    }

    @Override
    public void addChangeListener(ChangeListener listener) {
        assert listener != null;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
