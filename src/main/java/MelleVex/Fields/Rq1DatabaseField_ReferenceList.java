/*
 * Keeps a list of references as an unmodifiable list and tracks the list last read from or written
 * to the database, so a save can tell which references to add and which to delete. Loading from
 * the database reuses equal references already held, so records read through them are kept. It
 * informs change listeners when the list changed. Data model changes go through setDataModelValue,
 * which copies and wraps the list. addReference and removeReference build a new list from the
 * current one.
 */
package MelleVex.Fields;

import DataStore.DsField;

import EvleVik.OslcDirectReferenceListFieldI;
import EvleVik.OslcDirectReferenceListWriteableFieldI;
import EvleVik.OslcProtocolVersion;
import EvleVik.OslcRecordIdentifier;
import EvleVik.OslcRecordReference;
import EvleVik.OslcRecordTypeI;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1Reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A field of a RQ1 record that refers to a list of records, e.g. the work items or attachments of a record. The
 * referenced records are read on first use of {@link Rq1Reference#getRecord()}. The list is written back as a whole.
 */
public class Rq1DatabaseField_ReferenceList extends DsField<Rq1RecordInterface, List<Rq1Reference>>
        implements Rq1FieldI<List<Rq1Reference>>, Rq1DatabaseFieldI, Rq1ListI,
        OslcDirectReferenceListWriteableFieldI<Rq1RecordInterface> {

    private final Rq1RecordType referencedRecordType;
    /**
     * Copy-on-write, so listeners can be added or removed while loadValueFromDatabase is notifying
     * them without a concurrent modification error.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Baseline for the add and delete sets; it is empty until the first load or write, so before
     * that every current reference counts as to add.
     */
    private List<Rq1Reference> lastValueFromDb = new ArrayList<>();

    public Rq1DatabaseField_ReferenceList(Rq1RecordInterface parent, String dbFieldName, Rq1RecordType referencedRecordType) {
        // Collections.emptyList is unmodifiable, matching the rule that the held list is never
        // changed in place.
        super(parent, dbFieldName, Collections.emptyList());
        assert referencedRecordType != null;
        this.referencedRecordType = referencedRecordType;
    }

    @Override
    public String getOslcPropertyName() {
        return getFieldName();
    }

    @Override
    public OslcRecordTypeI getReferencedRecordType() {
        return referencedRecordType;
    }

    @Override
    public OslcProtocolVersion getOslcProtocolVersion() {
        return OslcProtocolVersion.OSLC_20;
    }

    /**
     * @return The references of the list; the list cannot be changed.
     */
    @Override
    public synchronized List<Rq1Reference> getDataModelValue() {
        // Overridden to take the same lock as the changing methods, so a read does not interleave
        // with addReference or removeReference.
        return super.getDataModelValue();
    }

    @Override
    public synchronized void setDataModelValue(List<Rq1Reference> newValue) {
        assert newValue != null;
        // Copies before wrapping, so later changes to the caller's list do not reach the field,
        // and readers cannot change the held list.
        super.setDataModelValue(Collections.unmodifiableList(new ArrayList<>(newValue)));
    }

    /**
     * Adds a reference at the end of the list, if the list does not hold it yet.
     *
     * @param reference The reference.
     */
    public synchronized void addReference(Rq1Reference reference) {
        assert reference != null;
        // Duplicates are skipped by equals: [A, B] plus B stays [A, B], while [A, B] plus C
        // becomes [A, B, C].
        if (!getDataModelValue().contains(reference)) {
            List<Rq1Reference> list = new ArrayList<>(getDataModelValue());
            list.add(reference);
            setDataModelValue(list);
        }
    }

    /**
     * Removes a reference from the list.
     *
     * @param reference The reference.
     */
    public synchronized void removeReference(Rq1Reference reference) {
        // remove drops only the first equal reference; if none is found, nothing is set, so [A, B]
        // minus C leaves the value untouched.
        List<Rq1Reference> list = new ArrayList<>(getDataModelValue());
        if (list.remove(reference)) {
            setDataModelValue(list);
        }
    }

    @Override
    public boolean loadValueFromDatabase(EcvXmlElement fieldElement) {
        List<Rq1Reference> current = getDataSourceValue();
        List<Rq1Reference> newValue = new ArrayList<>();
        for (OslcRecordIdentifier identifier : Rq1FieldElement.getReferenceList(fieldElement)) {
            Rq1Reference reference = new Rq1Reference(identifier);
            // If an equal reference is already held, that object is reused instead of the new one.
            int index = current.indexOf(reference);
            newValue.add((index >= 0) ? current.get(index) : reference); // keeps records already read
        }
        // Wrapped so neither the stored list nor the baseline can be changed in place.
        newValue = Collections.unmodifiableList(newValue);
        // The baseline is reset to the list just loaded.
        lastValueFromDb = newValue;
        boolean changed = setDataSourceValue(newValue, DsField.Source.DATABASE);
        // Listeners are told only when setDataSourceValue reports a change, and the same result is
        // returned to the caller.
        if (changed) {
            for (ChangeListener listener : listeners) {
                listener.changed(this);
            }
        }
        return changed;
    }

    @Override
    public void provideValueForDatabase(EcvXmlContainerElement recordElement) {
        List<OslcRecordIdentifier> identifiers = new ArrayList<>();
        for (Rq1Reference reference : getDataSourceValue()) {
            // References without an identifier are left out of the written list.
            if (reference.getIdentifier() != null) {
                identifiers.add(reference.getIdentifier());
            }
        }
        recordElement.addElement(Rq1FieldElement.createReferenceList(getOslcPropertyName(), identifiers));
    }

    @Override
    public void valueWasWrittenToDatabase() {
        // After a write, the current list becomes the baseline, so both the add set and the delete
        // set are empty until the next change.
        lastValueFromDb = getDataSourceValue();
        dbValueWasWrittenToDb();
    }

    @Override
    public List<Rq1Reference> getReferenceList() {
        return getDataModelValue();
    }

    /**
     * Reads the record of the list again.
     */
    @Override
    public void reload() {
        // Nothing is reset here; reading is left entirely to the parent record.
        getParentRecord().reload();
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

    @Override
    public boolean setOslcValue(List<OslcRecordReference<Rq1RecordInterface>> references) {
        assert references != null;
        List<Rq1Reference> newValue = new ArrayList<>();
        for (OslcRecordReference<Rq1RecordInterface> reference : references) {
            newValue.add(new Rq1Reference(reference.getIdentifier()));
        }
        return setDataSourceValue(Collections.unmodifiableList(newValue), DsField.Source.DATABASE);
    }

    @Override
    public boolean copyOslcValue(OslcDirectReferenceListFieldI<Rq1RecordInterface> field) {
        assert field != null;
        // Only another field of this class can be copied from; for any other field nothing changes
        // and false is returned.
        if (!(field instanceof Rq1DatabaseField_ReferenceList)) {
            return false;
        }
        List<Rq1Reference> value = ((Rq1DatabaseField_ReferenceList) field).getDataModelValue();
        // The change is measured against the data source value before setDataModelValue copies the
        // given list.
        boolean changed = !value.equals(getDataSourceValue());
        setDataModelValue(value);
        return changed;
    }

    @Override
    public List<Rq1Reference> provideLastValuesFromDbAsReferenceListForDb() {
        return lastValueFromDb;
    }

    @Override
    public List<Rq1Reference> provideValueAsReferenceListForDb() {
        return getDataSourceValue();
    }

    @Override
    public List<Rq1Reference> getValuesToDeleteAtSave() {
        // Baseline minus current: last read [A, B, C] and now [B, D] gives [A, C].
        List<Rq1Reference> result = new ArrayList<>(lastValueFromDb);
        result.removeAll(getDataSourceValue());
        return result;
    }

    @Override
    public List<Rq1Reference> getValuesToAddAtSave() {
        // Current minus baseline: with the same example, [B, D] minus [A, B, C] gives [D].
        List<Rq1Reference> result = new ArrayList<>(getDataSourceValue());
        result.removeAll(lastValueFromDb);
        return result;
    }
}
