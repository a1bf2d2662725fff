/*
 * Stand-in for the RQ1 ClearQuest OSLC server (not the real server). It serves the records, users and stored queries
 * of a data file (see Rq1Store) to the project's RQ1 client, EvleVik.Rq1.OslcRq1Client.
 *
 * Start: rq1.Rq1Server <port> <data file>; the client then runs with -Drq1.url=http://localhost:<port>.
 *
 * Requests (below /cqweb/oslc/repo/<database>/db/RQONE/, any database name), each with HTTP basic authentication
 * of a user of the data file; a missing or wrong login gets 401:
 * - GET query/<id>: runs the stored query; an unknown id gets 404.
 * - GET record/?rcm.type=<type>&oslc.where=<conditions>&oslc.select=<paths separated by ,>: free query; conditions
 *   that cannot be read get 400.
 * Answer of a query (application/xml):
 * <oslc:ResponseInfo xmlns:oslc=".." xmlns:rdf=".." xmlns:cq=".." rdf:about="<request URL>">
 *   <oslc:totalCount>2</oslc:totalCount>
 *   <oslc:results>
 *     <cq:record rdf:about="<service URL>record/RQONE00000001" cq:type="Issue">
 *       <cq:field name="id">RQONE00000001</cq:field>
 *       <cq:field name="Assignee.fullname">Mustermann Max (PS-EC/ECV1)</cq:field>
 *     </cq:record>
 *   </oslc:results>
 * </oslc:ResponseInfo>
 *
 * Record requests (the same login; answers application/xml):
 * - GET record/<id>: reads a record; an unknown id gets 404.
 * - POST record/ with a record as body: creates it (cq:type gives the type, required) and answers 201 with the new
 *   record (its id in rdf:about and in the Location header).
 * - PUT record/<id> with a record as body: changes the fields and links given, answers 200 with the whole record.
 * - POST attachment/ as multipart/form-data with the parts file (file name and content) and description (text):
 *   stores the file as a new Attachment record (fields filename, description, filesize), answers 201 with it.
 * - GET attachment/<id>: the content of an uploaded file.
 * A body that cannot be read, or a link to an unknown record, gets 400.
 * A record (answer and body):
 * <cq:record xmlns:rdf=".." xmlns:cq=".." rdf:about="<service URL>record/RQONE00000001" cq:type="Issue">
 *   <cq:field name="id">RQONE00000001</cq:field>
 *   <cq:field name="Title">Text of the field</cq:field>
 *   <cq:field name="Assignee" rdf:resource="<service URL>record/RQONE00000002"/>
 *   <cq:field name="hasMappedReleases">
 *     <cq:ref rdf:resource="<service URL>record/RQONE00000003"/>
 *   </cq:field>
 * </cq:record>
 * A field is a value (text), a single link (rdf:resource) or a list link (cq:ref elements). In a body, an empty field
 * clears the value or the links; a list link is given completely; rdf:about, the field id and unknown fields of the
 * answer are ignored; the id of a link is the last part of its rdf:resource.
 */
