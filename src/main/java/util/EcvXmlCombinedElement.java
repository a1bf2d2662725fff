package util;

import java.util.List;

/**
 * XML element which content is a mix of text and elements,
 * e.g. <code>&lt;name&gt;text&lt;sub/&gt;more text&lt;/name&gt;</code>.
 * Text and elements are kept in document order.
 */
public class EcvXmlCombinedElement extends EcvXmlContainerElement {

    /**
     * Creates an <code>EcvXmlCombinedElement</code> without content.
     *
     * @param name
     *         element name.
     */
    public EcvXmlCombinedElement(String name) {
        super(name);
    }

    /**
     * Adds elements at the end of the content.
     *
     * @param elements
     *         elements to add.
     */
    public void addElements(List<EcvXmlElement> elements) {
        assert (elements != null);
        for (EcvXmlElement element : elements) {
            addElement(element);
        }
    }

    /**
     * Adds text at the end of the content.
     *
     * @param text
     *         text without entities.
     */
    public void addText(String text) {
        assert (text != null);
        if (!text.isEmpty()) {
            content.add(text);
        }
    }

    /**
     * Returns the text parts of the content.
     *
     * @return all text parts joined, or an empty string, if the element contains no text.
     */
    public String getText() {
        StringBuilder b = new StringBuilder();
        for (Object part : content) {
            if (part instanceof String) {
                b.append((String) part);
            }
        }
        return b.toString();
    }

    /**
     * Removes all text parts from the content. The elements stay.
     */
    public void removeText() {
        content.removeIf(part -> part instanceof String);
    }

    @Override
    public EcvXmlCombinedElement copy() {
        return copy(getName());
    }

    @Override
    public EcvXmlCombinedElement copy(String name) {
        EcvXmlCombinedElement result = new EcvXmlCombinedElement(name);
        copyTo(result);
        return result;
    }
}
