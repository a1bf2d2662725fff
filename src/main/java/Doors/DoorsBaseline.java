package Doors;

import Doors.DXL.DxlResponseType;
import Doors.Fields.DoorsField_Text;
import Doors.Identifier.DoorsBaselineIdentifier;
import Doors.Identifier.DoorsObjectIdentifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A baseline of a DOORS module. It contains the objects as they were when the baseline was taken.
 */
public class DoorsBaseline extends DoorsRecord<DoorsBaselineIdentifier> {

    public final DoorsField_Text NAME;
    public final DoorsField_Text DESCRIPTION;

    /**
     * LinkedHashMap keeps the order of first insertion, which is the module order returned by
     * getObjects.
     */
    private final Map<DoorsObjectIdentifier, DoorsObject> objects = new LinkedHashMap<>();
    private boolean objectsLoaded = false;

    /**
     * Initialize a baseline. The objects are loaded with the first call of {@link #getObjects()}.
     *
     * @param name Name of the baseline, e.g. its version.
     * @param identifier Identifier of the baseline.
     */
    public DoorsBaseline(String name, DoorsBaselineIdentifier identifier) {
        super(identifier);
        assert name != null;
        NAME = addField(new DoorsField_Text(this, DxlResponseType.STRING, "Name", name));
        DESCRIPTION = addField(new DoorsField_Text(this, DxlResponseType.TEXT, "Description", ""));
    }

    /**
     * Add an object to the baseline. An object with the same identifier is replaced.
     *
     * @param object Object to add.
     */
    synchronized void addObject(DoorsObject object) {
        assert object != null;
        // Replacing an object keeps its original position in the map, so a reload does not reorder
        // the baseline.
        objects.put(object.getIdentifier(), object);
    }

    /**
     * Returns the objects of the baseline in module order. They are loaded from DOORS on the first call.
     *
     * @return New list with the objects.
     */
    public synchronized List<DoorsObject> getObjects() {
        boolean load;
        synchronized (this) {
            // The flag is set before the load, so the load is attempted only once, even if it
            // fails or yields no objects.
            load = !objectsLoaded;
            objectsLoaded = true;
        }
        if (load) {
            DoorsRecordFactory.getObjectsOfBaseline(this);
        }
        synchronized (this) {
            // A new list is returned, so callers can iterate it while objects are still added.
            return new ArrayList<>(objects.values());
        }
    }
}
