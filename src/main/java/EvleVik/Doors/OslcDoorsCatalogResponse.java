package EvleVik.Doors;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestInternalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A service provider catalog of DOORS Web Access: the database, a project or a folder with the projects, folders
 * and modules it contains. A module is given as service provider; its service provider document is read with the
 * same class.
 * <p>
 * Expected form (OSLC RDF/XML):
 *
 * <pre>
 * &lt;rdf:RDF&gt;
 *   &lt;oslc:ServiceProviderCatalog rdf:about="https://.../dwa/rm/discovery/catalog"&gt;
 *     &lt;dcterms:title&gt;...&lt;/dcterms:title&gt;
 *     &lt;dcterms:description&gt;...&lt;/dcterms:description&gt;
 *     &lt;oslc:serviceProviderCatalog&gt;
 *       &lt;oslc:ServiceProviderCatalog rdf:about="https://.../dwa/rm/discovery/catalog/urn:rational::1-4711-P-00001234"&gt;
 *         &lt;dcterms:title&gt;...&lt;/dcterms:title&gt;
 *       &lt;/oslc:ServiceProviderCatalog&gt;
 *     &lt;/oslc:serviceProviderCatalog&gt;
 *     &lt;oslc:serviceProvider&gt;
 *       &lt;oslc:ServiceProvider rdf:about="https://.../dwa/rm/discovery/service/urn:rational::1-4711-M-00005678"&gt;
 *         &lt;dcterms:title&gt;...&lt;/dcterms:title&gt;
 *       &lt;/oslc:ServiceProvider&gt;
 *     &lt;/oslc:serviceProvider&gt;
 *   &lt;/oslc:ServiceProviderCatalog&gt;
 * &lt;/rdf:RDF&gt;
 * </pre>
 */
public class OslcDoorsCatalogResponse {

    static final String RDF = "rdf:RDF";
    static final String RDF_ABOUT = "rdf:about";
    static final String RDF_RESOURCE = "rdf:resource";
    static final String CATALOG = "oslc:ServiceProviderCatalog";
    static final String SERVICE_PROVIDER = "oslc:ServiceProvider";
    static final String CATALOG_PROPERTY = "oslc:serviceProviderCatalog";
    static final String SERVICE_PROVIDER_PROPERTY = "oslc:serviceProvider";
    static final String TITLE = "dcterms:title";
    static final String DESCRIPTION = "dcterms:description";

    /**
     * Type of an element of a catalog.
     */
    public enum ElementType {
        PROJECT,
        FOLDER,
        MODULE;
    }

    /**
     * A project, folder or module contained in a catalog.
     */
    public static class Element {

        private final ElementType type;
        private final String title;
        private final String catalogRdfAbout;
        private final String serviceRdfAbout;

        Element(ElementType type, String title, String catalogRdfAbout, String serviceRdfAbout) {
            assert type != null;
            assert title != null;
            assert (catalogRdfAbout != null) || (serviceRdfAbout != null);
            this.type = type;
            this.title = title;
            this.catalogRdfAbout = catalogRdfAbout;
            this.serviceRdfAbout = serviceRdfAbout;
        }

        public ElementType getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * @return URL of the catalog of a project or folder; null for a module.
         */
        public String getCatalogRdfAbout() {
            return catalogRdfAbout;
        }

        /**
         * @return URL of the service provider of a module; null for a project or folder.
         */
        public String getServiceRdfAbout() {
            return serviceRdfAbout;
        }
    }

    private final String title;
    private final String description;
    private final String catalogRdfAbout;
    private final List<Element> elements = new ArrayList<>();

    /**
     * Decode a catalog or service provider document.
     *
     * @param document Root element of the document.
     * @throws FieldNotFoundException if the catalog has no URL or title.
     * @throws RestInternalException if the document holds no catalog or service provider.
     */
    public OslcDoorsCatalogResponse(EcvXmlElement document) throws FieldNotFoundException, RestInternalException {
        assert document != null;
        EcvXmlContainerElement catalog = null;
        if ((document instanceof EcvXmlContainerElement) && RDF.equals(document.getName())) {
            EcvXmlContainerElement rdf = (EcvXmlContainerElement) document;
            catalog = rdf.findFirstContainerElement(CATALOG);
            if (catalog == null) {
                catalog = rdf.findFirstContainerElement(SERVICE_PROVIDER);
            }
        } else if ((document instanceof EcvXmlContainerElement)
                && (CATALOG.equals(document.getName()) || SERVICE_PROVIDER.equals(document.getName()))) {
            catalog = (EcvXmlContainerElement) document;
        }
        if (catalog == null) {
            throw new RestInternalException("No service provider catalog in answer of DOORS: " + document.getName());
        }

        catalogRdfAbout = catalog.getAttribute(RDF_ABOUT);
        if (catalogRdfAbout == null) {
            throw new FieldNotFoundException(RDF_ABOUT);
        }
        title = catalog.findFirstText(TITLE);
        if (title == null) {
            throw new FieldNotFoundException(TITLE);
        }
        String text = catalog.findFirstText(DESCRIPTION);
        description = (text != null) ? text : "";

        for (EcvXmlElement property : catalog.getElementList(CATALOG_PROPERTY)) {
            String about = getReferencedUrl(property, CATALOG);
            if (about != null) {
                int urnStart = Math.max(about.indexOf("urn:"), 0);
                ElementType type = about.indexOf("-P-", urnStart) >= 0 ? ElementType.PROJECT : ElementType.FOLDER;
                elements.add(new Element(type, getReferencedTitle(property, CATALOG), about, null));
            }
        }
        for (EcvXmlElement property : catalog.getElementList(SERVICE_PROVIDER_PROPERTY)) {
            String about = getReferencedUrl(property, SERVICE_PROVIDER);
            if (about != null) {
                elements.add(new Element(ElementType.MODULE, getReferencedTitle(property, SERVICE_PROVIDER), null, about));
            }
        }
    }

    /**
     * URL of an element: rdf:about of the nested description or rdf:resource of the property.
     */
    private static String getReferencedUrl(EcvXmlElement property, String descriptionName) {
        if (property instanceof EcvXmlContainerElement) {
            EcvXmlContainerElement nested = ((EcvXmlContainerElement) property).findFirstContainerElement(descriptionName);
            if (nested != null) {
                return nested.getAttribute(RDF_ABOUT);
            }
        }
        return property.getAttribute(RDF_RESOURCE);
    }

    private static String getReferencedTitle(EcvXmlElement property, String descriptionName) {
        if (property instanceof EcvXmlContainerElement) {
            EcvXmlContainerElement nested = ((EcvXmlContainerElement) property).findFirstContainerElement(descriptionName);
            if (nested != null) {
                String text = nested.findFirstText(TITLE);
                if (text != null) {
                    return text;
                }
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return URL of the catalog.
     */
    public String getCatalogRdfAbout() {
        return catalogRdfAbout;
    }

    /**
     * @return Projects, folders and modules contained in the catalog.
     */
    public List<Element> getElements() {
        return Collections.unmodifiableList(elements);
    }
}
