/*
 * Stand-in for the OSLC interface of an ALM server (IBM Engineering Workflow Management, context root /ccm; not the
 * real server). It serves the work items, project areas, saved queries and enumerations of a data file (see AlmStore)
 * to the project's ALM client, EvleVik.ALM.OslcAlmClient.
 *
 * Start: alm.AlmServer <port> <data file>; the client then runs with -Dalm.url=http://localhost:<port>.
 *
 * Each request needs HTTP basic authentication of a user of the data file; a missing or wrong login gets 401.
 * Answers are RDF/XML (application/rdf+xml); resources are named below http://<Host header>/ccm, a stored URL that
 * starts with "/" is put on that host. Requests:
 * - GET /ccm/resource/itemName/com.ibm.team.workitem.WorkItem/<id>: the work item, header ETag "<revision>":
 *   <rdf:RDF xmlns:..>
 *     <oslc_cm:ChangeRequest rdf:about="<URL>">
 *       <dcterms:identifier>101</dcterms:identifier>
 *       <dcterms:title>..</dcterms:title>                       (string)
 *       <rtc_cm:estimate rdf:datatype="http://www.w3.org/2001/XMLSchema#integer">3</rtc_cm:estimate>
 *                                                               (also #boolean, #dateTime)
 *       <rtc_cm:subscribers rdf:resource="<URL>"/>              (resource; one element per value)
 *     </oslc_cm:ChangeRequest>
 *   </rdf:RDF>
 * - PUT <work item URL>?oslc.properties=<names separated by ,> with header If-Match "<revision>" and a body of the
 *   same form: sets the named properties to the values in the body (a named property missing in the body is
 *   removed); a literal without rdf:datatype keeps the datatype of the property. Answer 200 with the work item and
 *   its new ETag; 412 if If-Match is not the current revision, 428 without If-Match, 400 for an invalid value.
 * - POST /ccm/oslc/workitems with a body of the same form: creates a work item with the next free id. Answer 201
 *   with header Location (URL of the work item), ETag and the work item.
 * - GET /ccm/process/project-areas: the list of project areas:
 *   <jp06:project-areas xmlns:jp06="http://jazz.net/xmlns/prod/jazz/process/0.6/">
 *     <jp06:project-area jp06:name=".."><jp06:summary>..</jp06:summary><jp06:url>/ccm/process/project-areas/<id>
 *     (as URL)</jp06:url></jp06:project-area>
 *   </jp06:project-areas>
 * - GET /ccm/process/project-areas/<id>: the project area as rdf:Description with rdf:type ..process#ProjectArea,
 *   dcterms:title, dcterms:description and one rtc_cm:members per member; ETag "1".
 * - GET /ccm/oslc/queries/<id>/rtc_cm:results: runs the saved query over the store. Answer:
 *   <rdf:RDF ..><oslc:ResponseInfo rdf:about="<URL>"><dcterms:title>..</dcterms:title>
 *   <oslc:totalCount>2</oslc:totalCount></oslc:ResponseInfo>
 *   <rdf:Description rdf:about="<URL>"><rdfs:member><oslc_cm:ChangeRequest rdf:about="..">(properties as above)
 *   </oslc_cm:ChangeRequest></rdfs:member>..</rdf:Description></rdf:RDF>
 * - GET /ccm/oslc/enumerations/<project area id>/<name>: the values of the enumeration:
 *   <rdf:RDF ..><rdf:Description rdf:about="<URL>"><rdfs:member><rtc_cm:Literal rdf:about="<URL>/<value id>">
 *   <dcterms:identifier>..</dcterms:identifier><dcterms:title>..</dcterms:title></rtc_cm:Literal></rdfs:member>..
 *   </rdf:Description></rdf:RDF>
 * Unknown resources get 404.
 */
