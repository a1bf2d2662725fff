/*
 * Tests EcvXmlParser and the EcvXml element classes: parsing text or a file into a tree of
 * container, text, empty and combined elements, rejecting malformed input with
 * EcvParser.ParseException, and writing a tree back with getXmlString. The first test checks how
 * references are decoded, how prefixed names are looked up, and which element class each kind of
 * content becomes. The last test builds a tree in code, serialises it, and parses it back from a
 * string and from a Latin-1 file, expecting the same output each time.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class EcvXmlParserTest {

    @Test
    void parsesElementsAttributesTextAndPrefixedNames() throws Exception {
        // The XML declaration and the comment come before the root and must be skipped; the root's
        // attributes mix an entity reference with a hexadecimal character reference.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- answer -->\n"
                + "<entry xmlns:d=\"urn:d\" b=\"2\" a=\"1 &amp; &#x32;\">\n"
                + "  <content type=\"application/xml\">\n"
                + "    <m:properties>\n"
                + "      <d:Name>Team &lt;A&gt;</d:Name>\n"
                + "      <d:Empty/>\n"
                + "      <d:Blank>  </d:Blank>\n"
                + "    </m:properties>\n"
                + "  </content>\n"
                + "  <link title=\"Files\" href=\"x\"/><link title=\"Folders\" href=\"y\"></link>\n"
                + "  <mixed>Hello <b>bold</b> world<![CDATA[ <raw> ]]></mixed>\n"
                + "</entry>\n";

        EcvXmlContainerElement root = (EcvXmlContainerElement) new EcvXmlParser(xml).parse();

        assertEquals("entry", root.getName());
        assertEquals("1 & 2", root.getAttribute("a"));
        String startTag = root.getXmlString().substring(0, root.getXmlString().indexOf('>') + 1);
        // Serialising keeps the source order of the attributes (b before a), escapes & again and
        // writes the character reference as the plain character 2.
        assertEquals("<entry xmlns:d=\"urn:d\" b=\"2\" a=\"1 &amp; 2\">", startTag);
        EcvXmlContainerElement properties = root.getContainerElement("content").getContainerElement("m:properties");
        EcvXmlElement name = properties.getElement("d:Name");
        assertEquals("Team <A>", ((EcvXmlTextElement) name).getText());
        assertEquals("entry/content/m:properties/d:Name", name.getFullName());
        assertInstanceOf(EcvXmlEmptyElement.class, properties.getElement("d:Empty"));
        // Content made only of whitespace counts as no content, so d:Blank becomes an empty
        // element just like d:Empty.
        assertInstanceOf(EcvXmlEmptyElement.class, properties.getElement("d:Blank"));
        assertEquals("", properties.findFirstText("d:Empty"));
        // The find methods return null when the name holds another kind of element, here a text
        // element, while the get methods throw NotfoundException for a name that is not there.
        assertNull(properties.findFirstContainerElement("d:Name"));
        assertThrows(EcvXmlElement.NotfoundException.class, () -> properties.getTextElement("d:Missing"));

        List<EcvXmlElement> links = root.getElementList("link");
        assertEquals(2, links.size());
        assertEquals("Folders", links.get(1).getAttribute("title"));
        // A start and end tag with nothing between them give the same element class as the
        // self-closing form.
        assertInstanceOf(EcvXmlEmptyElement.class, links.get(1));

        EcvXmlCombinedElement mixed = (EcvXmlCombinedElement) root.getElement("mixed");
        // The text of mixed content joins only its own text pieces: "Hello " + " world" + " <raw>
        // " gives two spaces in the middle, because the child b is left out. CDATA content is
        // taken as it stands, without decoding.
        assertEquals("Hello  world <raw> ", mixed.getText());
        assertEquals("bold", mixed.findFirstText("b"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "<a><b></a></b>", "<a>text", "<a x=\"1\" x=\"2\"/>", "<a>&nbsp;</a>", "<a/><b/>", "<a x=1/>"})
    void malformedDocumentRaisesParseException(String xml) {
        assertThrows(EcvParser.ParseException.class, () -> new EcvXmlParser(xml).parse());
    }

    @Test
    void writtenXmlParsesBackToTheSameTree(@TempDir Path dir) throws Exception {
        EcvXmlContainerElement root = new EcvXmlContainerElement("IPE-Settings");
        EcvXmlContainerElement cls = new EcvXmlContainerElement("Class");
        // The quote, the angle brackets and the newline in this attribute value must survive
        // escaping and parsing unchanged, as the check after the round trip shows.
        cls.addAttribute("name", "a \"b\" <c>\nd");
        cls.addElement(new EcvXmlTextElement("Parameter", "x < y && ä"));
        cls.addElement(new EcvXmlEmptyElement("Parameter"));
        root.addElement(cls);
        EcvXmlCombinedElement combined = new EcvXmlCombinedElement("Combined");
        combined.addText("text ");
        combined.addElements(List.of(new EcvXmlTextElement("sub", "1")));
        root.addElement(combined);

        String xml = root.getXmlString();
        EcvXmlElement parsed = new EcvXmlParser(xml).parse();
        assertEquals(xml, parsed.getXmlString());
        assertEquals("a \"b\" <c>\nd", ((EcvXmlContainerElement) parsed).getContainerElement("Class").getAttribute("name"));
        assertInstanceOf(EcvXmlCombinedElement.class, ((EcvXmlContainerElement) parsed).getElement("Combined"));
        // SHORT_EMPTY_VALUE writes empty elements as self-closing tags. The method writes only the
        // children, without the Class tags. The non-ASCII character is written as it is, not
        // escaped.
        assertEquals("<Parameter>x &lt; y &amp;&amp; ä</Parameter><Parameter/>",
                cls.getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE));

        File file = dir.resolve("settings.xml").toFile();
        // The file is encoded as ISO-8859-1 and declares that encoding, so reading it back gives
        // the same string only if the parser decodes by the declared encoding.
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + xml).getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(xml, new EcvXmlParser(file).parse().getXmlString());
    }
}
