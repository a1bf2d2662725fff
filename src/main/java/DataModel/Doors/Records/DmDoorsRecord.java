/*
 * Abstract base for records; it keeps the DoorsRecord and forwards opening, URL and identifier
 * lookups to it.
 */
package DataModel.Doors.Records;

import Doors.DoorsRecord;
import Doors.Identifier.DoorsRecordIdentifier;

public abstract class DmDoorsRecord extends DmDoorsElement {

    /**
     * Typed as DoorsRecord so the forwarding methods can reach record-only calls; the same object
     * is also handed to DmDoorsElement.
     */
    protected final DoorsRecord doorsElement;

    /**
     * Precondition: doorsElement is non-null, and the assert checks this only when assertions are
     * enabled.
     */
    public DmDoorsRecord(ElementType type, DoorsRecord doorsElement) {
        super(type, doorsElement);
        assert doorsElement != null;
        this.doorsElement = doorsElement;
    }

    public void openInDoors() {
        doorsElement.openInDoors();
    }

    @Override
    public String getUrl() {
        return doorsElement.getUrl();
    }

    public DoorsRecordIdentifier getIdentifier() { return doorsElement.getIdentifier(); }
}
