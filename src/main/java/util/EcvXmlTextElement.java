package util;

/**
 * XML element which content is text only, e.g. <code>&lt;name&gt;text&lt;/name&gt;</code>.
 */
public class EcvXmlTextElement extends EcvXmlElement {

    private final String text;

    /**
     * Creates <code>EcvXmlTextElement</code>.
     *
     * @param name
     *         element name.
     * @param text
     *         content of the element, without entities.
     */
    public EcvXmlTextElement(String name, String text) {
        super(name);
        assert (text != null);
        this.text = text;
    }

    /**
     * Returns the content of the element.
     *
     * @return text, with entities decoded.
     */
    public String getText() {
        return text;
    }

    @Override
    public EcvXmlTextElement copy() {
        EcvXmlTextElement result = new EcvXmlTextElement(getName(), text);
        copyAttributesTo(result);
        return result;
    }

    @Override
    void appendXml(StringBuilder b, EncodeFormat format) {
        if (text.isEmpty()) {
            appendWithoutContent(b, format);
        } else {
            appendStartTag(b);
            b.append('>');
            appendEncoded(b, text, false);
            b.append("</").append(getName()).append('>');
        }
    }
}
