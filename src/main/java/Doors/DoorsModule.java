package Doors;

import Doors.DXL.DxlResponseType;
import Doors.Fields.DoorsField_Text;
import Doors.Identifier.DoorsModuleIdentifier;
import Doors.Identifier.DoorsObjectIdentifier;

import SylaVio.SylaVio_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvXmlElement;

/**
 * A module of the DOORS database. It contains the objects.
 */
public class DoorsModule extends DoorsRecord<DoorsModuleIdentifier> {

    private static final Logger LOGGER = Logger.getLogger(DoorsModule.class.getCanonicalName());

    public final DoorsField_Text NAME;
    public final DoorsField_Text DESCRIPTION;

    /**
     * LinkedHashMap keeps the order of first insertion, which is the module order returned by
     * getObjects.
     */
    private final Map<DoorsObjectIdentifier, DoorsObject> objects = new LinkedHashMap<>();
    private boolean objectsLoaded = false;

    /**
     * Initialize a module. The objects are loaded with the first call of {@link #getObjects()}.
     *
     * @param name Name of the module.
     * @param identifier Identifier of the module.
     */
    public DoorsModule(String name, DoorsModuleIdentifier identifier) {
        super(identifier);
        assert name != null;
        NAME = addField(new DoorsField_Text(this, DxlResponseType.STRING, "Name", name));
        DESCRIPTION = addField(new DoorsField_Text(this, DxlResponseType.TEXT, "Description", ""));
    }

    /**
     * Add an object to the module. An object with the same identifier is replaced.
     *
     * @param object Object to add.
     */
    synchronized void addObject(DoorsObject object) {
        assert object != null;
        // Replacing an object keeps its original position in the map, so a reload does not reorder
        // the module.
        objects.put(object.getIdentifier(), object);
    }

    /**
     * Returns the objects of the module in module order. They are loaded from DOORS on the first call.
     *
     * @return New list with the objects.
     */
    public List<DoorsObject> getObjects() {
        synchronized (this) {
            if (!objectsLoaded) {
                // The flag is set before the load, so a failed or empty load is not repeated. The
                // load runs under the lock, so a concurrent caller waits and then sees the
                // complete list.
                objectsLoaded = true;
                DoorsRecordFactory.getObjectsOfModule(this);
            }
            // A new list is returned, so callers can iterate it while objects are still added.
            return new ArrayList<>(objects.values());
        }
    }

    /**
     * Load the baselines of the module from DOORS.
     *
     * @return List of the baselines. Empty, if the answer of DOORS could not be read.
     */
    public List<DoorsBaseline> getBaselines() {
        try {
            return DoorsRecordFactoryDxl.getBaselinesOfModule(this);
        } catch (EcvXmlElement.NotfoundException ex) {
            // The failure is logged and reported, but the caller gets an empty list, the same as
            // for a module without baselines.
            LOGGER.log(Level.SEVERE, "Loading baselines failed for " + getId(), ex);
            SylaVio_2.logError(DoorsModule.class.getCanonicalName(), ex);
            return new ArrayList<>();
        }
    }
}
