package EvleVik.ALM;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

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
 * No ALM server is configured for the tools yet: each request fails with a {@link RestException}.
 */
public class OslcAlmClient {

    public static final OslcAlmClient client = new OslcAlmClient("https://alm.example/ccm");

    static final String PROJECT_AREA_LIST_PATH = "/process/project-areas";
    static final String PROJECT_AREA = "jp06:project-area";
    static final String CREATION_FACTORY_PATH = "/oslc/workitems";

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

    private final String serverUrl;

    private OslcAlmClient(String serverUrl) {
        assert serverUrl != null;
        this.serverUrl = serverUrl;
    }

    /**
     * @return Base URL of the ALM server.
     */
    public String getServerUrl() {
        return serverUrl;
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
        String url = serverUrl + PROJECT_AREA_LIST_PATH;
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
        Answer answer = sendRequest("POST", serverUrl + CREATION_FACTORY_PATH, encodeResource(fields), null);
        if (answer.location == null || answer.location.isEmpty()) {
            throw new FieldNotFoundException("Location");
        }
        return answer.location;
    }

    /**
     * RDF/XML of a work item with the given properties. A property of type RESOURCE, or whose value is a URL, is
     * written as reference.
     */
    static String encodeResource(List<OslcAlmResponse.Field> fields) {
        EcvXmlContainerElement rdf = new EcvXmlContainerElement(OslcAlmResponse.RDF);
        for (String[] namespace : NAMESPACES) {
            rdf.addAttribute("xmlns:" + namespace[0], namespace[1]);
        }
        EcvXmlContainerElement resource = new EcvXmlContainerElement("oslc_cm:ChangeRequest");
        for (OslcAlmResponse.Field field : fields) {
            String value = field.getValue();
            if ((field.getType() == OslcAlmResponse.FieldType.RESOURCE) || value.startsWith("https://") || value.startsWith("http://")) {
                EcvXmlEmptyElement reference = new EcvXmlEmptyElement(field.getName());
                reference.addAttribute(OslcAlmResponse.RDF_RESOURCE, value);
                resource.addElement(reference);
            } else {
                resource.addElement(new EcvXmlTextElement(field.getName(), value));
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
        throw new RestException("No ALM server is configured (" + serverUrl + "). " + method + " " + url + " was not sent.");
    }

    private static EcvXmlElement parseXml(String text, String url) throws RestInternalException {
        try {
            return new EcvXmlParser(text).parse();
        } catch (EcvParser.ParseException ex) {
            throw new RestInternalException("Answer of ALM for " + url + " is no valid XML.", ex);
        }
    }
}
