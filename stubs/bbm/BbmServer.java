/*
 * Stand-in for the BBM dashboard API that Qmm.BbmMetricsAPI asks which projects have their BBM
 * metrics dashboard installed (https://dashboard-host.example/prod/api/BbmPrj/GetProjectIdsWithDashboards).
 *
 * Store: a plain text file named on the command line, one project id per line; blank lines and
 * lines starting with # are skipped. The file is read at each request, so edits show at once.
 *
 * Request: GET /prod/api/BbmPrj/GetProjectIdsWithDashboards with header Api-Auth-Token.
 * Answer: 200, one line, a JSON array of the project ids in the order of the file,
 *   for example ["RQONE00100001","RQONE00100003"].
 * A missing or wrong Api-Auth-Token (the token is given on the command line) gets 401,
 * another path 404, another method 405; each with a one-line text saying why.
 *
 * Run: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=bbm.BbmServer
 *      -Dexec.args="<port> <projects file> <token>"
 */
package bbm;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class BbmServer {

    static final String PATH = "/prod/api/BbmPrj/GetProjectIdsWithDashboards";

    private final HttpServer server;
    private final Path projectsFile;
    private final String token;

    /**
     * @param port the port to listen on, 0 for a free one
     * @param projectsFile the file with the ids of the projects that have a dashboard
     * @param token the value the Api-Auth-Token header must have
     */
    public BbmServer(int port, Path projectsFile, String token) throws IOException {
        this.projectsFile = projectsFile;
        this.token = token;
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

    private void handle(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            answer(exchange, 404, "text/plain", "No such API: " + exchange.getRequestURI().getPath());
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "text/plain", "Only GET is served");
        } else if (!token.equals(exchange.getRequestHeaders().getFirst("Api-Auth-Token"))) {
            answer(exchange, 401, "text/plain", "Missing or wrong Api-Auth-Token");
        } else {
            answer(exchange, 200, "application/json", new Gson().toJson(readProjectIds()));
        }
    }

    private List<String> readProjectIds() throws IOException {
        final List<String> ids = new ArrayList<>();
        for (String line : Files.readAllLines(projectsFile, StandardCharsets.UTF_8)) {
            final String id = line.trim();
            if (!id.isEmpty() && !id.startsWith("#")) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static void answer(HttpExchange exchange, int code, String type, String text) throws IOException {
        final byte[] body = (text + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: BbmServer <port> <projects file> <token>");
            System.exit(2);
        }
        final BbmServer bbmServer = new BbmServer(Integer.parseInt(args[0]), Paths.get(args[1]), args[2]);
        bbmServer.start();
        System.out.println("BBM dashboard stand-in on http://localhost:" + bbmServer.getPort()
                + ", projects from " + args[1]);
    }
}