package rq1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Rq1Server {

    private static final String PREFIX = "/cqweb/oslc/repo/";

    private final Rq1Store store;
    private final HttpServer server;

    public Rq1Server(int port, Rq1Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: rq1.Rq1Server <port> <data file>");
            System.exit(2);
        }
        Rq1Server server = new Rq1Server(Integer.parseInt(args[0]), Rq1Store.load(Paths.get(args[1])));
        server.start();
        System.out.println("RQ1 stand-in listening on http://localhost:" + server.getPort());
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

    public Rq1Store getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!isAuthorized(exchange)) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"RQ1\"");
                send(exchange, 401, "Login refused");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // The second and third segments are never checked, so any path with at least four
            // segments under the prefix is served as if it read db/RQONE; the real server does not
            // accept arbitrary segments in those places.
            String[] parts = path.substring(PREFIX.length()).split("/", 5);
            // parts: <database>, "db", "RQONE", <kind>, <rest>
            if (parts.length < 4) {
                send(exchange, 404, "Unknown resource " + path);
                return;
            }
            String serviceUrl = "http://localhost:" + getPort() + PREFIX + parts[0] + "/db/RQONE/";
            String rest = (parts.length > 4) ? parts[4] : "";
            if (!"GET".equals(exchange.getRequestMethod())) {
                handleWrite(exchange, serviceUrl, parts[3], rest);
                return;
            }
            if (parts[3].equals("record") && !rest.isEmpty()) {
                Rq1Store.Record record = store.getRecord(rest);
                if (record == null) {
                    send(exchange, 404, "Record " + rest + " not found");
                    return;
                }
                sendRecord(exchange, 200, serviceUrl, record);
            } else if (parts[3].equals("attachment") && !rest.isEmpty()) {
                byte[] content = store.getAttachmentContent(rest);
                if (content == null) {
                    send(exchange, 404, "Attachment " + rest + " not found");
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
                exchange.close();
            } else if (parts[3].equals("query")) {
                Rq1Store.Query query = store.getQuery(rest);
                if (query == null) {
                    send(exchange, 404, "Query " + rest + " not found");
                    return;
                }
                sendRows(exchange, serviceUrl, store.query(query.type, query.where, query.select));
            } else if (parts[3].equals("record") && rest.isEmpty()) {
                Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
                String type = parameters.get("rcm.type");
                String select = parameters.getOrDefault("oslc.select", "id");
                if (type == null) {
                    send(exchange, 400, "Parameter rcm.type missing");
                    return;
                }
                sendRows(exchange, serviceUrl, store.query(type, parameters.get("oslc.where"), Arrays.asList(select.split(","))));
            } else {
                send(exchange, 404, "Unknown resource " + path);
            }
        } catch (IllegalArgumentException ex) {
            send(exchange, 400, ex.getMessage());
        }
    }

    /**
     * Handles POST record/, PUT record/<id> and POST attachment/.
     */
    private void handleWrite(HttpExchange exchange, String serviceUrl, String kind, String rest) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (kind.equals("record") && method.equals("POST") && rest.isEmpty()) {
            Element root = parseRecord(body);
            Rq1Store.Record record = store.createRecord(root.getAttribute("cq:type"), readChange(root));
            exchange.getResponseHeaders().add("Location", serviceUrl + "record/" + record.id);
            sendRecord(exchange, 201, serviceUrl, record);
        } else if (kind.equals("record") && method.equals("PUT") && !rest.isEmpty()) {
            Rq1Store.Record record = store.updateRecord(rest, readChange(parseRecord(body)));
            if (record == null) {
                send(exchange, 404, "Record " + rest + " not found");
                return;
            }
            sendRecord(exchange, 200, serviceUrl, record);
        } else if (kind.equals("attachment") && method.equals("POST") && rest.isEmpty()) {
            Map<String, Part> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Part file = form.get("file");
            if (file == null || file.filename == null || file.filename.isEmpty()) {
                throw new IllegalArgumentException("Part file with a file name missing");
            }
            Part description = form.get("description");
            Rq1Store.Record record = store.addAttachment(file.filename, description != null
                    ? new String(description.content, StandardCharsets.UTF_8) : "", file.content);
            exchange.getResponseHeaders().add("Location", serviceUrl + "record/" + record.id);
            sendRecord(exchange, 201, serviceUrl, record);
        } else {
            send(exchange, 404, "Unknown resource " + method + " " + exchange.getRequestURI().getPath());
        }
    }

    private static Element parseRecord(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            Element root = document.getDocumentElement();
            if (!root.getTagName().equals("cq:record")) {
                throw new IllegalArgumentException("Element cq:record expected, found " + root.getTagName());
            }
            return root;
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalArgumentException("Record cannot be read: " + ex.getMessage());
        }
    }

    private static Rq1Store.Change readChange(Element root) {
        Rq1Store.Change change = new Rq1Store.Change();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element) || !((Element) children.item(i)).getTagName().equals("cq:field")) {
                continue;
            }
            Element field = (Element) children.item(i);
            String name = field.getAttribute("name");
            List<String> refs = new ArrayList<>();
            boolean hasRefs = false;
            NodeList content = field.getChildNodes();
            for (int j = 0; j < content.getLength(); j++) {
                Node node = content.item(j);
                if (node instanceof Element && ((Element) node).getTagName().equals("cq:ref")) {
                    hasRefs = true;
                    refs.add(lastPart(((Element) node).getAttribute("rdf:resource")));
                }
            }
            if (name.isEmpty() || name.equals("id")) {
                continue;
            } else if (field.hasAttribute("rdf:resource")) {
                change.links.put(name, List.of(lastPart(field.getAttribute("rdf:resource"))));
            } else if (hasRefs) {
                change.listLinks.put(name, refs);
            } else {
                change.fields.put(name, field.getTextContent());
            }
        }
        return change;
    }

    private static String lastPart(String resource) {
        return resource.substring(resource.lastIndexOf('/') + 1);
    }

    /** A part of a multipart form. */
    private static class Part {
        String filename;
        byte[] content;
    }

    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        int b = (contentType != null) ? contentType.indexOf("boundary=") : -1;
        if (b < 0 || !contentType.startsWith("multipart/form-data")) {
            throw new IllegalArgumentException("multipart/form-data expected");
        }
        String boundaryText = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, ("\r\n--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1), headerEnd);
            if (headerEnd < 0 || next < 0) {
                throw new IllegalArgumentException("Multipart body cannot be read");
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = null;
            for (String header : headers.split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    name = headerParameter(header, "name");
                    part.filename = headerParameter(header, "filename");
                }
            }
            if (name != null) {
                parts.put(name, part);
            }
            start = next + 2;
        }
        return parts;
    }

    private static String headerParameter(String header, String parameter) {
        for (String item : header.split(";")) {
            String[] nameValue = item.trim().split("=", 2);
            if (nameValue.length == 2 && nameValue[0].equals(parameter)) {
                return nameValue[1].replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void sendRecord(HttpExchange exchange, int status, String serviceUrl, Rq1Store.Record record) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<cq:record xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"")
                .append(" xmlns:cq=\"http://www.ibm.com/xmlns/prod/rational/clearquest/1.0/\"")
                .append(" rdf:about=\"").append(escape(serviceUrl + "record/" + record.id))
                .append("\" cq:type=\"").append(escape(record.type)).append("\">\n");
        synchronized (store) {
            xml.append("<cq:field name=\"id\">").append(escape(record.id)).append("</cq:field>\n");
            for (Map.Entry<String, String> field : record.fields.entrySet()) {
                if (!field.getKey().equals("id") && !record.links.containsKey(field.getKey())) {
                    xml.append("<cq:field name=\"").append(escape(field.getKey())).append("\">")
                            .append(escape(field.getValue()).replace("\r", "&#13;")).append("</cq:field>\n");
                }
            }
            for (Map.Entry<String, List<String>> link : record.links.entrySet()) {
                xml.append("<cq:field name=\"").append(escape(link.getKey())).append('"');
                if (record.listLinks.contains(link.getKey())) {
                    xml.append(">");
                    for (String id : link.getValue()) {
                        xml.append("<cq:ref rdf:resource=\"").append(escape(serviceUrl + "record/" + id)).append("\"/>");
                    }
                    xml.append("</cq:field>\n");
                } else if (!link.getValue().isEmpty()) {
                    xml.append(" rdf:resource=\"").append(escape(serviceUrl + "record/" + link.getValue().get(0))).append("\"/>\n");
                } else {
                    xml.append("/>\n");
                }
            }
        }
        xml.append("</cq:record>\n");
        exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=UTF-8");
        send(exchange, status, xml.toString());
    }

    private boolean isAuthorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        return colon > 0 && store.checkLogin(credentials.substring(0, colon), credentials.substring(colon + 1));
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                parameters.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }

    private void sendRows(HttpExchange exchange, String serviceUrl, List<Rq1Store.Row> rows) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<oslc:ResponseInfo xmlns:oslc=\"http://open-services.net/ns/core#\"")
                .append(" xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"")
                .append(" xmlns:cq=\"http://www.ibm.com/xmlns/prod/rational/clearquest/1.0/\"")
                .append(" rdf:about=\"").append(escape(exchange.getRequestURI().toString())).append("\">\n");
        xml.append("<oslc:totalCount>").append(rows.size()).append("</oslc:totalCount>\n<oslc:results>\n");
        for (Rq1Store.Row row : rows) {
            xml.append("<cq:record rdf:about=\"").append(escape(serviceUrl + "record/" + row.record.id))
                    .append("\" cq:type=\"").append(escape(row.record.type)).append("\">\n");
            for (Map.Entry<String, String> value : row.values.entrySet()) {
                xml.append("<cq:field name=\"").append(escape(value.getKey())).append("\">")
                        .append(escape(value.getValue())).append("</cq:field>\n");
            }
            xml.append("</cq:record>\n");
        }
        xml.append("</oslc:results>\n</oslc:ResponseInfo>\n");
        exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=UTF-8");
        send(exchange, 200, xml.toString());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
