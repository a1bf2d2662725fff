package DataModel;

import Monitoring.MarkableI;

/**
 * A field of a data model element, shown to the user under its name.
 * <p>
 * A field carries the markers set by the rules that check its content.
 */
public interface DmFieldI extends MarkableI {

    /**
     * Returns the name under which the field is shown to the user.
     *
     * @return the name of the field.
     */
    String getNameForUserInterface();

    /**
     * @return true, if the user is not allowed to change the content of the field.
     */
    boolean isReadOnly();
}
