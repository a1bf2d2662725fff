package EvleVik.Doors;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import util.EcvParser;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlParser;
import util.EcvXmlTextElement;

/**
 * Client for the OSLC interface of DOORS Web Access and for the DXL scripts installed on the DOORS server.
 * <p>
 * Requests (answers are RDF/XML):
 * <ul>
 * <li>catalog of the database: GET &lt;oslcUrl&gt;/dwa/rm/discovery/catalog</li>
 * <li>catalog of a project or folder, service provider of a module, object, query of a module: GET of its URL</li>
 * <li>DXL script: PUT &lt;oslcUrl&gt;/dwa/rm/dxl/&lt;script name&gt; with the parameter in
 * <code>doors:arguments</code>; the text returned by the script is in <code>doors:result</code> of the answer.</li>
 * </ul>
 * No DOORS server is configured for the tools yet: each request fails with a {@link RestException}.
 */
public class OslcDoorsClient {

    public static final OslcDoorsClient client = new OslcDoorsClient(OslcDoorsServerDescription.PRODUCTIVE);

    static final String DXL_ARGUMENTS = "doors:arguments";
    static final String DXL_RESULT = "doors:result";

    private final OslcDoorsServerDescription serverDescription;

    private OslcDoorsClient(OslcDoorsServerDescription serverDescription) {
        assert serverDescription != null;
        this.serverDescription = serverDescription;
    }

    /**
     * @return The server used by the client.
     */
    public OslcDoorsServerDescription getServerDescription() {
        return serverDescription;
    }

    /**
     * @param feature DXL function.
     * @return <code>true</code>, if the server offers the function.
     */
    public boolean isDxlAvailable(OslcDoorsServerDescription.DxlFeature feature) {
        return serverDescription.isDxlAvailable(feature);
    }

    /**
     * Read the catalog of the database.
     *
     * @return The catalog.
     * @throws RestException if the request fails.
     */
    public OslcDoorsCatalogResponse getDatabase() throws RestException {
        return getServiceProviderCatalog(serverDescription.getOslcUrl() + "/dwa/rm/discovery/catalog");
    }

    /**
     * Read the catalog of a project or folder, or the service provider document of a module.
     *
     * @param url URL of the catalog or service provider.
     * @return The catalog.
     * @throws RestException if the request fails.
     */
    public OslcDoorsCatalogResponse getServiceProviderCatalog(String url) throws RestException {
        return new OslcDoorsCatalogResponse(getResource(url));
    }

    /**
     * Read an OSLC resource, e.g. an object or the result of a query.
     *
     * @param url URL of the resource.
     * @return Root element of the answer.
     * @throws RestException if the request fails.
     */
    public EcvXmlElement getResource(String url) throws RestException {
        assert url != null;
        assert !url.isEmpty();
        return parseXml(sendRequest("GET", url, null), url);
    }

    /**
     * Execute a DXL script on the server.
     *
     * @param scriptName Name of the script.
     * @param parameter Parameter passed to the script.
     * @return The text returned by the script.
     * @throws RestException if the request fails.
     */
    public OslcDoorsDxlResponse executeDxlScript(String scriptName, String parameter) throws RestException {
        assert scriptName != null;
        assert !scriptName.isEmpty();
        assert parameter != null;

        final String url = serverDescription.getOslcUrl() + "/dwa/rm/dxl/" + scriptName;
        final EcvXmlContainerElement arguments = new EcvXmlContainerElement("doors:Arguments");
        arguments.addElement(new EcvXmlTextElement(DXL_ARGUMENTS, parameter));
        final EcvXmlContainerElement body = new EcvXmlContainerElement("rdf:RDF");
        body.addAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        body.addAttribute("xmlns:doors", "http://jazz.net/doors/xmlns/prod/jazz/doors/2.0/");
        body.addElement(arguments);

        final EcvXmlElement answer = parseXml(sendRequest("PUT", url, body.getXmlString()), url);
        final String result = findText(answer, DXL_RESULT);
        if (result == null) {
            throw new FieldNotFoundException(DXL_RESULT);
        }
        return new OslcDoorsDxlResponse(scriptName, result);
    }

    /**
     * Send a request to the server and return the body of the answer.
     */
    private String sendRequest(String method, String url, String body) throws RestException {
        throw new RestException("No DOORS server is configured (" + serverDescription.getOslcUrl() + "). "
                + method + " " + url + " was not sent.");
    }

    private static EcvXmlElement parseXml(String text, String url) throws RestInternalException {
        try {
            return new EcvXmlParser(text).parse();
        } catch (EcvParser.ParseException ex) {
            throw new RestInternalException("Answer of DOORS for " + url + " is no valid XML.", ex);
        }
    }

    /**
     * Text of the first element with the given name in the tree, or null.
     */
    private static String findText(EcvXmlElement element, String name) {
        if (name.equals(element.getName())) {
            if (element instanceof EcvXmlTextElement) {
                return ((EcvXmlTextElement) element).getText();
            } else if (!(element instanceof EcvXmlContainerElement)) {
                return "";
            }
        }
        if (element instanceof EcvXmlContainerElement) {
            for (EcvXmlElement subElement : ((EcvXmlContainerElement) element).getElementList()) {
                String text = findText(subElement, name);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
