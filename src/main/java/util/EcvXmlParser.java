/*
 * Turns XML text into a tree of element objects by recursive descent over the inherited input
 * string, with the inherited position as a cursor that every helper advances. Either constructor
 * sets the source, and parse() then reads the file bytes once, skips a byte order mark and the
 * prolog, and parses the root element. Nothing but white space, comments and processing
 * instructions may follow it. parseElement calls itself for each child and gathers text and
 * children in document order; createElement then picks the element class from that content. Text
 * and attribute values pass through decode, and every syntax error is raised through
 * createParseException.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for XML documents.
 * <p>
 * Builds the tree of the root element:
 * <ul>
 * <li>an element without content, or with white space only, becomes an {@link EcvXmlEmptyElement},</li>
 * <li>an element with text only becomes an {@link EcvXmlTextElement},</li>
 * <li>an element with sub elements becomes an {@link EcvXmlContainerElement}; white space between the sub
 * elements is dropped,</li>
 * <li>an element with sub elements and text becomes an {@link EcvXmlCombinedElement}.</li>
 * </ul>
 * Element and attribute names are kept as written, with their namespace prefix (e.g. <code>d:Name</code>).
 * Entities and character references are decoded, CDATA sections are taken as text.
 * The XML declaration, processing instructions, comments and the document type declaration are skipped.
 */
public class EcvXmlParser extends EcvParser {

    /**
     * Group 1 captures the encoding name. The pattern is anchored, so it only matches a
     * declaration at the very start of the examined head, and [^>]* keeps the search inside that
     * declaration.
     */
    private static final Pattern ENCODING_PATTERN = Pattern.compile("^<\\?xml[^>]*encoding\\s*=\\s*[\"']([A-Za-z0-9._\\-]+)[\"']");

    /**
     * Set only by the file constructor. readStream clears it, so a second call to parse re-parses
     * the text already read instead of reading the file again.
     */
    private InputStream stream = null;

    /**
     * Creates a parser for an XML text.
     *
     * @param xmlText
     *         the XML document.
     */
    public EcvXmlParser(String xmlText) {
        assert (xmlText != null);
        this.input = xmlText;
    }

    /**
     * Creates a parser for an XML file. The file is read with the encoding named in its XML declaration, UTF-8 if
     * it names none.
     *
     * @param file
     *         the XML file.
     * @throws FileNotFoundException
     *         if the file cannot be opened.
     */
    public EcvXmlParser(File file) throws FileNotFoundException {
        assert (file != null);
        this.stream = new FileInputStream(file);
    }

    /**
     * Parses the document.
     *
     * @return the root element.
     * @throws EcvParser.ParseException
     *         if the document is not well-formed XML, or the file cannot be read.
     */
    public EcvXmlElement parse() throws EcvParser.ParseException {
        if (stream != null) {
            input = readStream();
        }
        // The cursor is reset on every call, which makes parse repeatable on the same input.
        position = 0;
        // A String input, or bytes decoded as UTF-8, can still begin with the U+FEFF byte order
        // mark; it is skipped rather than taken as content before the root.
        if (input.startsWith("\uFEFF")) {
            position = 1;
        }

        skipMisc();
        if (!input.startsWith("<", position)) {
            throw createParseException("Root element expected");
        }
        EcvXmlElement root = parseElement();
        skipMisc();
        // Only one root is allowed, so input such as <a/><b/> fails here on the second element.
        if (position < input.length()) {
            throw createParseException("Unexpected content after the root element " + root.getName());
        }
        return root;
    }

    private String readStream() throws ParseException {
        byte[] bytes;
        // The stream is closed by try-with-resources, and the finally block clears it whether or
        // not reading succeeded.
        try (InputStream in = stream) {
            bytes = in.readAllBytes();
        } catch (IOException ex) {
            throw new ParseException("Reading the XML file failed.", ex);
        } finally {
            stream = null;
        }
        Charset charset = StandardCharsets.UTF_8;
        // ISO-8859-1 maps every byte to exactly one char, so the first 200 bytes can be scanned
        // for the declaration before the real charset is known. The three UTF-8 byte order mark
        // bytes then show up as the three chars checked below and are cut off.
        String head = new String(bytes, 0, Math.min(bytes.length, 200), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u00EF\u00BB\u00BF")) {
            head = head.substring(3);
        }
        Matcher m = ENCODING_PATTERN.matcher(head);
        // If the declaration names no encoding, or one this JVM does not support, the whole file
        // is decoded as UTF-8.
        if (m.find() && Charset.isSupported(m.group(1))) {
            charset = Charset.forName(m.group(1));
        }
        return new String(bytes, charset);
    }

    /**
     * Skips white space, comments, processing instructions and document type declarations.
     */
    private void skipMisc() throws ParseException {
        // The loop allows these items in any number and order, for example a comment, then a
        // DOCTYPE, then another comment.
        while (true) {
            skipWhiteSpace();
            if (input.startsWith("<?", position)) {
                skipPast("?>", "processing instruction");
            } else if (input.startsWith("<!--", position)) {
                skipPast("-->", "comment");
            } else if (input.startsWith("<!DOCTYPE", position)) {
                skipDocType();
            } else {
                return;
            }
        }
    }

