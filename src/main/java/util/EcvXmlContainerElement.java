package util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XML element which content are other XML elements.
 */
public class EcvXmlContainerElement extends EcvXmlElement implements EcvXmlContainerI {

    /**
     * Content in document order: the contained elements and, for {@link EcvXmlCombinedElement}, text parts as
     * <code>String</code>.
     */
    final List<Object> content = new ArrayList<>();

    /**
     * Creates an <code>EcvXmlContainerElement</code> without content.
     *
     * @param name
     *         element name.
     */
    public EcvXmlContainerElement(String name) {
        super(name);
    }

    @Override
    public void addElement(EcvXmlElement element) {
        assert (element != null);
        content.add(element);
        element.setParent(this);
    }

    @Override
    public void removeElement(EcvXmlElement element) {
        Iterator<Object> it = content.iterator();
        while (it.hasNext()) {
            if (it.next() == element) {
                it.remove();
                if (element.getParent() == this) {
                    element.setParent(null);
                }
                return;
            }
        }
    }

    @Override
    public List<EcvXmlElement> getElementList() {
        List<EcvXmlElement> result = new ArrayList<>();
        for (Object part : content) {
            if (part instanceof EcvXmlElement) {
                result.add((EcvXmlElement) part);
            }
        }
        return result;
    }

    @Override
    public List<EcvXmlElement> getElementList(String name) {
        List<EcvXmlElement> result = new ArrayList<>();
        for (Object part : content) {
            if (part instanceof EcvXmlElement && ((EcvXmlElement) part).getName().equals(name)) {
                result.add((EcvXmlElement) part);
            }
        }
        return result;
    }

    /**
     * Returns the contained container elements with the given name.
     *
     * @param name
     *         element name.
     * @return new list with the matching container elements in their order.
     */
    public List<EcvXmlContainerElement> getContainerElementList(String name) {
        List<EcvXmlContainerElement> result = new ArrayList<>();
        for (EcvXmlElement element : getElementList(name)) {
            if (element instanceof EcvXmlContainerElement) {
                result.add((EcvXmlContainerElement) element);
            }
        }
        return result;
    }

    /**
     * Returns the first contained element with the given name.
     *
     * @param name
     *         element name.
     * @return the element.
     * @throws NotfoundException
     *         if no such element exists.
     */
    public EcvXmlElement getElement(String name) throws NotfoundException {
        List<EcvXmlElement> list = getElementList(name);
        if (!list.isEmpty()) {
            return list.get(0);
        }
        throw new NotfoundException("Element " + name + " not found in " + getFullName() + ".");
    }

    /**
     * Returns the first contained container element with the given name.
     *
     * @param name
     *         element name.
     * @return the element.
     * @throws NotfoundException
     *         if no such container element exists.
     */
    public EcvXmlContainerElement getContainerElement(String name) throws NotfoundException {
        EcvXmlContainerElement result = findFirstContainerElement(name);
        if (result == null) {
            throw new NotfoundException("Container element " + name + " not found in " + getFullName() + ".");
        }
        return result;
    }

    /**
     * Returns the first contained text element with the given name.
     *
     * @param name
     *         element name.
     * @return the element.
     * @throws NotfoundException
     *         if no such text element exists.
     */
    public EcvXmlTextElement getTextElement(String name) throws NotfoundException {
        for (EcvXmlElement element : getElementList(name)) {
            if (element instanceof EcvXmlTextElement) {
                return (EcvXmlTextElement) element;
            }
        }
        throw new NotfoundException("Text element " + name + " not found in " + getFullName() + ".");
    }

    /**
     * Returns the first contained container element with the given name.
     *
     * @param name
     *         element name.
     * @return the element, or null, if no such container element exists.
     */
    public EcvXmlContainerElement findFirstContainerElement(String name) {
        List<EcvXmlContainerElement> list = getContainerElementList(name);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns the text of the first contained text or empty element with the given name.
     *
     * @param name
     *         element name.
     * @return the text, an empty string for an empty element, or null, if no such element exists.
     */
    public String findFirstText(String name) {
        for (EcvXmlElement element : getElementList(name)) {
            if (element instanceof EcvXmlTextElement) {
                return ((EcvXmlTextElement) element).getText();
            } else if (element instanceof EcvXmlEmptyElement) {
                return "";
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public EcvXmlContainerElement copy() {
        return copy(getName());
    }

    /**
     * Returns a deep copy of the element with another name.
     *
     * @param name
     *         name of the copy.
     * @return the copy, with the attributes and a copy of the content of this element.
     */
    public EcvXmlContainerElement copy(String name) {
        EcvXmlContainerElement result = new EcvXmlContainerElement(name);
        copyTo(result);
        return result;
    }

    /**
     * Copies attributes and content of this element to another one.
     */
    final void copyTo(EcvXmlContainerElement target) {
        copyAttributesTo(target);
        for (Object part : content) {
            if (part instanceof EcvXmlElement) {
                target.addElement(((EcvXmlElement) part).copy());
            } else {
                target.content.add(part);
            }
        }
    }

    /**
     * Returns the content of the element as XML text, without the tags of this element.
     *
     * @param format
     *         format for elements without content.
     * @return XML text of the content.
     */
    public String getXmlString_WithoutContainer(EncodeFormat format) {
        StringBuilder b = new StringBuilder(100);
        appendContent(b, format);
        return b.toString();
    }

    @Override
    void appendXml(StringBuilder b, EncodeFormat format) {
        if (content.isEmpty()) {
            appendWithoutContent(b, format);
        } else {
            appendStartTag(b);
            b.append('>');
            appendContent(b, format);
            b.append("</").append(getName()).append('>');
        }
    }

    private void appendContent(StringBuilder b, EncodeFormat format) {
        for (Object part : content) {
            if (part instanceof EcvXmlElement) {
                ((EcvXmlElement) part).appendXml(b, format);
            } else {
                appendEncoded(b, (String) part, false);
            }
        }
    }
}
