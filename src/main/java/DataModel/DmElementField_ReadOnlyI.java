package DataModel;

/**
 * Read access to a field that holds a single element reference.
 */
public interface DmElementField_ReadOnlyI<DM_ELEMENT_I extends DmElementI> extends DmFieldI {
    /**
     * Returns the contained element.
     *
     * @return returns the contained element or null, if the field is not set.
     */
    DM_ELEMENT_I getElement();

    /**
     * Enforces a reload of the element reference at the next access.
     */
    default void reload() {
        // empty default implementation
    }

    /**
     * @return false, if the IPE user are allowed to edit the reference field
     */
    @Override
    default boolean isReadOnly() {
        // Read-only unless an implementation overrides this.
        return true;
    }

    /**
     * Tests whether the reference field references an existing element.
     *
     * @return true if, and only if, the reference field is set.
     */
    default boolean isElementSet() {
        // Calls getElement, so any cost of getElement is paid here too.
        return (getElement() != null);
    }
}
