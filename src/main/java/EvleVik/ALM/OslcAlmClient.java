package EvleVik.ALM;

import EvleVik.OslcProtocolVersion;

import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.NoLoginDataException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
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
import util.EcvXmlEmptyElement;
import util.EcvXmlParser;
import util.EcvXmlTextElement;

/**
 * Client for the OSLC interface of ALM.
 * <p>
 * Requests (answers are RDF/XML):
 * <ul>
 * <li>resource, query, enumeration: GET of its URL; the entity tag of a resource comes in the header ETag</li>
 * <li>project areas: GET &lt;serverUrl&gt;/process/project-areas</li>
 * <li>update: PUT &lt;resource URL&gt;?oslc.properties=&lt;changed properties&gt; with header If-Match</li>
 * <li>create: POST &lt;serverUrl&gt;/oslc/workitems; the URL of the new resource comes in the header Location</li>
 * </ul>
 * Each request carries login name and password of the application's login data
 * ({@link EcvApplication#getLoginData()}, the same account as for RQ1) by HTTP basic authentication. A refused login
 * (401) raises an {@link AuthorizationException}, any other failure a {@link RestException}.
 * <p>
 * The system property <code>alm.url</code> (e.g. <code>http://localhost:8087</code>) replaces the host of the
 * server: the server URL and each URL on the named host are built on it instead.
 */
public class OslcAlmClient {

    public static final OslcAlmClient client = new OslcAlmClient("https://alm.example", "/ccm");

    static final String URL_PROPERTY = "alm.url";

    static final String PROJECT_AREA_LIST_PATH = "/process/project-areas";
    static final String PROJECT_AREA = "jp06:project-area";
    static final String CREATION_FACTORY_PATH = "/oslc/workitems";

    private static final Logger LOGGER = Logger.getLogger(OslcAlmClient.class.getCanonicalName());
    private static final ContentType RDF_XML = ContentType.create("application/rdf+xml", StandardCharsets.UTF_8);

    private static final String XSD = "http://www.w3.org/2001/XMLSchema#";

    private static final String[][] NAMESPACES = {
        {"rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#"},
        {"dcterms", "http://purl.org/dc/terms/"},
        {"oslc", "http://open-services.net/ns/core#"},
        {"oslc_cm", "http://open-services.net/ns/cm#"},
        {"rtc_cm", "http://jazz.net/xmlns/prod/jazz/rtc/cm/1.0/"},
        {"rtc_ext", "http://jazz.net/xmlns/prod/jazz/rtc/ext/1.0/"}};

    /**
     * Answer of the server.
     */
    private static class Answer {

        final String body;
        final String etag;
        final String location;

        Answer(String body, String etag, String location) {
            this.body = body;
            this.etag = etag;
            this.location = location;
        }
    }

    private final String host;
    private final String contextRoot;
    private final CloseableHttpClient httpClient = HttpClients.createDefault();

    private OslcAlmClient(String host, String contextRoot) {
        assert host != null;
        assert contextRoot != null;
        this.host = host;
        this.contextRoot = contextRoot;
    }

    /**
     * @return Base URL of the ALM server.
     */
    public String getServerUrl() {
        return getHost() + contextRoot;
    }

