package DataModel;

/**
 * Interface defines a method to add elements to the list.
 */
public interface DmMappedElementListFieldI<T_MAP extends DmElementI, T_TARGET extends DmElementI> extends DmMappedElementListField_ReadOnlyI<T_MAP, T_TARGET> {
    /**
     * Tries to add a mapped element to the list.
     *
     * @param element another mapped element of one of the same classes
     */
    void addElement(DmMappedElement<T_MAP, T_TARGET> element);

    /**
     * @return false, because this field is editable to the IPE user.
     */
    @Override
    default boolean isReadOnly() {
        // Overrides the read-only default of DmMappedElementListField_ReadOnlyI, because this
        // interface adds addElement.
        return false;
    }
}
