package MelleVex.Fields;

import EvleVik.OslcRecordIdentifier;

import java.util.ArrayList;
import java.util.List;

import util.EcvXmlCombinedElement;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

/**
 * The XML of one attribute in the record XML exchanged with the database: a cq:field element named by the attribute
 * (attribute name). A value is the text of the element, a reference the attribute rdf:resource, a list of references
 * cq:ref elements with rdf:resource.
 */
public final class Rq1FieldElement {

    public static final String FIELD = "cq:field";
    public static final String NAME = "name";
    public static final String RESOURCE = "rdf:resource";
    public static final String REFERENCE = "cq:ref";

    private Rq1FieldElement() {
    }

    /**
     * @param fieldElement cq:field element or null.
     * @return The value of a value field; empty if there is no element or it has no text.
     */
    public static String getText(EcvXmlElement fieldElement) {
        if (fieldElement instanceof EcvXmlTextElement) {
            return ((EcvXmlTextElement) fieldElement).getText();
        } else if (fieldElement instanceof EcvXmlCombinedElement) {
            return ((EcvXmlCombinedElement) fieldElement).getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE);
        } else if (fieldElement instanceof EcvXmlContainerElement) {
            // XML given as elements instead of as text
            return ((EcvXmlContainerElement) fieldElement).getXmlString_WithoutContainer(EcvXmlElement.EncodeFormat.SHORT_EMPTY_VALUE);
        }
        return "";
    }

    /**
     * @param fieldElement cq:field element or null.
     * @return The referenced record of a reference field, or null if there is none.
     */
    public static OslcRecordIdentifier getReference(EcvXmlElement fieldElement) {
        if (fieldElement != null) {
            String resource = fieldElement.getAttribute(RESOURCE);
            if (resource != null && !resource.isEmpty()) {
                return new OslcRecordIdentifier(resource);
            }
        }
        return null;
    }

    /**
     * @param fieldElement cq:field element or null.
     * @return The referenced records of a list field.
     */
    public static List<OslcRecordIdentifier> getReferenceList(EcvXmlElement fieldElement) {
        List<OslcRecordIdentifier> result = new ArrayList<>();
        if (fieldElement instanceof EcvXmlContainerElement) {
            for (EcvXmlElement reference : ((EcvXmlContainerElement) fieldElement).getElementList(REFERENCE)) {
                OslcRecordIdentifier identifier = getReference(reference);
                if (identifier != null) {
                    result.add(identifier);
                }
            }
        }
        return result;
    }

    public static EcvXmlElement createValue(String name, String value) {
        EcvXmlElement element = value.isEmpty() ? new EcvXmlEmptyElement(FIELD) : new EcvXmlTextElement(FIELD, value);
        element.addAttribute(NAME, name);
        return element;
    }

    public static EcvXmlElement createReference(String name, OslcRecordIdentifier identifier) {
        EcvXmlElement element = new EcvXmlEmptyElement(FIELD);
        element.addAttribute(NAME, name);
        if (identifier != null) {
            element.addAttribute(RESOURCE, identifier.getRdfAbout());
        }
        return element;
    }

    public static EcvXmlElement createReferenceList(String name, List<OslcRecordIdentifier> identifiers) {
        EcvXmlContainerElement element = new EcvXmlContainerElement(FIELD);
        element.addAttribute(NAME, name);
        for (OslcRecordIdentifier identifier : identifiers) {
            EcvXmlElement reference = new EcvXmlEmptyElement(REFERENCE);
            reference.addAttribute(RESOURCE, identifier.getRdfAbout());
            element.addElement(reference);
        }
        return element;
    }
}
