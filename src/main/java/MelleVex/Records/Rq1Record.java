package MelleVex.Records;

import DataStore.DsRecord;

import EvleVik.OslcFieldI;
import EvleVik.OslcRecordIdentifier;
import EvleVik.Rq1.OslcRq1Client;

import Monitoring.Failure;
import Monitoring.RuleExecutionGroup;

import MelleVex.Fields.Rq1DatabaseFieldI;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Fields.Rq1DatabaseField_StringAccess;
import MelleVex.Fields.Rq1FieldElement;
import MelleVex.Fields.Rq1FieldI;
import MelleVex.Fields.Rq1QueryField;
import MelleVex.Monitoring.RalmeRexRule;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordIndex;
import MelleVex.Types.Rq1Reference;

import RalmeRex.Monitoring.Rq1RuleDescription;

import RestClient.Exceptions.RestException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.EcvApplication;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * Base class of all records of the RQ1 database.
 * <p>
 * A record read from the database is created by {@link Rq1RecordIndex}, which keeps one object per record. A new
 * record is created with the constructor of its class and written with {@link #save()}; afterwards it has its id and
 * is kept in the index too. The fields are the public final fields of the subclasses; those that are attributes of
 * the record in the database ({@link Rq1DatabaseFieldI}) are read and written by the record.
 */
public abstract class Rq1Record extends DsRecord<Rq1FieldI> implements Rq1RecordInterface {

    public static final Rq1RuleDescription successfullWriteDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Successful write to RQ1 database.",
            "Changes of an element must be accepted by the RQ1 database.\n\n"
            + "The failure 'Write to RQ1 database failed.' is set on the element if the database refused to create the "
            + "element or to store changed fields. The answer of the database is added to the description.");

    private final Rq1RecordDescription description;
    private OslcRecordIdentifier identifier = null;
    private RalmeRexRule writeRule = null;
    private boolean saving = false;

    /**
     * @param description Type and subtype of the record.
     */
    protected Rq1Record(Rq1RecordDescription description) {
        assert description != null;
        this.description = description;
    }

    @Override
    public Rq1RecordDescription getRecordDescription() {
        return description;
    }

    @Override
    public synchronized OslcRecordIdentifier getOslcRecordIdentifier() {
        return identifier;
    }

    /**
     * @return The id of the record (e.g. RQONE00000001); null for a new record not yet written.
     */
    @Override
    public synchronized String getId() {
        return (identifier != null) ? identifier.getRecordId() : null;
    }

    @Override
    public synchronized boolean existsInDatabase() {
        return identifier != null;
    }

    @Override
    public List<OslcFieldI> getOslcFields() {
        List<OslcFieldI> result = new ArrayList<>();
        for (Rq1FieldI field : getFields()) {
            if (field instanceof OslcFieldI) {
                result.add((OslcFieldI) field);
            }
        }
        return result;
    }

    private List<Rq1DatabaseFieldI> getDatabaseFields() {
        List<Rq1DatabaseFieldI> result = new ArrayList<>();
        for (Rq1FieldI field : getFields()) {
            if (field instanceof Rq1DatabaseFieldI) {
                result.add((Rq1DatabaseFieldI) field);
            }
        }
        return result;
    }

    /**
     * Takes the values of a record read from the database.
     *
     * @param recordIdentifier Identifier of the record.
     * @param recordXml The cq:record element read.
     * @return true if a field value changed.
     */
    public final synchronized boolean loadFromDatabase(OslcRecordIdentifier recordIdentifier, EcvXmlContainerElement recordXml) {
        assert recordIdentifier != null;
        assert recordXml != null;
        assert identifier == null || identifier.equals(recordIdentifier);
        identifier = recordIdentifier;
        Map<String, EcvXmlElement> elements = new HashMap<>();
        for (EcvXmlElement element : recordXml.getElementList(Rq1FieldElement.FIELD)) {
            elements.put(element.getAttribute(Rq1FieldElement.NAME), element);
        }
        boolean changed = false;
        for (Rq1DatabaseFieldI field : getDatabaseFields()) {
            if (field.loadValueFromDatabase(elements.get(field.getOslcPropertyName()))) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Reads the record again. Changed values are taken over and inform the change listeners of the record; query
     * fields run their query again on next use.
     *
     * @return true if the record was read; false for a new record or if the read failed.
     */
    @Override
    public boolean reload() {
        OslcRecordIdentifier id = getOslcRecordIdentifier();
        if (id == null) {
            return false;
        }
        boolean changed;
        try {
            EcvXmlContainerElement recordXml = OslcRq1Client.getOslcClient().readRecord(id);
            changed = loadFromDatabase(id, recordXml);
        } catch (RestException ex) {
            EcvApplication.handleException(ex);
            return false;
        }
        for (Rq1FieldI field : getFields()) {
            if (field instanceof Rq1QueryField) {
                ((Rq1QueryField) field).reload();
            }
        }
        if (changed) {
            fireChange();
        }
        return true;
    }

    /**
     * Writes the record: a new record is created with the fields that were set, of an existing record the changed
     * fields are written. New records referred to by changed reference fields are written first. The values stored
     * by the database are read back into the fields.
     *
     * @return true on success; false if the database refused the record (a failure is set on the record).
     */
    @Override
    public boolean save() {
        synchronized (this) {
            if (saving) {
                return true;
            }
            saving = true;
        }
        try {
            return saveNow();
        } finally {
            synchronized (this) {
                saving = false;
            }
        }
    }

    private boolean saveNow() {
        boolean isNew = !existsInDatabase();
        if (isNew) {
            setSubtypeValues();
        }
        List<Rq1DatabaseFieldI> pending = new ArrayList<>();
        for (Rq1DatabaseFieldI field : getDatabaseFields()) {
            if (field.isWritePending()) {
                pending.add(field);
            }
        }
        if (!isNew && pending.isEmpty()) {
            return true;
        }
        if (!saveReferencedNewRecords(pending)) {
            return false;
        }
        EcvXmlContainerElement recordXml = new EcvXmlContainerElement("cq:record");
        recordXml.addAttribute("cq:type", description.getRecordType().getOslcType());
        for (Rq1DatabaseFieldI field : pending) {
            field.provideValueForDatabase(recordXml);
        }
        try {
            OslcRq1Client<Rq1RecordInterface> client = OslcRq1Client.getOslcClient();
            EcvXmlContainerElement answer = isNew ? writeNewRecord(client, recordXml) : client.updateRecord(getOslcRecordIdentifier(), recordXml);
            OslcRecordIdentifier answerIdentifier = getOslcRecordIdentifier();
            if (isNew) {
                String about = answer.getAttribute("rdf:about");
                if (about == null || about.isEmpty()) {
                    throw new RestException("The database answered the creation of a " + description + " without the id of the record.");
                }
                answerIdentifier = new OslcRecordIdentifier(about);
            }
            loadFromDatabase(answerIdentifier, answer);
            for (Rq1DatabaseFieldI field : pending) {
                field.valueWasWrittenToDatabase();
            }
            if (isNew) {
                Rq1RecordIndex.addRecord(this);
            }
            if (writeRule != null) {
                removeMarkers(writeRule);
            }
            return true;
        } catch (RestException ex) {
            if (writeRule == null) {
                writeRule = new RalmeRexRule(successfullWriteDescription);
            }
            removeMarkers(writeRule);
            setMarker(new Failure(writeRule, "Write to RQ1 database failed.", ex.getMessage()));
            EcvApplication.handleException(ex);
            return false;
        }
    }

    /**
     * Sends a new record to the database.
     *
     * @param client The client.
     * @param recordXml The record type and the fields with a value.
     * @return The record as created by the database.
     * @throws RestException if the database refused the record.
     */
    protected EcvXmlContainerElement writeNewRecord(OslcRq1Client<Rq1RecordInterface> client, EcvXmlContainerElement recordXml) throws RestException {
        return client.createRecord(recordXml);
    }

    /**
     * Sets the values that tell the subtype of the record, where the fields are still empty.
     */
    private void setSubtypeValues() {
        for (Map.Entry<String, String> value : description.getSubtypeValues().entrySet()) {
            Rq1FieldI field = getFieldByName(value.getKey());
            if (field instanceof Rq1DatabaseField_StringAccess) {
                Rq1DatabaseField_StringAccess<?> stringField = (Rq1DatabaseField_StringAccess<?>) field;
                if (stringField.getOslcValue().isEmpty()) {
                    stringField.setValueFromTemplate(value.getValue());
                }
            }
        }
    }

    private boolean saveReferencedNewRecords(List<Rq1DatabaseFieldI> pending) {
        for (Rq1DatabaseFieldI field : pending) {
            List<Rq1Reference> references = new ArrayList<>();
            if (field instanceof Rq1DatabaseField_Reference && ((Rq1DatabaseField_Reference) field).getDataModelValue() != null) {
                references.add(((Rq1DatabaseField_Reference) field).getDataModelValue());
            } else if (field instanceof Rq1DatabaseField_ReferenceList) {
                references.addAll(((Rq1DatabaseField_ReferenceList) field).getDataModelValue());
            }
            for (Rq1Reference reference : references) {
                if (reference.getIdentifier() == null && !reference.getRecord().save()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        String id = getId();
        return getClass().getSimpleName() + " " + ((id != null) ? id : "(new)");
    }
}
