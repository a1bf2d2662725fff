package util;

import java.util.List;

/**
 * An XML element that contains other XML elements.
 */
public interface EcvXmlContainerI {

    /**
     * Adds an element at the end of the content.
     *
     * @param element
     *         element to add.
     */
    void addElement(EcvXmlElement element);

    /**
     * Removes an element from the content.
     *
     * @param element
     *         element to remove.
     */
    void removeElement(EcvXmlElement element);

    /**
     * Returns the contained elements.
     *
     * @return new list with the contained elements in their order.
     */
    List<EcvXmlElement> getElementList();

    /**
     * Returns the contained elements with the given name.
     *
     * @param name
     *         element name, as written in the XML text (e.g. <code>d:Name</code>).
     * @return new list with the matching elements in their order.
     */
    List<EcvXmlElement> getElementList(String name);

    /**
     * Tells whether the element has no content.
     *
     * @return true, if the element contains nothing.
     */
    boolean isEmpty();
}
