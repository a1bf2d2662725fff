/*
 * Stand-in for DOORS Web Access (the OSLC interface of a DOORS server) with the DXL scripts that
 * Doors.DoorsRecordFactoryDxl runs (not the real server). It serves the database of a data file (see DoorsStore) to
 * the project's DOORS client, EvleVik.Doors.OslcDoorsClient.
 *
 * Start: doors.DoorsServer <port> <data file>; the client then runs with -Ddoors.url=http://localhost:<port>.
 *
 * Each request needs HTTP basic authentication of a user of the data file; a missing or wrong login gets 401.
 * DOORS Web Access is reached over https, and Doors.Identifier accepts only https URLs of DOORS: the answers name every
 * resource https://<Host header>/dwa/rm/..., although the stand-in itself speaks http. The client builds its
 * requests from doors.url and the URN, never from these URLs. Requests:
 * - GET /dwa/rm/discovery/catalog: the catalog of the database with its top projects and folders
 *   (also as /dwa/rm/discovery/catalog/discovery/catalog).
 * - GET /dwa/rm/discovery/catalog/<URN of a project or folder>: the catalog of the project or folder:
 *   <rdf:RDF xmlns:..>
 *     <oslc:ServiceProviderCatalog rdf:about="https://../dwa/rm/discovery/catalog/urn:rational::1-<db>-P-00000101">
 *       <dcterms:title>..</dcterms:title><dcterms:description>..</dcterms:description>
 *       <oslc:serviceProviderCatalog>                       (one per contained project or folder)
 *         <oslc:ServiceProviderCatalog rdf:about="https://../dwa/rm/discovery/catalog/<URN>">
 *           <dcterms:title>..</dcterms:title></oslc:ServiceProviderCatalog>
 *       </oslc:serviceProviderCatalog>
 *       <oslc:serviceProvider>                              (one per contained module)
 *         <oslc:ServiceProvider rdf:about="https://../dwa/rm/discovery/service/<URN>">
 *           <dcterms:title>..</dcterms:title></oslc:ServiceProvider>
 *       </oslc:serviceProvider>
 *     </oslc:ServiceProviderCatalog>
 *   </rdf:RDF>
 * - GET /dwa/rm/discovery/service/<URN of a module>: the service provider of the module
 *   (<oslc:ServiceProvider rdf:about=".."> with dcterms:title and dcterms:description).
 * - PUT /dwa/rm/dxl/<script> with the body
 *   <rdf:RDF ..><doors:Arguments><doors:arguments>parameter</doors:arguments></doors:Arguments></rdf:RDF>
 *   runs the script over the store; the answer holds the text of the script (XML, escaped) in doors:result:
 *   <rdf:RDF ..><doors:DxlResult rdf:about="https://../dwa/rm/dxl/<script>"><doors:result>&lt;dxl&gt;..&lt;/dxl&gt;
 *   </doors:result></doors:DxlResult></rdf:RDF>
 *   The script text is <dxl> with one <object>, <module> or <baseline url="https://../dwa/rm/<URN>"> per record,
 *   each with <attribute name="..">value</attribute> (see Doors.DXL.DoorsDxlResponseDecoder). Scripts:
 *   - getElementByUrl: parameter = URLs separated by "#" (objects, objects of baselines, modules, baselines);
 *     one record per URL found, unknown URLs are left out. Module and baseline have the attributes Name and
 *     Description.
 *   - getBaselinesOfModule: parameter = URL of a module; its baselines.
 *   - getObjectsOfModule: parameter = <URL of a module or baseline>#<from>-<to>; the objects whose number is in the
 *     range, in module order, and <maxId> with the highest object number of the module or baseline.
 *   Other scripts, and modules or baselines that do not exist, get 404.
 */
