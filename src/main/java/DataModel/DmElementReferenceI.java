package DataModel;

/**
 * Simple interface to access element references.
 */
public interface DmElementReferenceI<T_REFERENCED_ELEMENT extends DmElementI> extends DmElementI {
    /**
     * Returns the element referenced by this element.
     *
     * @return the referenced element
     */
    T_REFERENCED_ELEMENT getReferencedElement();
}
