package EvleVik.ALM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * The values of an ALM enumeration. Each value is a member (<code>rdfs:member</code>) of the enumeration with its
 * URL (<code>rdf:about</code>), <code>dcterms:identifier</code> and <code>dcterms:title</code>.
 */
public class OslcAlmEnumerationResponse {

    static final String MEMBER = "rdfs:member";
    static final String IDENTIFIER = "dcterms:identifier";
    static final String TITLE = "dcterms:title";

    /**
     * A value of the enumeration.
     */
    public static class Value {

        private final String resource;
        private final String identifier;
        private final String title;

        Value(String resource, String identifier, String title) {
            assert resource != null;
            assert identifier != null;
            assert title != null;
            this.resource = resource;
            this.identifier = identifier;
            this.title = title;
        }

        /**
         * @return URL of the value.
         */
        public String getResource() {
            return resource;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getTitle() {
            return title;
        }
    }

    private final List<Value> values = new ArrayList<>();

    /**
     * Decode the values of an enumeration.
     *
     * @param document Root element of the answer.
     */
    public OslcAlmEnumerationResponse(EcvXmlElement document) {
        assert document != null;
        for (EcvXmlElement member : findMembers(document)) {
            if (member instanceof EcvXmlContainerElement) {
                for (EcvXmlElement element : ((EcvXmlContainerElement) member).getElementList()) {
                    String about = element.getAttribute(OslcAlmResponse.RDF_ABOUT);
                    if ((element instanceof EcvXmlContainerElement) && (about != null)) {
                        EcvXmlContainerElement value = (EcvXmlContainerElement) element;
                        values.add(new Value(about, textOrEmpty(value, IDENTIFIER), textOrEmpty(value, TITLE)));
                    }
                }
            }
        }
    }

    private static String textOrEmpty(EcvXmlContainerElement container, String name) {
        String text = container.findFirstText(name);
        return (text != null) ? text : "";
    }

    /**
     * All member elements in the tree of the document.
     */
    static List<EcvXmlElement> findMembers(EcvXmlElement element) {
        List<EcvXmlElement> result = new ArrayList<>();
        if (MEMBER.equals(element.getName())) {
            result.add(element);
        } else if (element instanceof EcvXmlContainerElement) {
            for (EcvXmlElement subElement : ((EcvXmlContainerElement) element).getElementList()) {
                result.addAll(findMembers(subElement));
            }
        }
        return result;
    }

    /**
     * @return The values in the order of the answer.
     */
    public List<Value> getValues() {
        return Collections.unmodifiableList(values);
    }
}
