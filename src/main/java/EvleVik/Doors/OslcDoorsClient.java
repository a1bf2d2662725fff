package EvleVik.Doors;

import EvleVik.OslcProtocolVersion;

import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.NoLoginDataException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import util.EcvApplication;
import util.EcvLoginData;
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
 * Each request carries login name and password of the application's login data
 * ({@link EcvApplication#getLoginData()}, the same account as for RQ1) by HTTP basic authentication. A refused login
 * (401) raises an {@link AuthorizationException}, any other failure a {@link RestException}. The server is the one of
 * the server description; see there for the system property <code>doors.url</code>.
 */
public class OslcDoorsClient {

    /**
     * The single client for the productive server; the system property doors.url is handled by the
     * server description.
     */
    public static final OslcDoorsClient client = new OslcDoorsClient(OslcDoorsServerDescription.PRODUCTIVE);

    static final String DXL_ARGUMENTS = "doors:arguments";
    /**
     * Element names of the DXL parameter in the request and of the script's text in the answer.
     */
    static final String DXL_RESULT = "doors:result";

    private static final Logger LOGGER = Logger.getLogger(OslcDoorsClient.class.getCanonicalName());
    private static final ContentType RDF_XML = ContentType.create("application/rdf+xml", StandardCharsets.UTF_8);

    private final OslcDoorsServerDescription serverDescription;
    private final CloseableHttpClient httpClient = HttpClients.createDefault();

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
        // Like every assert here, this is checked only when assertions are enabled.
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

        // The script name is appended without encoding, so it must be usable in a URL as it
        // stands.
        final String url = serverDescription.getOslcUrl() + "/dwa/rm/dxl/" + scriptName;
        // The parameter is logged at FINE, so it must not hold anything that should stay out of
        // the log.
        LOGGER.log(Level.FINE, "DXL {0} {1}", new Object[]{scriptName, parameter});
        final EcvXmlContainerElement arguments = new EcvXmlContainerElement("doors:Arguments");
        // The parameter becomes the text of doors:arguments inside doors:Arguments, wrapped in
        // rdf:RDF.
        arguments.addElement(new EcvXmlTextElement(DXL_ARGUMENTS, parameter));
        final EcvXmlContainerElement body = new EcvXmlContainerElement("rdf:RDF");
        body.addAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        body.addAttribute("xmlns:doors", "http://jazz.net/doors/xmlns/prod/jazz/doors/2.0/");
        body.addElement(arguments);

        final EcvXmlElement answer = parseXml(sendRequest("PUT", url, body.getXmlString()), url);
        // Takes the first doors:result found depth-first in document order; an element without
        // text gives "".
        final String result = findText(answer, DXL_RESULT);
        // A missing result is an error, which keeps it apart from a script that returned empty
        // text.
        if (result == null) {
            throw new FieldNotFoundException(DXL_RESULT);
        }
        return new OslcDoorsDxlResponse(scriptName, result);
    }

    /**
     * Send a request to the server and return the body of the answer.
     */
    private String sendRequest(String method, String url, String body) throws RestException {
        final EcvLoginData loginData = EcvApplication.getLoginData();
        if (loginData == null) {
            throw new NoLoginDataException("No login data given for DOORS.");
        }
        final HttpRequestBase request;
        // The body decides the request type: without a body a GET is sent whatever method says,
        // and a body is accepted only with PUT.
        if (body == null) {
            request = new HttpGet(url);
        } else if ("PUT".equals(method)) {
            final HttpPut put = new HttpPut(url);
            put.setEntity(new StringEntity(body, RDF_XML));
            request = put;
        } else {
            throw new RestInternalException("Unsupported method " + method);
        }
        // HTTP basic authentication of "name:password" in UTF-8 and then Base64, the same account
        // as for ALM and RQ1.
        final String credentials = loginData.getLoginName() + ":" + new String(loginData.getPassword());
        request.setHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        request.setHeader("Accept", RDF_XML.getMimeType());
        request.setHeader("OSLC-Core-Version", OslcProtocolVersion.OSLC_20.getHeaderValue());
        LOGGER.log(Level.FINE, "{0} {1}", new Object[]{method, url});
        try (CloseableHttpResponse response = httpClient.execute(request)) {
            final int status = response.getStatusLine().getStatusCode();
            final HttpEntity entity = response.getEntity();
            // The body is read before the status is checked, so that error messages can include
            // the server's text.
            final String answer = (entity != null) ? EntityUtils.toString(entity, StandardCharsets.UTF_8) : "";
            // A refused login is checked before the general status range, so it raises its own
            // exception type.
            if (status == HttpStatus.SC_UNAUTHORIZED) {
                throw new AuthorizationException(method + " " + url + " refused by DOORS. Check login name and password.");
            }
            // Every status outside 200 to 299 counts as failure.
            if (status < 200 || status >= 300) {
                throw new RestException("Request " + method + " " + url + " failed with status " + status + ": " + answer.trim());
            }
            return answer;
        } catch (IOException ex) {
            throw new RestException("DOORS server " + serverDescription.getOslcUrl() + " not reachable: " + ex.getMessage(), ex);
        }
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
        // A matching element that is neither text nor container counts as empty text. A matching
        // container is searched further like any other.
        if (name.equals(element.getName())) {
            if (element instanceof EcvXmlTextElement) {
                return ((EcvXmlTextElement) element).getText();
            } else if (!(element instanceof EcvXmlContainerElement)) {
                return "";
            }
        }
        if (element instanceof EcvXmlContainerElement) {
            // The search runs depth-first in document order, so the first match in the text wins.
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
