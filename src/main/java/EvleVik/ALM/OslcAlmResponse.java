package EvleVik.ALM;

import RestClient.Exceptions.RestInternalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvDate;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

/**
 * A resource read from ALM: its type, its properties as fields and its entity tag.
 * <p>
 * The resource is given in RDF/XML, either as typed element (e.g. <code>oslc_cm:ChangeRequest</code>) or as
 * <code>rdf:Description</code> with <code>rdf:type</code>. A property with <code>rdf:resource</code> or a nested
 * description is a {@link FieldType#RESOURCE} field; the type of a literal property follows its
 * <code>rdf:datatype</code> (boolean, integer, dateTime), default {@link FieldType#STRING}.
 */
public class OslcAlmResponse {

    private static final Logger LOGGER = Logger.getLogger(OslcAlmResponse.class.getCanonicalName());

    static final String RDF = "rdf:RDF";
    static final String RDF_DESCRIPTION = "rdf:Description";
    static final String RDF_TYPE = "rdf:type";
    static final String RDF_ABOUT = "rdf:about";
    static final String RDF_RESOURCE = "rdf:resource";
    static final String RDF_DATATYPE = "rdf:datatype";
    static final String PROJECT_AREA_URL = "jp06:url";

    /**
     * Type of the resource.
     */
    public enum ResponseType {
        WORKITEM("ChangeRequest", "WorkItem"),
        REQUIREMENTS("Requirement"),
        CHANGE_SET("ChangeSet"),
        PROJECT_AREA("ProjectArea"),
        TEAM_AREA("TeamArea"),
        ITERATION("Iteration"),
        USER("Person", "User");

        private final String[] typeNames;

        private ResponseType(String... typeNames) {
            this.typeNames = typeNames;
        }

