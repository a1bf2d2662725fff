package DataModel;

import java.util.List;

/**
 * Read access to a field that holds a list of element references.
 */
public interface DmElementListField_ReadOnlyI<T_ELEMENT extends DmElementI> extends DmFieldI {
    /**
     * Returns the list of referenced elements.
     *
     * @return the list of referenced elements.
     */
    List<T_ELEMENT> getElementList();

    /**
     * Forces to reload the list of elements connected via this field. The list may have changed due to
     * newly created or deleted elements.
     */
    void reload();

    /**
     * @return false, if the IPE user are allowed to edit the reference field
     */
    @Override
    default boolean isReadOnly() {
        // Read-only by default. DmElementListFieldI adds addElement but keeps this default.
        return true;
    }
}
