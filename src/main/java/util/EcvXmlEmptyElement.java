package util;

/**
 * XML element without content, e.g. <code>&lt;name attribute="value"/&gt;</code>.
 */
public class EcvXmlEmptyElement extends EcvXmlElement {

    /**
     * Creates <code>EcvXmlEmptyElement</code>.
     *
     * @param name
     *         element name.
     */
    public EcvXmlEmptyElement(String name) {
        super(name);
    }

    @Override
    public EcvXmlEmptyElement copy() {
        EcvXmlEmptyElement result = new EcvXmlEmptyElement(getName());
        copyAttributesTo(result);
        return result;
    }

    @Override
    void appendXml(StringBuilder b, EncodeFormat format) {
        appendWithoutContent(b, format);
    }
}
