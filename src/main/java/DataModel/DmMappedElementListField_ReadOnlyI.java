package DataModel;

import java.util.List;

/**
 * Read access to a field that holds a list of map and target pairs.
 */
public interface DmMappedElementListField_ReadOnlyI<T_MAP extends DmElementI, T_TARGET extends DmElementI> extends DmFieldI {
    /**
     * Flag reporting if the list of elements was already loaded.
     *
     * @return true, if the list of elements was loaded
     */
    boolean isLoaded();

    /**
     * Returns the list of elements.
     *
     * @return returns a list of mapped elements or an empty list
     */
    List<DmMappedElement<T_MAP, T_TARGET>> getElementList();

    /**
     * Forces to reload the list of elements connected via this field. The list may have changed due
     * to newly created or deleted elements.
     */
    void reload();

    /**
     * @return false, if the IPE user are allowed to edit the reference field
     */
    @Override
    default boolean isReadOnly() {
        // Read-only by default. DmMappedElementListFieldI overrides this to return false.
        return true;
    }
}
