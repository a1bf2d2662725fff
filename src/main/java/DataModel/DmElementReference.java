package DataModel;

import Monitoring.MarkableI;

/**
 * This class represents a relation to a second DmElement.
 *
 * @param <T_REFERENCED_ELEMENT> the type of a DmElement referenced by this element
 */
public abstract class DmElementReference<T_REFERENCED_ELEMENT extends DmElementI> extends DmElement implements DmElementReferenceI<T_REFERENCED_ELEMENT>, MarkableI.MarkerListener {
    /**
     * Cache for loadReferencedElement. A null value means nothing has been loaded yet.
     */
    private T_REFERENCED_ELEMENT lazyloadedElement = null;

    /**
     * Passes the element type to DmElement.
     *
     * @param elementType the type of this element
     */
    public DmElementReference(String elementType) {
        super(elementType);
    }

    /**
     * Returns the DmElement referenced by this element.
     * <p>
     * Does a lazyload of the element, as long as no element has been loaded yet.
     *
     * @return returns the referenced DmElement or null, if none is linked
     */
    @Override
    public final T_REFERENCED_ELEMENT getReferencedElement() {
        // A null result is not cached. While nothing is linked, every call runs
        // loadReferencedElement again.
        if (lazyloadedElement == null) {
            lazyloadedElement = loadReferencedElement();
        }
        return lazyloadedElement;
    }

    /**
     * Creates a new, lazyloaded instance of the referenced element.
     *
     * @return the lazyloaded element
     */
    protected abstract T_REFERENCED_ELEMENT loadReferencedElement();

}
