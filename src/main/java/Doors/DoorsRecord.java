package Doors;

import DataStore.DsRecord;

import Doors.Fields.DoorsField;
import Doors.Identifier.DoorsRecordIdentifier;

import EvleVik.Doors.OslcDoorsClient;

/**
 * Base class of all records read from DOORS. A record is identified by its {@link DoorsRecordIdentifier}.
 *
 * @param <T_ID> Type of the identifier.
 */
public abstract class DoorsRecord<T_ID extends DoorsRecordIdentifier> extends DsRecord<DoorsField> {

    final T_ID recordIdentifier;

    /**
     * Initialize the record.
     *
     * @param recordIdentifier Identifier of the record in DOORS.
     */
    protected DoorsRecord(T_ID recordIdentifier) {
        assert recordIdentifier != null;
        this.recordIdentifier = recordIdentifier;
    }

    /**
     * Returns the identifier of the record.
     *
     * @return Identifier.
     */
    public T_ID getIdentifier() {
        return recordIdentifier;
    }

    /**
     * Returns the URN of the record in DOORS.
     *
     * @return URN of the record.
     */
    @Override
    public String getId() {
        return recordIdentifier.getUrn();
    }

    /**
     * Records are only read from DOORS, so each of them exists in the database.
     *
     * @return <code>true</code>.
     */
    @Override
    public boolean existsInDatabase() {
        return true;
    }

    /**
     * Returns the OSLC URL of the record.
     *
     * @return URL of the record on the DOORS server.
     */
    public String getUrl() {
        return OslcDoorsClient.client.getServerDescription().getOslcUrl() + "/" + recordIdentifier.getRdfAboutPath();
    }

    /**
     * Open the record in DOORS.
     */
    public void openInDoors() {
        DoorsRecordFactory.openInDoors(recordIdentifier.getUrn());
    }

    /**
     * Read the record again from DOORS and inform the listeners.
     *
     * @return <code>true</code>, if the record was read.
     */
    public boolean reload() {
        boolean result = DoorsRecordFactory.reloadRecord(this);
        fireChange();
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + recordIdentifier.getUrn();
    }
}
