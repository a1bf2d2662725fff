package MelleVex.Types;

import EvleVik.OslcRecordIdentifier;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordIndex;

import java.util.Objects;

/**
 * Reference to a RQ1 record. A reference read from the database holds the identifier of the record; the record is
 * read on first use ({@link #getRecord()}).
 */
public class Rq1Reference {

    private final OslcRecordIdentifier identifier;
    private Rq1RecordInterface record;

    /**
     * @param identifier Identifier of the referenced record; not allowed to be null.
     */
    public Rq1Reference(OslcRecordIdentifier identifier) {
        assert identifier != null;
        this.identifier = identifier;
        this.record = null;
    }

    /**
     * @param record The referenced record, which may not yet exist in the database; not allowed to be null.
     */
    public Rq1Reference(Rq1RecordInterface record) {
        assert record != null;
        this.identifier = null;
        this.record = record;
    }

    /**
     * @return The referenced record; read from the database on first use. Null if the database does not deliver it.
     */
    public Rq1RecordInterface getRecord() {
        synchronized (this) {
            if (record != null) {
                return record;
            }
        }
        Rq1RecordInterface loaded = Rq1RecordIndex.getRecord(identifier);
        synchronized (this) {
            record = loaded;
            return record;
        }
    }

    /**
     * @return The identifier of the referenced record; null if it is a new record not yet written.
     */
    public OslcRecordIdentifier getIdentifier() {
        if (identifier != null) {
            return identifier;
        }
        return record.getOslcRecordIdentifier();
    }

    /**
     * @return The identifier of the referenced record (rdf:about) as text, as the templates use it; empty for a new
     * record not yet written.
     */
    public String getStringRepresentation() {
        OslcRecordIdentifier id = getIdentifier();
        return (id != null) ? id.getRdfAbout() : "";
    }

    /**
     * @return true if the record was already read or given.
     */
    public synchronized boolean isRecordLoaded() {
        return record != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rq1Reference)) {
            return false;
        }
        Rq1Reference other = (Rq1Reference) o;
        OslcRecordIdentifier id = getIdentifier();
        OslcRecordIdentifier otherId = other.getIdentifier();
        if (id != null || otherId != null) {
            return Objects.equals(id, otherId);
        }
        return record == other.record;
    }

    @Override
    public int hashCode() {
        OslcRecordIdentifier id = getIdentifier();
        return (id != null) ? id.hashCode() : System.identityHashCode(record);
    }

    @Override
    public String toString() {
        OslcRecordIdentifier id = getIdentifier();
        return (id != null) ? id.getRecordId() : "new " + record.getClass().getSimpleName();
    }
}