    /**
     * @return The host given by the system property alm.url, else the named host.
     */
    private String getHost() {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return host;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * A URL on the named host is moved to the host given by alm.url.
     */
    private String toRequestUrl(String url) {
        String currentHost = getHost();
        if (!currentHost.equals(host) && url.startsWith(host + "/")) {
            return currentHost + url.substring(host.length());
        }
        return url;
    }

    /**
     * Read a resource.
     *
     * @param url URL of the resource.
     * @return The resource.
     * @throws RestException if the request fails.
     */
    public OslcAlmResponse getResourceByUrl(String url) throws RestException {
        assert url != null;
        Answer answer = sendRequest("GET", url, null, null);
        return new OslcAlmResponse(parseXml(answer.body, url), answer.etag);
    }

    /**
     * Execute a query for work items.
     *
     * @param url URL of the query.
     * @return The work items of the result.
     * @throws RestException if the request fails.
     */
    public List<OslcAlmQueryResponse> getQueryByUrl(String url) throws RestException {
        assert url != null;
        EcvXmlElement document = parseXml(sendRequest("GET", url, null, null).body, url);
        List<OslcAlmQueryResponse> result = new ArrayList<>();
        for (EcvXmlElement member : OslcAlmEnumerationResponse.findMembers(document)) {
            if (member instanceof EcvXmlContainerElement) {
                for (EcvXmlElement element : ((EcvXmlContainerElement) member).getElementList()) {
                    if (element instanceof EcvXmlContainerElement) {
                        result.add(new OslcAlmQueryResponse((EcvXmlContainerElement) element));
                    }
                }
            } else if (member.hasAttribute(OslcAlmResponse.RDF_RESOURCE)) {
                result.add(new OslcAlmQueryResponse(findDescription(document, member.getAttribute(OslcAlmResponse.RDF_RESOURCE))));
            }
        }
        return result;
    }

    /**
     * The description of a resource given at the top level of the document. A description holding only the URL,
     * if the document contains none.
     */
    private static EcvXmlContainerElement findDescription(EcvXmlElement document, String url) {
        if (document instanceof EcvXmlContainerElement) {
            for (EcvXmlElement element : ((EcvXmlContainerElement) document).getElementList()) {
                if ((element instanceof EcvXmlContainerElement) && url.equals(element.getAttribute(OslcAlmResponse.RDF_ABOUT))) {
                    return (EcvXmlContainerElement) element;
                }
            }
        }
        EcvXmlContainerElement description = new EcvXmlContainerElement(OslcAlmResponse.RDF_DESCRIPTION);
        description.addAttribute(OslcAlmResponse.RDF_ABOUT, url);
        return description;
    }

    /**
     * Read the list of project areas.
     *
     * @return One element per project area; see {@link OslcAlmResponse#getProjectAreaUrl}.
     * @throws RestException if the request fails.
     */
    public List<EcvXmlContainerElement> getProjectAreaList() throws RestException {
        String url = getServerUrl() + PROJECT_AREA_LIST_PATH;
        EcvXmlElement document = parseXml(sendRequest("GET", url, null, null).body, url);
        if (document instanceof EcvXmlContainerElement) {
            return ((EcvXmlContainerElement) document).getContainerElementList(PROJECT_AREA);
        }
        return new ArrayList<>();
    }

    /**
     * Read the values of an enumeration.
     *
     * @param url URL of the enumeration.
     * @return The values.
     * @throws RestException if the request fails.
     */
    public OslcAlmEnumerationResponse getEnumerationValues(String url) throws RestException {
        assert url != null;
        return new OslcAlmEnumerationResponse(parseXml(sendRequest("GET", url, null, null).body, url));
    }

    /**
     * Read the URLs of the members of a resource list.
     *
     * @param url URL of the list.
     * @return URLs of the members.
     * @throws RestException if the request fails.
     */
    public List<String> getUrlListFromXml(String url) throws RestException {
        assert url != null;
        EcvXmlElement document = parseXml(sendRequest("GET", url, null, null).body, url);
        List<String> result = new ArrayList<>();
        for (EcvXmlElement member : OslcAlmEnumerationResponse.findMembers(document)) {
            if (member.hasAttribute(OslcAlmResponse.RDF_RESOURCE)) {
                result.add(member.getAttribute(OslcAlmResponse.RDF_RESOURCE));
            } else if (member instanceof EcvXmlContainerElement) {
                for (EcvXmlElement element : ((EcvXmlContainerElement) member).getElementList()) {
                    if (element.hasAttribute(OslcAlmResponse.RDF_ABOUT)) {
                        result.add(element.getAttribute(OslcAlmResponse.RDF_ABOUT));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Write changed properties of a resource.
     *
     * @param url URL of the resource.
     * @param fields Changed properties.
     * @param etag Entity tag of the resource as read before; the server refuses the change if the resource changed
     *            since.
     * @throws RestException if the request fails.
     */
    public void updateResource(String url, List<OslcAlmResponse.Field> fields, String etag) throws RestException {
        assert url != null;
        assert fields != null;
        StringBuilder properties = new StringBuilder();
        for (OslcAlmResponse.Field field : fields) {
            if (properties.length() > 0) {
                properties.append(',');
            }
            properties.append(field.getName());
        }
        String requestUrl = url + (url.contains("?") ? "&" : "?") + "oslc.properties=" + encodeUrlParameter(properties.toString());
        sendRequest("PUT", requestUrl, encodeResource(fields), etag);
    }

    /**
     * Create a work item.
     *
     * @param fields Properties of the new work item.
     * @return URL of the new work item.
     * @throws RestException if the request fails.
     */
    public String createResource(List<OslcAlmResponse.Field> fields) throws RestException {
        assert fields != null;
        Answer answer = sendRequest("POST", getServerUrl() + CREATION_FACTORY_PATH, encodeResource(fields), null);
        if (answer.location == null || answer.location.isEmpty()) {
            throw new FieldNotFoundException("Location");
        }
        return answer.location;
    }

    /**
     * RDF/XML of a work item with the given properties. A property of type RESOURCE, or whose value is a URL, is
     * written as reference, a RESOURCE with an empty value not at all; a boolean, integer or date-time literal gets its
     * rdf:datatype.
     */
    static String encodeResource(List<OslcAlmResponse.Field> fields) {
        EcvXmlContainerElement rdf = new EcvXmlContainerElement(OslcAlmResponse.RDF);
        for (String[] namespace : NAMESPACES) {
            rdf.addAttribute("xmlns:" + namespace[0], namespace[1]);
        }
        EcvXmlContainerElement resource = new EcvXmlContainerElement("oslc_cm:ChangeRequest");
        for (OslcAlmResponse.Field field : fields) {
            String value = field.getValue();
            if ((field.getType() == OslcAlmResponse.FieldType.RESOURCE) && value.isEmpty()) {
                continue; // named in the update, but without value: the property is cleared
            }
            if ((field.getType() == OslcAlmResponse.FieldType.RESOURCE) || value.startsWith("https://") || value.startsWith("http://")) {
                EcvXmlEmptyElement reference = new EcvXmlEmptyElement(field.getName());
                reference.addAttribute(OslcAlmResponse.RDF_RESOURCE, value);
                resource.addElement(reference);
            } else {
                EcvXmlTextElement literal = new EcvXmlTextElement(field.getName(), value);
                if (field.getType() != OslcAlmResponse.FieldType.STRING) {
                    literal.addAttribute(OslcAlmResponse.RDF_DATATYPE, XSD + ((field.getType() == OslcAlmResponse.FieldType.BOOLEAN) ? "boolean"
                            : (field.getType() == OslcAlmResponse.FieldType.INTEGER) ? "integer" : "dateTime"));
                }
                resource.addElement(literal);
            }
        }
        rdf.addElement(resource);
        return rdf.getXmlString();
    }

    private static String encodeUrlParameter(String value) throws RestInternalException {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RestInternalException("Cannot encode " + value, ex);
        }
    }

    /**
     * Send a request to the server.
     *
     * @param ifMatch Entity tag for the header If-Match, null if none.
     */
    private Answer sendRequest(String method, String url, String body, String ifMatch) throws RestException {
        EcvLoginData loginData = EcvApplication.getLoginData();
        if (loginData == null) {
            throw new NoLoginDataException("No login data given for ALM.");
        }
        String requestUrl = toRequestUrl(url);
        HttpRequestBase request;
        switch (method) {
            case "GET":
                request = new HttpGet(requestUrl);
                break;
            case "PUT":
                request = new HttpPut(requestUrl);
                break;
            case "POST":
                request = new HttpPost(requestUrl);
                break;
            default:
                throw new RestInternalException("Unsupported method " + method);
        }
        if (body != null) {
            ((HttpEntityEnclosingRequestBase) request).setEntity(new StringEntity(body, RDF_XML));
        }
        String credentials = loginData.getLoginName() + ":" + new String(loginData.getPassword());
        request.setHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        request.setHeader("Accept", RDF_XML.getMimeType());
        request.setHeader("OSLC-Core-Version", OslcProtocolVersion.OSLC_20.getHeaderValue());
        if (ifMatch != null) {
            request.setHeader("If-Match", ifMatch);
        }
        LOGGER.log(Level.FINE, "{0} {1}", new Object[]{method, requestUrl});
        try (CloseableHttpResponse response = httpClient.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String answer = (entity != null) ? EntityUtils.toString(entity, StandardCharsets.UTF_8) : "";
            if (status == HttpStatus.SC_UNAUTHORIZED) {
                throw new AuthorizationException(method + " " + requestUrl + " refused by ALM. Check login name and password.");
            }
            if (status < 200 || status >= 300) {
                throw new RestException("Request " + method + " " + requestUrl + " failed with status " + status + ": " + answer.trim());
            }
            return new Answer(answer, getHeader(response, "ETag"), getHeader(response, "Location"));
        } catch (IOException ex) {
            throw new RestException("ALM server " + getHost() + " not reachable: " + ex.getMessage(), ex);
        }
    }

    private static String getHeader(CloseableHttpResponse response, String name) {
        Header header = response.getFirstHeader(name);
        return (header != null) ? header.getValue() : null;
    }

    private static EcvXmlElement parseXml(String text, String url) throws RestInternalException {
        try {
            return new EcvXmlParser(text).parse();
        } catch (EcvParser.ParseException ex) {
            throw new RestInternalException("Answer of ALM for " + url + " is no valid XML.", ex);
        }
    }
}
