package DataModel;

import Monitoring.Markable;

/**
 * Base class of the fields of a data model element. Keeps the name of the field and its markers.
 */
public abstract class DmField extends Markable implements DmFieldI {

    private final String nameForUserInterface;

    protected DmField(String nameForUserInterface) {
        assert (nameForUserInterface != null) : "nameForUserInterface is null";
        this.nameForUserInterface = nameForUserInterface;
    }

    @Override
    public final String getNameForUserInterface() {
        return nameForUserInterface;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " '" + nameForUserInterface + "'";
    }
}
