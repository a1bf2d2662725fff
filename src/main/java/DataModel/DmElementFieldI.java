package DataModel;

/**
 * Simple interface to access/manipulate element references.
 */
public interface DmElementFieldI<DM_ELEMENT_I extends DmElementI> extends DmElementField_ReadOnlyI<DM_ELEMENT_I> {
    /**
     * Sets the contained element.
     *
     * @param element the Dm element to contain in this field
     */
    void setElement(DM_ELEMENT_I element);

    /**
     * Removes the contained element.
     */
    void removeElement();
}