    private void skipDocType() throws ParseException {
        // Brackets are counted so that a > inside an internal subset, as in <!DOCTYPE a [<!ENTITY
        // x "y">]>, does not end the declaration. Entities declared there are not recorded, so
        // decode later rejects references to them as unknown.
        int depth = 0;
        for (; position < input.length(); position++) {
            char c = input.charAt(position);
            if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == '>' && depth == 0) {
                position++;
                return;
            }
        }
        throw createParseException("Document type declaration not closed");
    }

    private void skipPast(String end, String what) throws ParseException {
        // Searches from the cursor and leaves the cursor just after the terminator. A missing
        // terminator fails instead of silently consuming the rest of the input.
        int index = input.indexOf(end, position);
        if (index < 0) {
            throw createParseException("Unterminated " + what);
        }
        position = index + end.length();
    }

    private void skipWhiteSpace() {
        while (position < input.length() && isWhiteSpace(input.charAt(position))) {
            position++;
        }
    }

    private static boolean isWhiteSpace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /**
     * Parses an element, starting at its <code>&lt;</code>.
     */
    private EcvXmlElement parseElement() throws ParseException {
        // Steps over the < that the caller has already checked.
        position++;
        String name = parseName("element");
        List<String[]> attributes = new ArrayList<>();
        while (true) {
            // Remembering the cursor before the white space lets the loop tell whether any
            // separator was present. Without this check, <a x="1"y="2"> would be accepted.
            int before = position;
            skipWhiteSpace();
            if (input.startsWith("/>", position)) {
                position += 2;
                return createElement(name, attributes, new ArrayList<>());
            } else if (input.startsWith(">", position)) {
                position++;
                break;
            } else if (position >= input.length()) {
                throw createParseException("Start tag of element " + name + " not closed");
            } else if (position == before) {
                throw createParseException("White space expected in start tag of element " + name);
            }
            String attributeName = parseName("attribute");
            // Duplicate names are checked linearly against the attributes already parsed, so a
            // repeated attribute fails instead of replacing the earlier value.
            for (String[] attribute : attributes) {
                if (attribute[0].equals(attributeName)) {
                    throw createParseException("Attribute " + attributeName + " repeated in element " + name);
                }
            }
            skipWhiteSpace();
            expect('=', "after attribute " + attributeName);
            skipWhiteSpace();
            attributes.add(new String[]{attributeName, parseAttributeValue(attributeName)});
        }

        // Holds Strings and child elements in document order. createElement relies on no other
        // types appearing here.
        List<Object> content = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        while (true) {
            if (position >= input.length()) {
                throw createParseException("Element " + name + " not closed");
            } else if (input.startsWith("</", position)) {
                position += 2;
                String endName = parseName("end tag");
                if (!endName.equals(name)) {
                    throw createParseException("End tag " + endName + " does not match start tag " + name);
                }
                skipWhiteSpace();
                expect('>', "at end of end tag " + endName);
                break;
            } else if (input.startsWith("<!--", position)) {
                skipPast("-->", "comment");
            } else if (input.startsWith("<![CDATA[", position)) {
                int index = input.indexOf("]]>", position);
                if (index < 0) {
                    throw createParseException("Unterminated CDATA section");
                }
                // The offset 9 is the length of <![CDATA[. CDATA content is appended without
                // entity decoding and joins any neighbouring text in the same buffer.
                text.append(input, position + 9, index);
                position = index + 3;
            } else if (input.startsWith("<?", position)) {
                skipPast("?>", "processing instruction");
            } else if (input.charAt(position) == '<') {
                // Pending text is flushed before each child, so text before and after a child
                // stays in separate entries.
                addText(content, text);
                content.add(parseElement());
            } else {
                // Plain text runs up to the next < (or the end of the input) and is decoded in a
                // single pass.
                int end = input.indexOf('<', position);
                if (end < 0) {
                    end = input.length();
                }
                text.append(decode(end));
            }
        }
        addText(content, text);
        return createElement(name, attributes, content);
    }

    private static void addText(List<Object> content, StringBuilder text) {
        if (text.length() > 0) {
            content.add(text.toString());
            text.setLength(0);
        }
    }

    /**
     * Text that is only white space counts neither as text nor as content. An element whose text
     * is only white space therefore becomes an empty element, and white space between children is
     * dropped.
     */
    private static EcvXmlElement createElement(String name, List<String[]> attributes, List<Object> content) {
        boolean hasElements = false;
        boolean hasText = false;
        for (Object part : content) {
            if (part instanceof EcvXmlElement) {
                hasElements = true;
            } else if (!((String) part).isBlank()) {
                hasText = true;
            }
        }

        EcvXmlElement result;
        if (hasElements) {
            // A combined element is created only when both children and non-blank text exist,
            // which is why the cast below cannot fail.
            EcvXmlContainerElement container = hasText ? new EcvXmlCombinedElement(name) : new EcvXmlContainerElement(name);
            for (Object part : content) {
                if (part instanceof EcvXmlElement) {
                    container.addElement((EcvXmlElement) part);
                } else if (!((String) part).isBlank()) {
                    ((EcvXmlCombinedElement) container).addText((String) part);
                }
            }
            result = container;
        } else if (hasText) {
            // With no child elements, addText was called only once, at the end, so the content
            // holds exactly one String. That text keeps its surrounding white space.
            result = new EcvXmlTextElement(name, (String) content.get(0));
        } else {
            result = new EcvXmlEmptyElement(name);
        }
        for (String[] attribute : attributes) {
            result.addAttribute(attribute[0], attribute[1]);
        }
        return result;
    }

    private String parseName(String what) throws ParseException {
        int start = position;
        while (position < input.length() && isNameChar(input.charAt(position))) {
            position++;
        }
        if (position == start) {
            throw createParseException("Name of " + what + " expected");
        }
        char first = input.charAt(start);
        // A name may not start with a digit, - or ., even though these are allowed later in the
        // name. For example, 1a is rejected while a1 is accepted.
        if (Character.isDigit(first) || first == '-' || first == '.') {
            throw createParseException("Invalid name of " + what + ": " + input.substring(start, position));
        }
        return input.substring(start, position);
    }

    private static boolean isNameChar(char c) {
        // Every character above 0x7F is accepted as part of a name, with no further check.
        return Character.isLetterOrDigit(c) || c == '_' || c == ':' || c == '-' || c == '.' || c > 0x7F;
    }

    private String parseAttributeValue(String attributeName) throws ParseException {
        if (position >= input.length() || (input.charAt(position) != '"' && input.charAt(position) != '\'')) {
            throw createParseException("Quoted value expected for attribute " + attributeName);
        }
        char quote = input.charAt(position);
        position++;
        // The value ends at the next occurrence of the same quote, so the other kind of quote may
        // appear inside it, as in 'say "hi"'.
        int end = input.indexOf(quote, position);
        if (end < 0) {
            throw createParseException("Value of attribute " + attributeName + " not closed");
        }
        int lt = input.indexOf('<', position);
        if (lt >= 0 && lt < end) {
            // The cursor is moved onto the offending < before the exception is created.
            position = lt;
            throw createParseException("Character < in value of attribute " + attributeName);
        }
        // decode leaves the cursor at the closing quote, and the +1 steps over it.
        String value = decode(end);
        position = end + 1;
        return value;
    }

    private void expect(char c, String where) throws ParseException {
        if (position >= input.length() || input.charAt(position) != c) {
            throw createParseException("Character " + c + " expected " + where);
        }
        position++;
    }

    /**
     * Decodes the text from the current position up to the given end, and moves the position to the end.
     */
    private String decode(int end) throws ParseException {
        StringBuilder b = new StringBuilder(end - position);
        while (position < end) {
            char c = input.charAt(position);
            if (c != '&') {
                b.append(c);
                position++;
                continue;
            }
            int semicolon = input.indexOf(';', position);
            // The semicolon must lie within the range being decoded. For example, &amp without a
            // semicolon before the next < or closing quote fails rather than consuming text beyond
            // the range.
            if (semicolon < 0 || semicolon > end) {
                throw createParseException("Entity reference not terminated by ;");
            }
            String entity = input.substring(position + 1, semicolon);
            switch (entity) {
                case "lt":
                    b.append('<');
                    break;
                case "gt":
                    b.append('>');
                    break;
                case "amp":
                    b.append('&');
                    break;
                case "quot":
                    b.append('"');
                    break;
                case "apos":
                    b.append('\'');
                    break;
                default:
                    // Only the five predefined entities are named. Anything else must be a
                    // character reference; for example, &#60; and &#x3C; both decode to <.
                    b.appendCodePoint(decodeCharacterReference(entity));
            }
            position = semicolon + 1;
        }
        return b.toString();
    }

    private int decodeCharacterReference(String entity) throws ParseException {
        if (!entity.startsWith("#")) {
            throw createParseException("Unknown entity &" + entity + ";");
        }
        // The value -1 stays as the result when the number cannot be parsed, such as for &#x; or
        // &#abc;, so all bad forms are reported by the single check below.
        int codePoint = -1;
        try {
            if (entity.startsWith("#x")) {
                codePoint = Integer.parseInt(entity.substring(2), 16);
            } else {
                codePoint = Integer.parseInt(entity.substring(1));
            }
        } catch (NumberFormatException ex) {
            // reported below
        }
        // Negative values, which parseInt accepts for input such as #-5, and values above the
        // Unicode range are rejected. This keeps appendCodePoint from receiving an invalid code
        // point.
        if (codePoint < 0 || !Character.isValidCodePoint(codePoint)) {
            throw createParseException("Invalid character reference &" + entity + ";");
        }
        return codePoint;
    }
}
