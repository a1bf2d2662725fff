package Doors;

import Doors.Identifier.DoorsFolderIdentifier;

import EvleVik.Doors.OslcDoorsServerDescription;

/**
 * The DOORS database: the top folder of all projects and folders on a DOORS server.
 */
public class DoorsDatabase extends DoorsFolder {

    private final OslcDoorsServerDescription serverDescription;

    /**
     * Initialize the database. Its content is set by the creator.
     *
     * @param name Name of the database.
     * @param identifier Identifier of the database catalog.
     * @param serverDescription Server holding the database.
     */
    public DoorsDatabase(String name, DoorsFolderIdentifier identifier, OslcDoorsServerDescription serverDescription) {
        super(name, identifier);
        assert serverDescription != null;
        this.serverDescription = serverDescription;
        setContentLoaded();
    }

    /**
     * Returns the server holding the database.
     *
     * @return Server description.
     */
    public OslcDoorsServerDescription getServerDescription() {
        return serverDescription;
    }
}
