package Doors;

import Doors.Identifier.DoorsIdentifierFactory;
import Doors.Identifier.DoorsModuleIdentifier;
import Doors.Identifier.DoorsObjectIdentifier;
import Doors.Identifier.DoorsRecordIdentifier;

import EvleVik.Doors.OslcDoorsCatalogResponse;
import EvleVik.Doors.OslcDoorsClient;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestException;

import SylaVio.SylaVio_2;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvApplication;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

/**
 * Loads DOORS records via the OSLC interface of DOORS Web Access. Used where the server offers no DXL script for
 * the job.
 * <p>
 * An object is read from its requirement resource (<code>oslc_rm:Requirement</code>): <code>dcterms:title</code>
 * is the object heading, <code>dcterms:description</code> the object text. The other text properties outside the
 * RDF, Dublin Core and OSLC name spaces are the user defined attributes, named by their local name.
 */
public class DoorsRecordFactoryOslc {

    private static final Logger LOGGER = Logger.getLogger(DoorsRecordFactoryOslc.class.getCanonicalName());

    static final String REQUIREMENT = "oslc_rm:Requirement";
    static final String RDF_ABOUT = "rdf:about";
    static final String TITLE = "dcterms:title";
    static final String DESCRIPTION = "dcterms:description";

    private DoorsRecordFactoryOslc() {
    }

    private static String getOslcUrl() {
        return OslcDoorsClient.client.getServerDescription().getOslcUrl();
    }

    /**
     * Load a module from its service provider document.
     *
     * @param identifier Identifier of the module.
     * @return The module. <b>Null</b> if the module could not be read.
     */
    static DoorsModule loadModule(final DoorsModuleIdentifier identifier) {

        assert identifier != null;

        final String url = getOslcUrl() + "/" + identifier.getServiceUrn();
        try {
            final OslcDoorsCatalogResponse response = OslcDoorsClient.client.getServiceProviderCatalog(url);
            final DoorsModule module = new DoorsModule(response.getTitle(), identifier);
            module.DESCRIPTION.setDoorsValue(response.getDescription());
            return module;
        } catch (final RestException ex) {
            LOGGER.log(Level.SEVERE, "Loading module failed for " + url, ex);
            SylaVio_2.logError(DoorsRecordFactoryOslc.class.getCanonicalName(), ex);
            EcvApplication.handleException(ex);
            return null;
        }
    }

    /**
     * Load the objects of a module with the OSLC query of the module and add them to the module.
     *
     * @param module Module whose objects are loaded.
     */
    static void getObjectsOfModule(final DoorsModule module) {

        assert module != null;

        final String url = getOslcUrl() + module.getIdentifier().getQueryUrn();
        try {
            final EcvXmlElement answer = OslcDoorsClient.client.getResource(url);
            for (final EcvXmlContainerElement requirement : findRequirements(answer)) {
                final String about = requirement.getAttribute(RDF_ABOUT);
                if (about == null) {
                    LOGGER.log(Level.SEVERE, "Requirement without URL in query result of {0}", url);
                    continue;
                }
                final DoorsRecordIdentifier identifier = DoorsIdentifierFactory.buildFromUrl(about);
                if (identifier instanceof DoorsObjectIdentifier) {
                    module.addObject(buildObject((DoorsObjectIdentifier) identifier, requirement));
                } else {
                    LOGGER.log(Level.SEVERE, "No object URL in query result of {0}: {1}", new Object[]{url, about});
                }
            }
        } catch (final RestException ex) {
            LOGGER.log(Level.SEVERE, "Loading objects failed for " + url, ex);
            SylaVio_2.logError(DoorsRecordFactoryOslc.class.getCanonicalName(), ex);
            EcvApplication.handleException(ex);
        }
    }

    /**
     * Load an object from its requirement resource.
     *
     * @param identifier Identifier of the object.
     * @return The object.
     * @throws RestException if the request fails or the answer holds no requirement.
     */
    static DoorsObject loadObject(final DoorsObjectIdentifier identifier) throws RestException {

        assert identifier != null;

        final String url = getOslcUrl() + "/" + identifier.getRdfAboutPath();
        final List<EcvXmlContainerElement> requirements = findRequirements(OslcDoorsClient.client.getResource(url));
        if (requirements.isEmpty()) {
            throw new FieldNotFoundException(REQUIREMENT);
        }
        return buildObject(identifier, requirements.get(0));
    }

    private static DoorsObject buildObject(final DoorsObjectIdentifier identifier, final EcvXmlContainerElement requirement) {

        final DoorsObject object = new DoorsObject(identifier);
        for (final EcvXmlElement property : requirement.getElementList()) {
            final String value;
            if (property instanceof EcvXmlTextElement) {
                value = ((EcvXmlTextElement) property).getText();
            } else if (property instanceof EcvXmlContainerElement || property.hasAttribute("rdf:resource")) {
                continue;
            } else {
                value = "";
            }
            final String name = property.getName();
            if (TITLE.equals(name)) {
                object.OBJECT_HEADING.setDoorsValue(value);
            } else if (DESCRIPTION.equals(name)) {
                object.OBJECT_TEXT.setDoorsValue(value);
            } else if (isUserDefined(name)) {
                object.getUserDefinedFields().put(name.substring(name.indexOf(':') + 1), value);
            }
        }
        return object;
    }

    private static boolean isUserDefined(final String name) {
        return !(name.startsWith("rdf:") || name.startsWith("rdfs:") || name.startsWith("dcterms:")
                || name.startsWith("oslc:") || name.startsWith("oslc_rm:"));
    }

    /**
     * All requirement resources in the tree of the answer.
     */
    private static List<EcvXmlContainerElement> findRequirements(final EcvXmlElement element) {

        final List<EcvXmlContainerElement> result = new ArrayList<>();
        if (element instanceof EcvXmlContainerElement) {
            final EcvXmlContainerElement container = (EcvXmlContainerElement) element;
            if (REQUIREMENT.equals(container.getName())) {
                result.add(container);
            } else {
                for (final EcvXmlElement subElement : container.getElementList()) {
                    result.addAll(findRequirements(subElement));
                }
            }
        }
        return result;
    }
}