package alm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AlmServer {

    private static final String CONTEXT = "/ccm";
    private static final String WORK_ITEM_PATH = CONTEXT + "/resource/itemName/com.ibm.team.workitem.WorkItem/";
    private static final String CREATION_PATH = CONTEXT + "/oslc/workitems";
    private static final String PROJECT_AREAS_PATH = CONTEXT + "/process/project-areas";
    private static final String QUERIES_PATH = CONTEXT + "/oslc/queries/";
    private static final String QUERY_RESULTS = "/rtc_cm:results";
    private static final String ENUMERATIONS_PATH = CONTEXT + "/oslc/enumerations/";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema#";
    private static final String NAMESPACES = " xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
            + " xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\""
            + " xmlns:dcterms=\"http://purl.org/dc/terms/\""
            + " xmlns:oslc=\"http://open-services.net/ns/core#\""
            + " xmlns:oslc_cm=\"http://open-services.net/ns/cm#\""
            + " xmlns:rtc_cm=\"http://jazz.net/xmlns/prod/jazz/rtc/cm/1.0/\""
            + " xmlns:rtc_ext=\"http://jazz.net/xmlns/prod/jazz/rtc/ext/1.0/\"";

    private final AlmStore store;
    private final HttpServer server;

    /** Thrown to answer a request with an error status. */
    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public AlmServer(int port, AlmStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: alm.AlmServer <port> <data file>");
            System.exit(2);
        }
        AlmServer server = new AlmServer(Integer.parseInt(args[0]), AlmStore.load(Paths.get(args[1])));
        server.start();
        System.out.println("ALM stand-in listening on http://localhost:" + server.getPort() + CONTEXT);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!isAuthorized(exchange)) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"ALM\"");
                throw new Failure(401, "Login refused");
            }
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            String host = "http://" + ((hostHeader != null) ? hostHeader : "localhost:" + getPort());
            // Every answer has the same format whatever the client asks for, because the Accept
            // and OSLC-Core-Version headers are never read. The Jazz server, by contrast, answers
            // in its older OSLC 1.0 format when OSLC-Core-Version 2.0 is not requested.
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(WORK_ITEM_PATH) && method.equals("GET")) {
                AlmStore.WorkItem workItem = findWorkItem(path);
                sendWorkItem(exchange, 200, host, workItem, workItem.revision);
            } else if (path.startsWith(WORK_ITEM_PATH) && method.equals("PUT")) {
                updateWorkItem(exchange, host, findWorkItem(path), body);
            } else if (path.equals(CREATION_PATH) && method.equals("POST")) {
                AlmStore.WorkItem workItem = store.create(readProperties(body, host));
                exchange.getResponseHeaders().add("Location", workItemUrl(host, workItem));
                sendWorkItem(exchange, 201, host, workItem, workItem.revision);
            } else if (!method.equals("GET")) {
                throw new Failure(405, method + " not supported for " + path);
            } else if (path.equals(PROJECT_AREAS_PATH)) {
                sendProjectAreaList(exchange, host);
            } else if (path.startsWith(PROJECT_AREAS_PATH + "/")) {
                sendProjectArea(exchange, host, path.substring(PROJECT_AREAS_PATH.length() + 1));
            } else if (path.startsWith(QUERIES_PATH) && path.endsWith(QUERY_RESULTS)) {
                sendQueryResult(exchange, host, path);
            } else if (path.startsWith(ENUMERATIONS_PATH)) {
                sendEnumeration(exchange, host, path);
            } else {
                throw new Failure(404, "Unknown resource " + path);
            }
        } catch (Failure ex) {
            send(exchange, ex.status, "text/plain", ex.getMessage());
        } catch (IllegalArgumentException ex) {
            send(exchange, 400, "text/plain", ex.getMessage());
        }
    }

    private boolean isAuthorized(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return false;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        return colon > 0 && store.checkLogin(credentials.substring(0, colon), credentials.substring(colon + 1));
    }

    private AlmStore.WorkItem findWorkItem(String path) throws Failure {
        String id = path.substring(WORK_ITEM_PATH.length());
        AlmStore.WorkItem workItem = id.matches("[0-9]+") ? store.getWorkItem(Integer.parseInt(id)) : null;
        if (workItem == null) {
            throw new Failure(404, "Work item " + id + " not found");
        }
        return workItem;
    }

    private void updateWorkItem(HttpExchange exchange, String host, AlmStore.WorkItem workItem, byte[] body) throws IOException, Failure {
        String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
        if (ifMatch == null) {
            throw new Failure(428, "Header If-Match missing");
        }
        String revision = ifMatch.replace("W/", "").replace("\"", "").trim();
        Map<String, List<AlmStore.Value>> properties = readProperties(body, host);
        String names = parameters(exchange.getRequestURI().getRawQuery()).get("oslc.properties");
        Map<String, List<AlmStore.Value>> changes = new LinkedHashMap<>();
        if (names == null) {
            changes.putAll(properties);
        } else {
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    changes.put(name.trim(), properties.getOrDefault(name.trim(), new ArrayList<>()));
                }
            }
        }
        AlmStore.WorkItem changed;
        try {
            changed = store.update(workItem, revision.matches("[0-9]+") ? Integer.parseInt(revision) : -1, changes);
        } catch (IllegalStateException ex) {
            throw new Failure(412, ex.getMessage());
        }
        sendWorkItem(exchange, 200, host, changed, changed.revision);
    }

    /**
     * Properties of the resource in an RDF/XML body: name to values. A literal value without rdf:datatype has type
     * null.
     */
    private static Map<String, List<AlmStore.Value>> readProperties(byte[] body, String host) {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (Exception ex) {
            throw new IllegalArgumentException("Body is no XML: " + ex.getMessage());
        }
        Element resource = root.getNodeName().equals("rdf:RDF") ? firstChildElement(root) : root;
        if (resource == null) {
            throw new IllegalArgumentException("No resource in the body");
        }
        Map<String, List<AlmStore.Value>> properties = new LinkedHashMap<>();
        for (Node node = resource.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element) || node.getNodeName().equals("rdf:type")) {
                continue;
            }
            Element property = (Element) node;
            AlmStore.Value value;
            if (property.hasAttribute("rdf:resource")) {
                String url = property.getAttribute("rdf:resource");
                value = new AlmStore.Value(AlmStore.Type.RESOURCE, url.startsWith(host + "/") ? url.substring(host.length()) : url);
            } else {
                value = new AlmStore.Value(typeOf(property.getAttribute("rdf:datatype")), property.getTextContent());
            }
            properties.computeIfAbsent(property.getNodeName(), k -> new ArrayList<>()).add(value);
        }
        return properties;
    }

    private static AlmStore.Type typeOf(String datatype) {
        switch (datatype) {
            case "":
                return null;
            case XSD + "boolean":
                return AlmStore.Type.BOOLEAN;
            case XSD + "integer":
                return AlmStore.Type.INTEGER;
            case XSD + "dateTime":
                return AlmStore.Type.DATE_TIME;
            default:
                return AlmStore.Type.STRING;
        }
    }

    private static Element firstChildElement(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String workItemUrl(String host, AlmStore.WorkItem workItem) {
        return host + WORK_ITEM_PATH + workItem.id;
    }

    private void sendWorkItem(HttpExchange exchange, int status, String host, AlmStore.WorkItem workItem, int revision) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n");
        synchronized (store) {
            appendWorkItem(xml, host, workItem);
        }
        xml.append("</rdf:RDF>\n");
        exchange.getResponseHeaders().add("ETag", "\"" + revision + "\"");
        send(exchange, status, "application/rdf+xml", xml.toString());
    }

    private static void appendWorkItem(StringBuilder xml, String host, AlmStore.WorkItem workItem) {
        xml.append("  <oslc_cm:ChangeRequest rdf:about=\"").append(escape(workItemUrl(host, workItem))).append("\">\n");
        for (Map.Entry<String, List<AlmStore.Value>> property : workItem.properties.entrySet()) {
            for (AlmStore.Value value : property.getValue()) {
                appendValue(xml, host, property.getKey(), value);
            }
        }
        xml.append("  </oslc_cm:ChangeRequest>\n");
    }

    private static void appendValue(StringBuilder xml, String host, String name, AlmStore.Value value) {
        xml.append("    <").append(name);
        switch (value.type) {
            case RESOURCE:
                xml.append(" rdf:resource=\"").append(escape(resolve(host, value.text))).append("\"/>\n");
                return;
            case BOOLEAN:
                xml.append(" rdf:datatype=\"" + XSD + "boolean\"");
                break;
            case INTEGER:
                xml.append(" rdf:datatype=\"" + XSD + "integer\"");
                break;
            case DATE_TIME:
                xml.append(" rdf:datatype=\"" + XSD + "dateTime\"");
                break;
            default:
                break;
        }
        xml.append('>').append(escape(value.text)).append("</").append(name).append(">\n");
    }

    private static String resolve(String host, String url) {
        return url.startsWith("/") ? host + url : url;
    }

    private void sendProjectAreaList(HttpExchange exchange, String host) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jp06:project-areas xmlns:jp06=\"http://jazz.net/xmlns/prod/jazz/process/0.6/\">\n");
        for (AlmStore.ProjectArea projectArea : store.getProjectAreas()) {
            xml.append("  <jp06:project-area jp06:name=\"").append(escape(projectArea.title)).append("\">\n");
            xml.append("    <jp06:summary>").append(escape(projectArea.description)).append("</jp06:summary>\n");
            xml.append("    <jp06:url>").append(escape(host + PROJECT_AREAS_PATH + "/" + projectArea.id)).append("</jp06:url>\n");
            xml.append("  </jp06:project-area>\n");
        }
        xml.append("</jp06:project-areas>\n");
        send(exchange, 200, "application/xml", xml.toString());
    }

    private void sendProjectArea(HttpExchange exchange, String host, String id) throws IOException, Failure {
        AlmStore.ProjectArea projectArea = store.getProjectArea(id);
        if (projectArea == null) {
            throw new Failure(404, "Project area " + id + " not found");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n");
        xml.append("  <rdf:Description rdf:about=\"").append(escape(host + PROJECT_AREAS_PATH + "/" + id)).append("\">\n");
        xml.append("    <rdf:type rdf:resource=\"http://jazz.net/ns/process#ProjectArea\"/>\n");
        xml.append("    <dcterms:title>").append(escape(projectArea.title)).append("</dcterms:title>\n");
        xml.append("    <dcterms:description>").append(escape(projectArea.description)).append("</dcterms:description>\n");
        for (String member : projectArea.members) {
            xml.append("    <rtc_cm:members rdf:resource=\"").append(escape(resolve(host, member))).append("\"/>\n");
        }
        xml.append("  </rdf:Description>\n</rdf:RDF>\n");
        exchange.getResponseHeaders().add("ETag", "\"1\"");
        send(exchange, 200, "application/rdf+xml", xml.toString());
    }

    private void sendQueryResult(HttpExchange exchange, String host, String path) throws IOException, Failure {
        // Every matching work item comes back in one answer, since paging parameters such as
        // oslc.pageSize are ignored. An OSLC query service may instead split large results into
        // pages linked by oslc:nextPage.
        String id = path.substring(QUERIES_PATH.length(), path.length() - QUERY_RESULTS.length());
        AlmStore.Query query = store.getQuery(id);
        if (query == null) {
            throw new Failure(404, "Query " + id + " not found");
        }
        String url = host + path;
        List<AlmStore.WorkItem> workItems = store.runQuery(query);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n");
        xml.append("  <oslc:ResponseInfo rdf:about=\"").append(escape(url)).append("\">\n");
        xml.append("    <dcterms:title>").append(escape(query.title)).append("</dcterms:title>\n");
        xml.append("    <oslc:totalCount>").append(workItems.size()).append("</oslc:totalCount>\n");
        xml.append("  </oslc:ResponseInfo>\n");
        xml.append("  <rdf:Description rdf:about=\"").append(escape(url)).append("\">\n");
        synchronized (store) {
            for (AlmStore.WorkItem workItem : workItems) {
                xml.append("  <rdfs:member>\n");
                appendWorkItem(xml, host, workItem);
                xml.append("  </rdfs:member>\n");
            }
        }
        xml.append("  </rdf:Description>\n</rdf:RDF>\n");
        send(exchange, 200, "application/rdf+xml", xml.toString());
    }

    private void sendEnumeration(HttpExchange exchange, String host, String path) throws IOException, Failure {
        String[] parts = path.substring(ENUMERATIONS_PATH.length()).split("/");
        AlmStore.Enumeration enumeration = (parts.length == 2) ? store.getEnumeration(parts[0], parts[1]) : null;
        if (enumeration == null) {
            throw new Failure(404, "Enumeration " + path + " not found");
        }
        String url = host + path;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n");
        xml.append("  <rdf:Description rdf:about=\"").append(escape(url)).append("\">\n");
        for (Map.Entry<String, String> value : enumeration.values.entrySet()) {
            xml.append("    <rdfs:member>\n");
            xml.append("      <rtc_cm:Literal rdf:about=\"").append(escape(url + "/" + value.getKey())).append("\">\n");
            xml.append("        <dcterms:identifier>").append(escape(value.getKey())).append("</dcterms:identifier>\n");
            xml.append("        <dcterms:title>").append(escape(value.getValue())).append("</dcterms:title>\n");
            xml.append("      </rtc_cm:Literal>\n");
            xml.append("    </rdfs:member>\n");
        }
        xml.append("  </rdf:Description>\n</rdf:RDF>\n");
        send(exchange, 200, "application/rdf+xml", xml.toString());
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    result.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return result;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