package doors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class DoorsServer {

    private static final String CATALOG_PATH = "/dwa/rm/discovery/catalog";
    private static final String SERVICE_PATH = "/dwa/rm/discovery/service/";
    private static final String DXL_PATH = "/dwa/rm/dxl/";
    private static final String NAMESPACES = " xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
            + " xmlns:dcterms=\"http://purl.org/dc/terms/\""
            + " xmlns:oslc=\"http://open-services.net/ns/core#\""
            + " xmlns:doors=\"http://jazz.net/doors/xmlns/prod/jazz/doors/2.0/\"";

    private final DoorsStore store;
    private final HttpServer server;

    /** Thrown to answer a request with an error status. */
    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public DoorsServer(int port, DoorsStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: doors.DoorsServer <port> <data file>");
            System.exit(2);
        }
        DoorsServer server = new DoorsServer(Integer.parseInt(args[0]), DoorsStore.load(Paths.get(args[1])));
        server.start();
        System.out.println("DOORS stand-in listening on http://localhost:" + server.getPort());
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
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"DOORS\"");
                throw new Failure(401, "Login refused");
            }
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            String base = "https://" + ((hostHeader != null) ? hostHeader : "localhost:" + getPort());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("PUT") && path.startsWith(DXL_PATH)) {
                String script = path.substring(DXL_PATH.length());
                String result = runScript(base, script, readArguments(body));
                send(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n"
                        + "  <doors:DxlResult rdf:about=\"" + escape(base + path) + "\">\n"
                        + "    <doors:result>" + escape(result) + "</doors:result>\n"
                        + "  </doors:DxlResult>\n</rdf:RDF>\n");
            } else if (!method.equals("GET")) {
                throw new Failure(405, method + " not supported for " + path);
            } else if (path.equals(CATALOG_PATH) || path.equals(CATALOG_PATH + "/discovery/catalog")) {
                sendCatalog(exchange, base, CATALOG_PATH, store.title, store.description, store.items);
            } else if (path.startsWith(CATALOG_PATH + "/")) {
                DoorsStore.Item item = findItem(path, 'P', 'F');
                sendCatalog(exchange, base, CATALOG_PATH + "/" + store.urnOf(item), item.title, item.description, item.items);
            } else if (path.startsWith(SERVICE_PATH)) {
                DoorsStore.Item module = findItem(path, 'M', 'M');
                send(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n"
                        + "  <oslc:ServiceProvider rdf:about=\"" + escape(base + SERVICE_PATH + store.urnOf(module)) + "\">\n"
                        + "    <dcterms:title>" + escape(module.title) + "</dcterms:title>\n"
                        + "    <dcterms:description>" + escape(module.description) + "</dcterms:description>\n"
                        + "  </oslc:ServiceProvider>\n</rdf:RDF>\n");
            } else {
                throw new Failure(404, "Unknown resource " + path);
            }
        } catch (Failure ex) {
            sendError(exchange, ex.status, ex.getMessage());
        } catch (IllegalArgumentException ex) {
            sendError(exchange, 400, ex.getMessage());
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

    /**
     * The project, folder or module named by the URN in the path.
     */
    private DoorsStore.Item findItem(String path, char kind1, char kind2) throws Failure {
        DoorsStore.Urn urn = store.parseUrn(path);
        DoorsStore.Item item = null;
        if (urn != null && (urn.kind == kind1 || urn.kind == kind2) && urn.parts.length == 1) {
            item = store.getItem(urn.parts[0], (urn.kind == 'P') ? DoorsStore.Kind.PROJECT
                    : (urn.kind == 'F') ? DoorsStore.Kind.FOLDER : DoorsStore.Kind.MODULE);
        }
        if (item == null) {
            throw new Failure(404, "Not found: " + path);
        }
        return item;
    }

    private void sendCatalog(HttpExchange exchange, String base, String path, String title, String description,
            List<DoorsStore.Item> items) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF" + NAMESPACES + ">\n");
        xml.append("  <oslc:ServiceProviderCatalog rdf:about=\"").append(escape(base + path)).append("\">\n");
        xml.append("    <dcterms:title>").append(escape(title)).append("</dcterms:title>\n");
        xml.append("    <dcterms:description>").append(escape(description)).append("</dcterms:description>\n");
        for (DoorsStore.Item item : items) {
            boolean module = item.kind == DoorsStore.Kind.MODULE;
            String property = module ? "oslc:serviceProvider" : "oslc:serviceProviderCatalog";
            String element = module ? "oslc:ServiceProvider" : "oslc:ServiceProviderCatalog";
            String url = base + (module ? SERVICE_PATH : CATALOG_PATH + "/") + store.urnOf(item);
            xml.append("    <").append(property).append(">\n");
            xml.append("      <").append(element).append(" rdf:about=\"").append(escape(url)).append("\">\n");
            xml.append("        <dcterms:title>").append(escape(item.title)).append("</dcterms:title>\n");
            xml.append("      </").append(element).append(">\n");
            xml.append("    </").append(property).append(">\n");
        }
        xml.append("  </oslc:ServiceProviderCatalog>\n</rdf:RDF>\n");
        send(exchange, 200, xml.toString());
    }

    private static String readArguments(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            NodeList arguments = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                    .getElementsByTagName("doors:arguments");
            if (arguments.getLength() == 0) {
                throw new IllegalArgumentException("doors:arguments missing in the body");
            }
            return arguments.item(0).getTextContent();
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalArgumentException("Body is no XML: " + ex.getMessage());
        }
    }

    /**
     * Runs a DXL script and returns its text.
     */
    private String runScript(String base, String script, String parameter) throws Failure {
        StringBuilder dxl = new StringBuilder("<dxl>\n");
        switch (script) {
            case "getElementByUrl":
                for (String url : parameter.split("#")) {
                    appendElement(dxl, base, store.parseUrn(url));
                }
                break;
            case "getBaselinesOfModule": {
                DoorsStore.Item module = findModule(store.parseUrn(parameter), parameter);
                for (DoorsStore.Baseline baseline : module.baselines) {
                    appendBaseline(dxl, base, module, baseline);
                }
                break;
            }
            case "getObjectsOfModule": {
                int hash = parameter.lastIndexOf('#');
                String[] range = (hash >= 0) ? parameter.substring(hash + 1).split("-") : new String[0];
                if (range.length != 2 || !range[0].matches("[0-9]+") || !range[1].matches("[0-9]+")) {
                    throw new IllegalArgumentException("Expected <URL>#<from>-<to>: " + parameter);
                }
                DoorsStore.Urn urn = store.parseUrn(parameter.substring(0, hash));
                DoorsStore.Item module = findModule(urn, parameter);
                DoorsStore.Baseline baseline = null;
                if (urn.kind == 'B') {
                    baseline = DoorsStore.getBaseline(module, urn.parts[1]);
                    if (baseline == null) {
                        throw new Failure(404, "Baseline not found: " + parameter);
                    }
                }
                List<DoorsStore.ModuleObject> objects = (baseline != null) ? baseline.objects : module.objects;
                int from = Integer.parseInt(range[0]);
                int to = Integer.parseInt(range[1]);
                int maxId = 0;
                for (DoorsStore.ModuleObject object : objects) {
                    maxId = Math.max(maxId, object.number);
                }
                dxl.append("  <maxId>").append(maxId).append("</maxId>\n");
                for (DoorsStore.ModuleObject object : objects) {
                    if (object.number >= from && object.number <= to) {
                        appendObject(dxl, base, store.urnOf(module, baseline, object), object);
                    }
                }
                break;
            }
            default:
                throw new Failure(404, "No DXL script " + script);
        }
        return dxl.append("</dxl>").toString();
    }

    /**
     * The module of a module or baseline URN.
     */
    private DoorsStore.Item findModule(DoorsStore.Urn urn, String parameter) throws Failure {
        DoorsStore.Item module = null;
        if (urn != null && (urn.kind == 'M' && urn.parts.length == 1 || urn.kind == 'B' && urn.parts.length == 2)) {
            module = store.getItem(urn.parts[0], DoorsStore.Kind.MODULE);
        }
        if (module == null) {
            throw new Failure(404, "Module not found: " + parameter);
        }
        return module;
    }

    /**
     * Appends the object, module or baseline of the URN; nothing if it does not exist.
     */
    private void appendElement(StringBuilder dxl, String base, DoorsStore.Urn urn) {
        if (urn == null) {
            return;
        }
        if (urn.kind == 'M' && urn.parts.length == 1) {
            DoorsStore.Item module = store.getItem(urn.parts[0], DoorsStore.Kind.MODULE);
            if (module != null) {
                dxl.append("  <module url=\"").append(escape(base + "/dwa/rm/" + store.urnOf(module))).append("\">\n");
                appendAttribute(dxl, "Name", module.title);
                appendAttribute(dxl, "Description", module.description);
                dxl.append("  </module>\n");
            }
        } else if (urn.kind == 'B' && urn.parts.length == 2) {
            DoorsStore.Item module = store.getItem(urn.parts[0], DoorsStore.Kind.MODULE);
            DoorsStore.Baseline baseline = (module != null) ? DoorsStore.getBaseline(module, urn.parts[1]) : null;
            if (baseline != null) {
                appendBaseline(dxl, base, module, baseline);
            }
        } else if ((urn.kind == 'O' || urn.kind == 'V') && (urn.parts.length == 2 || urn.parts.length == 3)
                && urn.parts[0].matches("[0-9]+")) {
            DoorsStore.Item module = store.getItem(urn.parts[1], DoorsStore.Kind.MODULE);
            if (module == null) {
                return;
            }
            DoorsStore.Baseline baseline = (urn.parts.length == 3) ? DoorsStore.getBaseline(module, urn.parts[2]) : null;
            if (urn.parts.length == 3 && baseline == null) {
                return;
            }
            DoorsStore.ModuleObject object = DoorsStore.getObject((baseline != null) ? baseline.objects : module.objects,
                    Integer.parseInt(urn.parts[0]));
            if (object != null) {
                appendObject(dxl, base, store.urnOf(module, baseline, object), object);
            }
        }
    }

    private void appendBaseline(StringBuilder dxl, String base, DoorsStore.Item module, DoorsStore.Baseline baseline) {
        dxl.append("  <baseline url=\"").append(escape(base + "/dwa/rm/" + store.urnOf(module, baseline))).append("\">\n");
        appendAttribute(dxl, "Name", baseline.name);
        appendAttribute(dxl, "Description", baseline.description);
        dxl.append("  </baseline>\n");
    }

    private static void appendObject(StringBuilder dxl, String base, String urn, DoorsStore.ModuleObject object) {
        dxl.append("  <object url=\"").append(escape(base + "/dwa/rm/" + urn)).append("\">\n");
        for (Map.Entry<String, String> attribute : object.attributes.entrySet()) {
            appendAttribute(dxl, attribute.getKey(), attribute.getValue());
        }
        dxl.append("  </object>\n");
    }

    private static void appendAttribute(StringBuilder dxl, String name, String value) {
        dxl.append("    <attribute name=\"").append(escape(name)).append("\">").append(escape(value)).append("</attribute>\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "application/rdf+xml", xml);
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "text/plain", message);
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
