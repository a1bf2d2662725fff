/*
 * Stand-in for the tool usage log server that com.bosch.dgs.tul.logger.DatabaseUtil posts to
 * (http://usage-server.example:8081/com.example.usage.migration/tul, and
 * .../com.example.usage.migration.test/tul for records carrying JSON data).
 *
 * Request: POST <path ending in /tul> with the XML written by DatabaseUtil.generateXmlForServer,
 *   <logs><log><USER>..</USER><SYS_DATE>..</SYS_DATE> ... <JSON_DATA>..</JSON_DATA></log>...</logs>
 * Each <log> becomes one record: its child elements as fields, plus "endpoint", the path without
 * the leading "/" and the trailing "/tul" (for example com.example.usage.migration.test).
 * Records are kept in memory and appended to the store file, one JSON object per line.
 *
 * Answer: 200 <response><status>true</status><message>Stored n record(s)</message></response>.
 * A request it cannot read (not XML, root not <logs>, no <log>) gets 400 with status false and
 * nothing is stored; another method or path gets 405 / 404 with status false.
 *
 * Run: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=usage.UsageServer
 *      -Dexec.args="<port> <store file>"
 */
package usage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UsageServer {

    private final HttpServer server;
    private final Path storeFile;
    private final List<Map<String, String>> records = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * @param port the port to listen on, 0 for a free one
     * @param storeFile the file each record is appended to
     */
    public UsageServer(int port, Path storeFile) throws IOException {
        this.storeFile = storeFile;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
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

    /** @return the records received so far, oldest first */
    public synchronized List<Map<String, String>> getRecords() {
        return new ArrayList<>(records);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/tul")) {
            answer(exchange, 404, false, "No tool usage endpoint: " + path);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, false, "Records are sent by POST");
        } else {
            final String endpoint = path.substring(1, path.length() - "/tul".length());
            final List<Map<String, String>> received;
            try (InputStream in = exchange.getRequestBody()) {
                received = readRecords(in, endpoint);
            } catch (SAXException | ParserConfigurationException | IllegalArgumentException e) {
                answer(exchange, 400, false, "Cannot read request: " + e.getMessage());
                return;
            }
            store(received);
            answer(exchange, 200, true, "Stored " + received.size() + " record(s)");
        }
    }

    private static List<Map<String, String>> readRecords(InputStream in, String endpoint)
            throws SAXException, ParserConfigurationException, IOException {
        final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        final Element root = builder.parse(in).getDocumentElement();
        if (!"logs".equals(root.getTagName())) {
            throw new IllegalArgumentException("root element is <" + root.getTagName() + ">, not <logs>");
        }
        final List<Map<String, String>> result = new ArrayList<>();
        for (Node log = root.getFirstChild(); log != null; log = log.getNextSibling()) {
            if (log instanceof Element && "log".equals(log.getNodeName())) {
                final Map<String, String> record = new LinkedHashMap<>();
                record.put("endpoint", endpoint);
                for (Node field = log.getFirstChild(); field != null; field = field.getNextSibling()) {
                    if (field instanceof Element) {
                        record.put(field.getNodeName(), field.getTextContent());
                    }
                }
                result.add(record);
            }
        }
        if (result.isEmpty()) {
            throw new IllegalArgumentException("no <log> record");
        }
        return result;
    }

    private synchronized void store(List<Map<String, String>> received) throws IOException {
        final StringBuilder lines = new StringBuilder();
        for (Map<String, String> record : received) {
            lines.append(gson.toJson(record)).append('\n');
        }
        Files.writeString(storeFile, lines, StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        records.addAll(received);
    }

    private static void answer(HttpExchange exchange, int code, boolean status, String message)
            throws IOException {
        final byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response><status>" + status
                + "</status><message>" + message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</message></response>\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: UsageServer <port> <store file>");
            System.exit(2);
        }
        final UsageServer usageServer = new UsageServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        usageServer.start();
        System.out.println("Tool usage stand-in on http://localhost:" + usageServer.getPort()
                + ", records appended to " + args[1]);
    }
}
