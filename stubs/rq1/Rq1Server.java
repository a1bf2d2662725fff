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
 */
package rq1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            String[] parts = path.substring(PREFIX.length()).split("/", 5);
            // parts: <database>, "db", "RQONE", <kind>, <rest>
            if (parts.length < 4 || !"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "Unknown resource " + path);
                return;
            }
            String serviceUrl = "http://localhost:" + getPort() + PREFIX + parts[0] + "/db/RQONE/";
            String rest = (parts.length > 4) ? parts[4] : "";
            if (parts[3].equals("query")) {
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