        /**
         * @param typeName Local name of the RDF type, e.g. ChangeRequest.
         * @return The response type, or null if the name is unknown.
         */
        static ResponseType getByTypeName(String typeName) {
            for (ResponseType type : values()) {
                for (String name : type.typeNames) {
                    if (name.equals(typeName)) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Type of the value of a field.
     */
    public enum FieldType {
        STRING,
        BOOLEAN,
        INTEGER,
        DATE_TIME,
        RESOURCE;
    }

    /**
     * A property of the resource.
     */
    public static class Field {

        private final FieldType type;
        private final String name;
        private final String value;

        /**
         * @param type Type of the value.
         * @param name Name of the property, e.g. dcterms:title.
         * @param value Value as written in RDF; the URL for a resource.
         */
        public Field(FieldType type, String name, String value) {
            assert type != null;
            assert name != null;
            assert !name.isEmpty();
            assert value != null;
            this.type = type;
            this.name = name;
            this.value = value;
        }

        public FieldType getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return name + "(" + type + ")=" + value;
        }
    }

    private final ResponseType responseType;
    private final String resourceUrl;
    private final List<Field> fields = new ArrayList<>();
    private final String etag;

    /**
     * Decode a resource document.
     *
     * @param document Root element of the answer.
     * @param etag Entity tag of the answer, null if none was given.
     * @throws RestInternalException if the document holds no resource of a known type.
     */
    public OslcAlmResponse(EcvXmlElement document, String etag) throws RestInternalException {
        this(findResource(document), null, etag);
    }

    /**
     * Decode a resource.
     *
     * @param resource Element describing the resource.
     * @param defaultType Type used if the resource names no known type; null if the type must be known.
     * @param etag Entity tag, null if none was given.
     * @throws RestInternalException if the resource type is unknown and no default is given.
     */
    OslcAlmResponse(EcvXmlContainerElement resource, ResponseType defaultType, String etag) throws RestInternalException {
        assert resource != null;
        ResponseType type = decodeResponseType(resource);
        if (type == null) {
            type = defaultType;
        }
        if (type == null) {
            throw new RestInternalException("Unknown resource type in answer of ALM: " + resource.getName());
        }
        this.responseType = type;
        this.resourceUrl = resource.getAttribute(RDF_ABOUT);
        this.etag = etag;
        decodeFields(resource);
    }

    private static EcvXmlContainerElement findResource(EcvXmlElement document) throws RestInternalException {
        assert document != null;
        if (document instanceof EcvXmlContainerElement) {
            EcvXmlContainerElement container = (EcvXmlContainerElement) document;
            if (!RDF.equals(container.getName())) {
                return container;
            }
            for (EcvXmlElement element : container.getElementList()) {
                if (element instanceof EcvXmlContainerElement) {
                    return (EcvXmlContainerElement) element;
                }
            }
        }
        throw new RestInternalException("No resource in answer of ALM: " + document.getName());
    }

    private static ResponseType decodeResponseType(EcvXmlContainerElement resource) {
        if (!RDF_DESCRIPTION.equals(resource.getName())) {
            return ResponseType.getByTypeName(getLocalName(resource.getName()));
        }
        for (EcvXmlElement typeElement : resource.getElementList(RDF_TYPE)) {
            String typeUrl = typeElement.getAttribute(RDF_RESOURCE);
            if (typeUrl != null) {
                int start = Math.max(typeUrl.lastIndexOf('#'), typeUrl.lastIndexOf('/')) + 1;
                ResponseType type = ResponseType.getByTypeName(typeUrl.substring(start));
                if (type != null) {
                    return type;
                }
            }
        }
        return null;
    }

    private static String getLocalName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }

    private void decodeFields(EcvXmlContainerElement resource) {
        Set<String> literalNames = new TreeSet<>();
        for (EcvXmlElement property : resource.getElementList()) {
            String name = property.getName();
            if (RDF_TYPE.equals(name)) {
                continue;
            }
            if (property.hasAttribute(RDF_RESOURCE)) {
                fields.add(new Field(FieldType.RESOURCE, name, property.getAttribute(RDF_RESOURCE)));
            } else if (property instanceof EcvXmlContainerElement) {
                for (EcvXmlElement nested : ((EcvXmlContainerElement) property).getElementList()) {
                    if (nested.hasAttribute(RDF_ABOUT)) {
                        fields.add(new Field(FieldType.RESOURCE, name, nested.getAttribute(RDF_ABOUT)));
                    }
                }
            } else if (!literalNames.add(name)) {
                LOGGER.log(Level.FINE, "Repeated property {0} ignored.", name);
            } else {
                String value = (property instanceof EcvXmlTextElement) ? ((EcvXmlTextElement) property).getText() : "";
                fields.add(new Field(decodeFieldType(property.getAttribute(RDF_DATATYPE)), name, value));
            }
        }
    }

    private static FieldType decodeFieldType(String datatype) {
        if (datatype == null) {
            return FieldType.STRING;
        }
        String type = datatype.substring(datatype.lastIndexOf('#') + 1);
        switch (type) {
            case "boolean":
                return FieldType.BOOLEAN;
            case "integer":
            case "int":
            case "long":
                return FieldType.INTEGER;
            case "dateTime":
            case "date":
                return FieldType.DATE_TIME;
            default:
                return FieldType.STRING;
        }
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    /**
     * @return URL of the resource (rdf:about), null if the answer named none.
     */
    String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * @return The properties of the resource in the order of the answer.
     */
    public List<Field> getFields() {
        return Collections.unmodifiableList(fields);
    }

    /**
     * @return Entity tag of the resource, null if none was given.
     */
    public String getEtag() {
        return etag;
    }

    /**
     * Decode an RDF boolean.
     *
     * @param value Value of the property, may be null.
     * @return The boolean, null for a missing value.
     */
    public static Boolean decodeBoolean(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return Boolean.valueOf("true".equalsIgnoreCase(value.trim()));
    }

    /**
     * Decode an RDF date or date-time; the time is dropped.
     *
     * @param value Value of the property, may be null.
     * @return The date, null for a missing or invalid value.
     */
    public static EcvDate decodeDate(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return EcvDate.parseOslcValue(value.trim());
        } catch (EcvDate.DateParseException ex) {
            LOGGER.log(Level.WARNING, "Invalid date from ALM: " + value, ex);
            return null;
        }
    }

    /**
     * Returns the URL of a project area listed by the process service of ALM.
     *
     * @param projectArea Element of the project area in the list.
     * @return URL of the project area.
     * @throws EcvXmlElement.NotfoundException if the element holds no URL.
     */
    public static String getProjectAreaUrl(EcvXmlContainerElement projectArea) throws EcvXmlElement.NotfoundException {
        assert projectArea != null;
        return projectArea.getTextElement(PROJECT_AREA_URL).getText().trim();
    }
}
