/*
 * Standalone check of an XPath lookup. It wraps a fragment of sibling XML elements in a root
 * element and parses it with DOCTYPE declarations refused. It then prints the value of every
 * attribute found on the L2_planned_requirements element or any element below it. Any parse or
 * XPath error is printed as a stack trace.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Tester {

    public static void main(String[] args) throws IOException {

        // The fragment has several top-level elements, and the target element carries two
        // attributes, link and type.
        String tagsString="<AlgorithmsToReview_ChangeComment>Contents-Required-Despite-AlgorithToReview-Did-Not-Change</AlgorithmsToReview_ChangeComment>\n" +
                "<FMEA_ChangeComment>FMEA not required. Introduction of a new tester interface. No change in regular operation</FMEA_ChangeComment>\n" +
                "<FMEA_Comment>FMEA not required. Introduction of a new tester interface. No change in regular operation</FMEA_Comment>\n" +
                "<Category>\n" +
                "<Safety>N</Safety>\n" +
                "<OBD>N</OBD>\n" +
                "<Exhaust>Y</Exhaust>\n" +
                "<Exhaust_Comment>Used for Camshaft phasing adaptation. Exhaust impact during the adaption.</Exhaust_Comment>\n" +
                "</Category>\n" +
                "<Allocation_Comment>Changes in SF_DetrmDesTq and SF_DetrmTqInr </Allocation_Comment>\n" +
                "<OFFERTYPE>PI</OFFERTYPE>\n" +
                "<SALESINFO>ZLK</SALESINFO>\n" +
                "<L2_planned_requirements link=\"https://alm.example:8443/dwa/rm/urn:rational::1-52394082008461e6-O-33-0003ef32?doors.view=00000002 \" type=\"FUNC_REQ\">ECU_Drehmomentenmodell_33</L2_planned_requirements>";
        String tagNameToFind="L2_planned_requirements";

        // An XML document must have a single root element, so the fragment is wrapped before
        // parsing; without it the parser would reject the second top-level element.
        String tags="<root>" + tagsString + "</root>";
        DocumentBuilderFactory factory;
        DocumentBuilder builder;
        Document doc;
        XPath xPath;
        try {
            factory = DocumentBuilderFactory.newInstance();
            // With this feature set, any input that contains a DOCTYPE declaration fails to parse
            // with a SAXException.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = factory.newDocumentBuilder();
            ByteArrayInputStream input = new ByteArrayInputStream(
                    tags.getBytes(StandardCharsets.UTF_8));
            doc = builder.parse(input);
            xPath = XPathFactory.newInstance().newXPath();
            // Builds /root/L2_planned_requirements//@*, which selects the attributes of that
            // element and of all its descendants. Here that is link and type, so two lines are
            // printed.
            String expression = "/root/" + tagNameToFind + "//@*";
            NodeList exp = (NodeList) xPath.compile(expression).evaluate(doc, XPathConstants.NODESET);
            for (int i = 0; i < exp.getLength(); i++) {
                // For an attribute node, getTextContent returns the attribute value.
                System.out.println(exp.item(i).getTextContent());
            }
        } catch (XPathExpressionException | ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }

    }
}
