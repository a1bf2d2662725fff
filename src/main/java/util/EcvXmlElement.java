package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Element of an XML document.
 * <p>
 * The element name is kept as written in the XML text, including a namespace prefix
 * (e.g. <code>d:Name</code>). The attributes are kept in the order in which they were added.
 */
public abstract class EcvXmlElement {

    /**
     * Raised when a requested element does not exist.
     */
    public static class NotfoundException extends Exception {

        /**
         * Creates <code>NotfoundException</code>.
         *
         * @param message
         *         description of the missing element.
         */
        public NotfoundException(String message) {
            super(message);
        }
    }

    /**
     * Format used to write elements without content.
     */
    public enum EncodeFormat {

        /** Elements without content are written as <code>&lt;name/&gt;</code>. */
        SHORT_EMPTY_VALUE,
        /** Elements without content are written as <code>&lt;name&gt;&lt;/name&gt;</code>. */
        LONG_EMPTY_VALUE;
    }

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private EcvXmlContainerElement parent = null;

    /**
     * Creates <code>EcvXmlElement</code>.
     *
     * @param name
     *         element name.
     */
    protected EcvXmlElement(String name) {
        assert (name != null);
        assert (!name.isEmpty());
        this.name = name;
    }

    /**
     * Returns the element name as written in the XML text.
     *
     * @return element name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the position of the element in its document: the names of all enclosing elements and
     * of this element, separated by <code>/</code>.
     *
     * @return path of the element.
     */
    public String getFullName() {
        if (parent != null) {
            return parent.getFullName() + "/" + name;
        } else {
            return name;
        }
    }

    /**
     * Adds an attribute. An attribute with the same name is replaced.
     *
     * @param attributeName
     *         attribute name.
     * @param value
     *         attribute value.
     */
    public void addAttribute(String attributeName, String value) {
        assert (attributeName != null);
        assert (!attributeName.isEmpty());
        assert (value != null);
        attributes.put(attributeName, value);
    }

    /**
     * Returns the value of an attribute.
     *
     * @param attributeName
     *         attribute name.
     * @return attribute value, or null, if the element has no such attribute.
     */
    public String getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    /**
     * Tells whether the element has an attribute.
     *
     * @param attributeName
     *         attribute name.
     * @return true, if the attribute exists.
     */
    public boolean hasAttribute(String attributeName) {
        return attributes.containsKey(attributeName);
    }

    /**
     * Returns a deep copy of the element.
     *
     * @return the copy, without an enclosing element.
     */
    public abstract EcvXmlElement copy();

    /**
     * Returns the element as XML text.
     *
     * @return XML text of the element and its content.
     */
    public String getXmlString() {
        StringBuilder b = new StringBuilder(100);
        appendXml(b, EncodeFormat.LONG_EMPTY_VALUE);
        return b.toString();
    }

    @Override
    public String toString() {
        return getXmlString();
    }

    /**
     * Appends the element as XML text.
     *
     * @param b
     *         builder to append to.
     * @param format
     *         format for elements without content.
     */
    abstract void appendXml(StringBuilder b, EncodeFormat format);

    /**
     * Appends the start tag with the attributes, without the closing <code>&gt;</code>.
     */
    final void appendStartTag(StringBuilder b) {
        b.append('<').append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            b.append(' ').append(attribute.getKey()).append("=\"");
            appendEncoded(b, attribute.getValue(), true);
            b.append('"');
        }
    }

    /**
     * Appends the element without content in the given format.
     */
    final void appendWithoutContent(StringBuilder b, EncodeFormat format) {
        appendStartTag(b);
        if (format == EncodeFormat.SHORT_EMPTY_VALUE) {
            b.append("/>");
        } else {
            b.append("></").append(name).append('>');
        }
    }

    /**
     * Appends text with the characters that XML reserves replaced by entities.
     *
     * @param inAttribute
     *         true for attribute values: quotes and line breaks are replaced too.
     */
    static void appendEncoded(StringBuilder b, String text, boolean inAttribute) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    b.append("&amp;");
                    break;
                case '<':
                    b.append("&lt;");
                    break;
                case '>':
                    b.append("&gt;");
                    break;
                case '"':
                    b.append(inAttribute ? "&quot;" : "\"");
                    break;
                case '\n':
                    b.append(inAttribute ? "&#10;" : "\n");
                    break;
                case '\r':
                    b.append("&#13;");
                    break;
                case '\t':
                    b.append(inAttribute ? "&#9;" : "\t");
                    break;
                default:
                    b.append(c);
            }
        }
    }

    /**
     * Copies the attributes of this element to another one.
     */
    final void copyAttributesTo(EcvXmlElement target) {
        target.attributes.putAll(attributes);
    }

    final EcvXmlContainerElement getParent() {
        return parent;
    }

    final void setParent(EcvXmlContainerElement parent) {
        this.parent = parent;
    }
}
