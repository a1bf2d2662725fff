package Doors;

import Doors.Identifier.DoorsProjectIdentifier;

/**
 * A project of the DOORS database.
 */
public class DoorsProject extends DoorsFolder {

    /**
     * Initialize a project. The content is loaded with the first call of {@link #getElements()}.
     *
     * @param name Name of the project.
     * @param identifier Identifier of the project.
     */
    public DoorsProject(String name, DoorsProjectIdentifier identifier) {
        super(name, identifier);
    }
}
