package MelleVex.Fields;

import DataStore.DsField;

import EvleVik.OslcRecordIdentifier;

import MelleVex.Fields.Interfaces.Rq1ListI;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordIndex;
import MelleVex.Types.Rq1MappedReference;
import MelleVex.Types.Rq1Reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A field of a RQ1 record that lists the records mapped to it through map records, e.g. the releases of an issue
 * through its issue release maps. The database holds the list of map records; the target of each map is the value of
 * a reference field of the map. The maps are read on first use of the value. The field is read only: maps are
 * created and changed as records of their own.
 */
public class Rq1DatabaseField_MappedReferenceList extends DsField<Rq1RecordInterface, Rq1MappedReference[]>
        implements Rq1FieldI<Rq1MappedReference[]>, Rq1DatabaseFieldI, Rq1ListI {

    private final String targetFieldName;
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private List<OslcRecordIdentifier> maps = new ArrayList<>();
    private Rq1MappedReference[] mappedReferences = null;

    /**
     * @param parent Record of the field.
     * @param dbFieldName Name of the attribute that lists the map records.
     * @param targetFieldName Name of the reference field of the map records that refers to the target.
     */
    public Rq1DatabaseField_MappedReferenceList(Rq1RecordInterface parent, String dbFieldName, String targetFieldName) {
        super(parent, dbFieldName, new Rq1MappedReference[0]);
        assert targetFieldName != null;
        this.targetFieldName = targetFieldName;
        setReadOnly();
        setNoWriteBack();
    }

    @Override
    public String getOslcPropertyName() {
        return getFieldName();
    }

    /**
     * @return One reference per map record: the target and the map. Reads the map records on first use.
     */
    @Override
    public Rq1MappedReference[] getDataModelValue() {
        List<OslcRecordIdentifier> currentMaps;
        synchronized (this) {
            if (mappedReferences != null) {
                return mappedReferences.clone();
            }
            currentMaps = maps;
        }
        List<Rq1MappedReference> result = new ArrayList<>();
        for (OslcRecordIdentifier mapIdentifier : currentMaps) {
            Rq1RecordInterface map = Rq1RecordIndex.getRecord(mapIdentifier);
            if (map != null && map.getFieldByName(targetFieldName) instanceof Rq1DatabaseField_Reference) {
                Rq1Reference target = ((Rq1DatabaseField_Reference) map.getFieldByName(targetFieldName)).getDataModelValue();
                if (target != null && target.getIdentifier() != null) {
                    result.add(new Rq1MappedReference(target.getIdentifier(), mapIdentifier));
                }
            }
        }
        synchronized (this) {
            if (currentMaps == maps) {
                mappedReferences = result.toArray(new Rq1MappedReference[0]);
                setDataSourceValue(mappedReferences, DsField.Source.DATABASE);
            }
        }
        return result.toArray(new Rq1MappedReference[0]);
    }

    /**
     * @return The identifiers of the map records.
     */
    public synchronized List<OslcRecordIdentifier> getMapIdentifiers() {
        return new ArrayList<>(maps);
    }

    @Override
    public boolean loadValueFromDatabase(EcvXmlElement fieldElement) {
        List<OslcRecordIdentifier> newMaps = Rq1FieldElement.getReferenceList(fieldElement);
        boolean changed;
        synchronized (this) {
            changed = !newMaps.equals(maps);
            if (changed) {
                maps = newMaps;
                mappedReferences = null;
            }
        }
        if (changed) {
            for (ChangeListener listener : listeners) {
                listener.changed(this);
            }
        }
        return changed;
    }

    @Override
    public void provideValueForDatabase(EcvXmlContainerElement recordElement) {
        // the maps are written as records of their own
    }

    @Override
    public void valueWasWrittenToDatabase() {
        dbValueWasWrittenToDb();
    }

    @Override
    public List<Rq1Reference> getReferenceList() {
        return new ArrayList<>(Arrays.asList(getDataModelValue()));
    }

    /**
     * Reads the record of the list again; the maps are read again on next use.
     */
    @Override
    public void reload() {
        synchronized (this) {
            mappedReferences = null;
        }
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
}
