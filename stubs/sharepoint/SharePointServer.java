/*
 * Stand-in for a SharePoint site with the ILM add-in (not the real servers). It serves the SharePoint REST API of a
 * site from a folder on disk (see SiteStore), the ILM API and the document ID service, for the project's two
 * SharePoint clients: backend.EcvSharePointClient (Atom XML answers) and the package SharePoint (JSON answers).
 *
 * Start: sharepoint.SharePointServer <port> <site folder> [<user>:<password> ...] (default user "user", password
 * "password"); the clients then run with -Dsharepoint.url=http://localhost:<port> -Dilm.url=http://localhost:<port>.
 * The folder is served as every site /sites/<id>; its sub folders are the document libraries (e.g. Documents).
 *
 * Login: each request needs HTTP basic authentication of a known user; the user name may carry the NT domain
 * ("EMEA\name"). The clients hold NTLM credentials; as the stand-in offers only Basic, their HTTP client answers
 * with Basic. A missing or wrong login gets 401.
 *
 * Answers are JSON (odata=verbose: {"d":{...}} and {"d":{"results":[...]}}) when the Accept header names JSON,
 * else Atom XML (<entry>, <feed> of <entry>, with <id>, <link title=".." href="Web/.."/> and
 * <content><m:properties><d:Name>..</d:Name>..</m:properties></content>). Errors: the status and
 * {"error":{"code":..,"message":{"value":..}}} or <m:error><m:code/><m:message/></m:error>.
 *
 * SharePoint REST, below /sites/<id>/_api/ (names are not case sensitive; '<p>' is a server relative URL such as
 * '/sites/<id>/Documents/A' in OData quoting; POSTs other than contextinfo need the header X-RequestDigest with a
 * digest issued for the same site, else 403):
 * - POST contextinfo: a new form digest (GetContextWebInformation/FormDigestValue).
 * - GET web/title: the site title (the folder's name).
 * - GET web/GetFolderByServerRelativeUrl('<p>')[/Folders|/Files|/ListItemAllFields|/Properties|/ParentFolder]
 *   and GET web/GetFileByServerRelativeUrl('<p>')[/ListItemAllFields|/Properties|/ParentFolder]: the folder or file,
 *   its sub folders or files, its list item fields, its properties (vti_x005f_listname = {<library GUID>}).
 * - GET web/GetFileByServerRelativeUrl('<p>')/$value, GET web/GetFolderByServerRelativeUrl('<p>')/Files('<name>')
 *   [/$value]: the file's content / the file.
 * - POST web/GetFolderByServerRelativeUrl('<p>')/Files/add(url='<name>',overwrite=true): the body becomes the file.
 * - POST web/GetFileByServerRelativeUrl('<p>')/CheckOut() and .../CheckIn(comment='..',checkintype=0).
 * - GET web/lists/GetByTitle('<library>')/items(<id>): list item; POST with X-HTTP-Method: MERGE and a JSON body
 *   {"__metadata":{"type":"SP.Data.<library>Item"},"<field>":"<value>",..} sets fields (204).
 * Other paths below /sites/<id>/: GET gives the file's content, or a small HTML page for the site, a folder or a
 * library view (<library>/Forms/AllItems.aspx[?RootFolder=<p>]).
 *
 * ILM API, below /ILM/ILMV3/api/ (spHostUrl is the site URL, e.g. http://localhost:<port>/sites/<id>):
 * - POST Revision[/]?spHostUrl=..&conceptualVersionItemId=<id>&isMajorVersion=true|false&revisionSetUrl=[<set URL>]
 *   &revisionStatus=<status>, body ["<revision set URL or empty>","<comment>"]: creates a revision (see SiteStore).
 * - GET IlmItemCheckout?SPHostUrl=..&ItemId=<id>&isPermissionCheckRequired=..: checks the file out.
 * - POST StartWorkONWorkflow/?spHostUrl=..&docType=RevisionItem&wfName=<name>&targetStatus=<status>&itemID=<id>,
 *   body ["<document ID>","<library GUID>","<comment>"]: starts the workflow on a revision.
 * Document IDs (OData__dlc_DocId) are "<site id>-<item id>"; GET /DMS/GetDocumentService/Document.svc/
 * GetDocumentURL?documentID=<document ID> redirects to the document.
 */
package sharepoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sharepoint.SiteStore.StoreException;

/**
 * Serves a site folder from SiteStore over the JDK HttpServer, with handle as the single entry
 * point: it reads the body, checks Basic credentials, then routes by path to the ILM functions,
 * the document ID redirect, the REST calls below _api/ or plain content. A failure thrown as
 * StoreException keeps its status, while argument, JSON and cast errors become 400 and other IO or
 * runtime errors 500, all answered by sendError. Form digests from contextinfo are kept in
 * digestSites and must match the site id on later POSTs. Results are built as Entity or Complex
 * values and written by sendEntity, sendFeed or sendProperty, as verbose JSON when Accept names
 * JSON and as Atom XML otherwise.
 */
public class SharePointServer {

    private static final String ILM_PREFIX = "/ILM/ILMV3/api/";
    private static final String DMS_PATH = "/DMS/GetDocumentService/Document.svc/GetDocumentURL";
    private static final String NS_D = "http://schemas.microsoft.com/ado/2007/08/dataservices";
    private static final String NS_M = NS_D + "/metadata";
    private static final String NAMESPACES = " xmlns=\"http://www.w3.org/2005/Atom\" xmlns:d=\"" + NS_D
            + "\" xmlns:m=\"" + NS_M + "\"";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SITE_PATTERN = Pattern.compile("^/sites/([^/]+)(.*)$");

    private final SiteStore store;
    private final Map<String, String> users;
    private final Map<String, String> digestSites = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    /** A complex value such as SP.FieldUrlValue. */
    private static final class Complex {
        final String type;
        final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

        Complex(String type) {
            this.type = type;
        }
    }

    /** An OData entity: type, address below _api/, navigation links, properties. */
    private static final class Entity {
        final String type;
        final String path;
        final List<String> links;
        final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();

        Entity(String type, String path, List<String> links) {
            this.type = type;
            this.path = path;
            this.links = links;
        }
    }

    /** One request. */
    private static final class Request {
        HttpExchange exchange;
        String method;
        byte[] body;
        boolean json;
        String user;
        String host;
        String siteId;

        String apiBase() {
            return host + "/sites/" + siteId + "/_api/";
        }

        String siteUrl() {
            return host + "/sites/" + siteId;
        }
    }

    public SharePointServer(int port, SiteStore store, Map<String, String> users) throws IOException {
        this.store = store;
        this.users = users;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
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

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("Usage: sharepoint.SharePointServer <port> <site folder> [<user>:<password> ...]");
            System.exit(2);
        }
        Map<String, String> users = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            if (colon <= 0) {
                System.err.println("Login expected as <user>:<password>: " + args[i]);
                System.exit(2);
            }
            users.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        if (users.isEmpty()) {
            users.put("user", "password");
        }
        SharePointServer server = new SharePointServer(Integer.parseInt(args[0]),
                new SiteStore(Paths.get(args[1])), users);
        server.start();
        System.out.println("SharePoint stand-in on http://localhost:" + server.getPort() + " serving " + args[1]
                + " as /sites/<id>; users " + users.keySet());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.exchange = exchange;
        r.method = exchange.getRequestMethod();
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        r.json = accept != null && accept.toLowerCase(Locale.ROOT).contains("json");
        String host = exchange.getRequestHeaders().getFirst("Host");
        r.host = "http://" + (host != null ? host : "localhost:" + getPort());
        try {
            r.body = exchange.getRequestBody().readAllBytes();
            r.user = authenticate(exchange);
            if (r.user == null) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"SharePoint\"");
                throw new StoreException(401, "Access denied. Check the user name and password.");
            }
            String path = exchange.getRequestURI().getPath();
            Matcher site = SITE_PATTERN.matcher(path);
            if (path.startsWith(ILM_PREFIX)) {
                handleIlm(r, path.substring(ILM_PREFIX.length()).replaceAll("/$", "").toLowerCase(Locale.ROOT));
            } else if (path.equals(DMS_PATH)) {
                handleDocumentService(r);
            } else if (site.matches()) {
                // Any site id is accepted and served from the one store, so /sites/a and /sites/b
                // show the same files under the same title, whereas SharePoint answers a site that
                // does not exist with 404.
                r.siteId = site.group(1);
                String rest = site.group(2);
                if (rest.toLowerCase(Locale.ROOT).startsWith("/_api/")) {
                    handleApi(r, rest.substring("/_api/".length()));
                } else {
                    handleContent(r, rest);
                }
            } else {
                throw new StoreException(404, "Not found: " + path);
            }
        } catch (StoreException e) {
            sendError(r, e.status, e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException | ClassCastException e) {
            sendError(r, 400, "Bad request: " + e.getMessage());
        } catch (IOException | RuntimeException e) {
            sendError(r, 500, e.toString());
        }
    }

    private String authenticate(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String login;
        try {
            login = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = login.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String user = login.substring(0, colon);
        // Only the part after the last backslash is compared, so the NT domain is ignored and any
        // domain passes; SharePoint checks the domain as part of the account and negotiates NTLM
        // or Kerberos rather than taking Basic.
        user = user.substring(user.lastIndexOf('\\') + 1);
        return login.substring(colon + 1).equals(users.get(user)) ? user : null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // SharePoint REST

    private void handleApi(Request r, String api) throws IOException {
        String lower = api.toLowerCase(Locale.ROOT);
        if (lower.equals("contextinfo")) {
            requireMethod(r, "POST");
            String digest = "0x" + HexFormat.of().withUpperCase().formatHex(randomBytes()) + ","
                    + Instant.now().truncatedTo(ChronoUnit.SECONDS);
            // A digest stays valid here for as long as the server runs, although 1800 seconds are
            // announced as FormDigestTimeoutSeconds; SharePoint rejects a POST whose digest has
            // passed that timeout.
            digestSites.put(digest, r.siteId);
            Complex info = new Complex("SP.ContextWebInformation");
            info.properties.put("FormDigestTimeoutSeconds", 1800);
            info.properties.put("FormDigestValue", digest);
            info.properties.put("LibraryVersion", "16.0.0.0");
            info.properties.put("SiteFullUrl", r.siteUrl());
            info.properties.put("WebFullUrl", r.siteUrl());
            sendProperty(r, 200, "GetContextWebInformation", info);
            return;
        }
        if (r.method.equals("POST")) {
            String digest = r.exchange.getRequestHeaders().getFirst("X-RequestDigest");
            if (digest == null || !r.siteId.equals(digestSites.get(digest))) {
                throw new StoreException(403, "The security validation for this page is invalid and might be "
                        + "corrupted. Please use your web browser's Back button to try your operation again.");
            }
        }
        if (lower.equals("web/title")) {
            requireMethod(r, "GET");
            sendProperty(r, 200, "Title", store.getTitle());
        } else if (lower.startsWith("web/getfolderbyserverrelativeurl(")) {
            String[] call = quotedArgument(api, "web/GetFolderByServerRelativeUrl".length());
            handleFolder(r, relOfServerUrl(r, call[0]), call[1]);
        } else if (lower.startsWith("web/getfilebyserverrelativeurl(")) {
            String[] call = quotedArgument(api, "web/GetFileByServerRelativeUrl".length());
            handleFile(r, relOfServerUrl(r, call[0]), call[1]);
        } else if (lower.startsWith("web/lists/getbytitle(")) {
            String[] call = quotedArgument(api, "web/lists/GetByTitle".length());
            handleListItem(r, call[0], call[1]);
        } else {
            throw new StoreException(404, "Cannot find resource for the request " + api + ".");
        }
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return bytes;
    }

    private void handleFolder(Request r, String rel, String tail) throws IOException {
        String lower = tail.toLowerCase(Locale.ROOT);
        store.requireFolder(rel);
        if (lower.startsWith("/files/add(")) {
            requireMethod(r, "POST");
            Map<String, String> args = arguments(tail.substring("/files/add".length()));
            String url = args.get("url");
            if (url == null) {
                throw new StoreException(400, "Parameter url is missing.");
            }
            String fileRel = store.upload(rel, url, r.body, Boolean.parseBoolean(args.get("overwrite")), r.user);
            sendEntity(r, fileEntity(r, fileRel));
            return;
        }
        requireMethod(r, "GET");
        if (lower.startsWith("/files(")) {
            String[] call = quotedArgument(tail, "/files".length());
            String fileRel = (rel.isEmpty() ? "" : rel + "/") + call[0];
            store.requireFile(fileRel);
            if (call[1].equalsIgnoreCase("/$value")) {
                sendContent(r, fileRel);
            } else if (call[1].isEmpty()) {
                sendEntity(r, fileEntity(r, fileRel));
            } else {
                throw new StoreException(404, "Cannot find resource " + call[1] + ".");
            }
            return;
        }
        switch (lower) {
            case "":
                sendEntity(r, folderEntity(r, rel));
                break;
            case "/folders":
                sendFeed(r, folderPath(r, rel) + "/Folders", entities(r, store.children(rel, true), true));
                break;
            case "/files":
                sendFeed(r, folderPath(r, rel) + "/Files", entities(r, store.children(rel, false), false));
                break;
            default:
                handleCommon(r, rel, lower);
        }
    }

    private void handleFile(Request r, String rel, String tail) throws IOException {
        String lower = tail.toLowerCase(Locale.ROOT);
        store.requireFile(rel);
        if (lower.equals("/checkout()")) {
            requireMethod(r, "POST");
            store.checkOut(rel, r.user);
            sendProperty(r, 200, "CheckOut", null);
        } else if (lower.startsWith("/checkin(")) {
            requireMethod(r, "POST");
            // The comment and checkintype arguments are only parsed for syntax and then dropped,
            // so every check-in is treated alike; SharePoint stores the comment with the version
            // and uses checkintype to choose between a minor, a major or an overwrite check-in.
            arguments(tail.substring("/checkin".length()));
            store.checkIn(rel, r.user);
            sendProperty(r, 200, "CheckIn", null);
        } else if (lower.equals("/$value")) {
            requireMethod(r, "GET");
            sendContent(r, rel);
        } else if (lower.isEmpty()) {
            requireMethod(r, "GET");
            sendEntity(r, fileEntity(r, rel));
        } else {
            requireMethod(r, "GET");
            handleCommon(r, rel, lower);
        }
    }

    /** The navigation properties folders and files share. */
    private void handleCommon(Request r, String rel, String lowerTail) throws IOException {
        switch (lowerTail) {
            case "/listitemallfields":
                sendEntity(r, itemEntity(r, rel));
                break;
            case "/properties":
                Entity properties = new Entity("SP.PropertyValues", entityPath(r, rel) + "/Properties", List.of());
                properties.properties.put("vti_x005f_listname", "{" + SiteStore.listGuid(rel) + "}");
                sendEntity(r, properties);
                break;
            case "/parentfolder":
                sendEntity(r, folderEntity(r, SiteStore.parent(rel)));
                break;
            default:
                throw new StoreException(404, "Cannot find resource " + lowerTail + ".");
        }
    }

    private void handleListItem(Request r, String library, String tail) throws IOException {
        if (library.contains("/")) {
            throw new StoreException(404, "List '" + library + "' does not exist.");
        }
        store.path(library);
        if (!store.isFolder(library)) {
            throw new StoreException(404, "List '" + library + "' does not exist at site " + r.siteUrl() + ".");
        }
        Matcher items = Pattern.compile("(?i)^/items\\((\\d+)\\)$").matcher(tail);
        if (!items.matches()) {
            throw new StoreException(404, "Cannot find resource " + tail + ".");
        }
        int id = Integer.parseInt(items.group(1));
        String rel = store.relOf(id);
        if (!rel.split("/")[0].equals(library)) {
            throw new StoreException(404, "Item does not exist in list " + library + ". (ID " + id + ")");
        }
        if (r.method.equals("GET")) {
            sendEntity(r, itemEntity(r, rel));
            return;
        }
        requireMethod(r, "POST");
        String httpMethod = r.exchange.getRequestHeaders().getFirst("X-HTTP-Method");
        if (!"MERGE".equalsIgnoreCase(httpMethod)) {
            throw new StoreException(405, "Items are changed with X-HTTP-Method: MERGE.");
        }
        JsonObject body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getKey().equals("__metadata")) {
                String type = field.getValue().getAsJsonObject().get("type").getAsString();
                if (!type.equals(itemType(rel))) {
                    throw new StoreException(400, "The type " + type + " does not match the list (" + itemType(rel)
                            + ").");
                }
            } else {
                fields.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
            }
        }
        store.merge(id, fields);
        send(r, 204, null, new byte[0]);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // ILM API and document ID service

    private void handleIlm(Request r, String function) throws IOException {
        Map<String, String> query = query(r);
        r.siteId = siteIdOf(query.get("sphosturl"));
        JsonObject answer = new JsonObject();
        switch (function) {
            case "revision": {
                requireMethod(r, "POST");
                JsonArray body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray();
                String setUrl = query.getOrDefault("revisionseturl", "");
                String status = query.get("revisionstatus");
                if (status == null || status.isEmpty()) {
                    throw new StoreException(400, "Parameter revisionStatus is missing.");
                }
                String setRel = setUrl.isEmpty() ? null : relOfServerUrl(r, pathOf(setUrl));
                String revisionRel = store.createRevision(intParameter(query, "conceptualversionitemid"), setRel,
                        !"false".equalsIgnoreCase(query.get("ismajorversion")), status,
                        body.size() > 1 ? body.get(1).getAsString() : "", r.user);
                SiteStore.Item revision = store.item(revisionRel);
                answer.addProperty("RevisionItemId", revision.id);
                answer.addProperty("RevisionUrl", r.host + encodePath(serverUrl(r, revisionRel)));
                answer.addProperty("RevisionSetUrl", r.host + encodePath(serverUrl(r, SiteStore.parent(revisionRel))));
                answer.addProperty("Version", revision.fields.get("Version"));
                break;
            }
            case "ilmitemcheckout": {
                requireMethod(r, "GET");
                String rel = store.relOf(intParameter(query, "itemid"));
                store.checkOut(rel, r.user);
                answer.addProperty("CheckedOutBy", r.user);
                answer.addProperty("Url", r.host + encodePath(serverUrl(r, rel)));
                break;
            }
            case "startworkonworkflow": {
                requireMethod(r, "POST");
                int id = intParameter(query, "itemid");
                String workflow = query.get("wfname");
                String targetStatus = query.get("targetstatus");
                if (!"RevisionItem".equals(query.get("doctype")) || workflow == null || workflow.isEmpty()
                        || targetStatus == null || targetStatus.isEmpty()) {
                    throw new StoreException(400, "Parameters docType=RevisionItem, wfName and targetStatus needed.");
                }
                JsonArray body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray();
                String rel = store.relOf(id);
                if (body.size() != 3 || !body.get(0).getAsString().equals(r.siteId + "-" + id)
                        || !body.get(1).getAsString().equalsIgnoreCase(SiteStore.listGuid(rel))) {
                    throw new StoreException(400, "Body [document ID, list GUID, comment] does not match item " + id
                            + ".");
                }
                store.startWorkflow(id, workflow, targetStatus, body.get(2).getAsString(), r.user);
                answer.addProperty("WorkflowName", workflow);
                answer.addProperty("WorkflowStatus", "InProgress");
                break;
            }
            default:
                throw new StoreException(404, "No ILM function " + function + ".");
        }
        send(r, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleDocumentService(Request r) throws IOException {
        requireMethod(r, "GET");
        String documentId = query(r).getOrDefault("documentid", "");
        int dash = documentId.lastIndexOf('-');
        if (dash <= 0) {
            throw new StoreException(404, "No document with the ID " + documentId + ".");
        }
        r.siteId = documentId.substring(0, dash);
        String rel = store.relOf(Integer.parseInt(documentId.substring(dash + 1)));
        r.exchange.getResponseHeaders().add("Location", r.host + encodePath("/sites/" + r.siteId + "/" + rel));
        send(r, 302, null, new byte[0]);
    }

    private static String siteIdOf(String siteUrl) {
        if (siteUrl == null) {
            throw new StoreException(400, "Parameter spHostUrl is missing.");
        }
        Matcher site = SITE_PATTERN.matcher(pathOf(siteUrl));
        if (!site.matches() || !(site.group(2).isEmpty() || site.group(2).equals("/"))) {
            throw new StoreException(400, "spHostUrl is not a site URL: " + siteUrl);
        }
        return site.group(1);
    }

    /** @return the path of an absolute URL given as decoded query parameter (it may hold spaces) */
    private static String pathOf(String url) {
        return url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/]*", "");
    }

    private static int intParameter(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || !value.matches("\\d+")) {
            throw new StoreException(400, "Parameter " + name + " must be an item ID.");
        }
        return Integer.parseInt(value);
    }

    /** @return the query parameters with lower case names */
    private static Map<String, String> query(Request r) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = r.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Pages

    private void handleContent(Request r, String rest) throws IOException {
        requireMethod(r, "GET");
        String rel = rest.replaceAll("^/+|/+$", "");
        if (store.isFile(rel)) {
            sendContent(r, rel);
            return;
        }
        String folder = rel;
        if (rel.endsWith("/Forms/AllItems.aspx")) {
            folder = rel.substring(0, rel.length() - "/Forms/AllItems.aspx".length());
            if (folder.contains("/")) {
                throw new StoreException(404, "Not found: " + rest);
            }
            String rootFolder = query(r).get("rootfolder");
            if (rootFolder != null && !rootFolder.isEmpty()) {
                folder = relOfServerUrl(r, rootFolder);
            }
        }
        store.requireFolder(folder);
        // A bare list of links stands in for SharePoint's site and library pages, which carry the
        // full page markup.
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>")
                .append(escape(folder.isEmpty() ? store.getTitle() : folder)).append("</title></head><body><ul>\n");
        for (boolean folders : new boolean[]{true, false}) {
            for (String child : store.children(folder, folders)) {
                page.append("<li><a href=\"").append(escape(encodePath("/sites/" + r.siteId + "/" + child)))
                        .append("\">").append(escape(SiteStore.name(child))).append(folders ? "/" : "")
                        .append("</a></li>\n");
            }
        }
        page.append("</ul></body></html>\n");
        send(r, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Entities

    private Entity folderEntity(Request r, String rel) throws IOException {
        Entity folder = new Entity("SP.Folder", folderPath(r, rel),
                List.of("Files", "Folders", "ListItemAllFields", "ParentFolder", "Properties"));
        folder.properties.put("Exists", true);
        folder.properties.put("ItemCount", store.children(rel, true).size() + store.children(rel, false).size());
        folder.properties.put("Name", SiteStore.name(rel));
        folder.properties.put("ServerRelativeUrl", serverUrl(r, rel));
        folder.properties.put("TimeLastModified", modified(rel));
        return folder;
    }

    private Entity fileEntity(Request r, String rel) throws IOException {
        Entity file = new Entity("SP.File", filePath(r, rel), List.of("ListItemAllFields", "ParentFolder",
                "Properties"));
        file.properties.put("CheckOutType", store.item(rel).fields.containsKey("CheckoutUser") ? 0 : 2);
        file.properties.put("Exists", true);
        file.properties.put("Length", Files.size(store.path(rel)));
        file.properties.put("Name", SiteStore.name(rel));
        file.properties.put("ServerRelativeUrl", serverUrl(r, rel));
        file.properties.put("TimeLastModified", modified(rel));
        return file;
    }

    private Entity itemEntity(Request r, String rel) throws IOException {
        SiteStore.Item item = store.item(rel);
        boolean folder = store.isFolder(rel);
        Entity entity = new Entity(itemType(rel), "Web/Lists(guid'" + SiteStore.listGuid(rel).toLowerCase(Locale.ROOT)
                + "')/Items(" + item.id + ")", List.of(folder ? "Folder" : "File"));
        entity.properties.put("FileSystemObjectType", folder ? 1 : 0);
        entity.properties.put("Id", item.id);
        entity.properties.put("ID", item.id);
        entity.properties.put("FileLeafRef", SiteStore.name(rel));
        entity.properties.put("FileRef", serverUrl(r, rel));
        entity.properties.put("ILMItemType", item.fields.get("ILMItemType"));
        entity.properties.put("OData__dlc_DocId", r.siteId + "-" + item.id);
        String set = item.fields.get("Revisions");
        Complex revisions = null;
        if (set != null) {
            revisions = new Complex("SP.FieldUrlValue");
            revisions.properties.put("Description", SiteStore.name(set));
            revisions.properties.put("Url", r.host + encodePath(serverUrl(r, set)));
        }
        entity.properties.put("Revisions", revisions);
        entity.properties.put("CheckoutUser", item.fields.get("CheckoutUser"));
        for (Map.Entry<String, String> field : item.fields.entrySet()) {
            entity.properties.putIfAbsent(field.getKey(), field.getValue());
        }
        return entity;
    }

    private List<Entity> entities(Request r, List<String> rels, boolean folders) throws IOException {
        List<Entity> result = new ArrayList<>();
        for (String rel : rels) {
            result.add(folders ? folderEntity(r, rel) : fileEntity(r, rel));
        }
        return result;
    }

    private static String itemType(String rel) {
        return "SP.Data." + rel.split("/")[0].replace(" ", "_x0020_") + "Item";
    }

    private String entityPath(Request r, String rel) {
        return store.isFolder(rel) ? folderPath(r, rel) : filePath(r, rel);
    }

    private static String folderPath(Request r, String rel) {
        return "Web/GetFolderByServerRelativeUrl('" + serverUrl(r, rel).replace("'", "''") + "')";
    }

    private static String filePath(Request r, String rel) {
        return "Web/GetFileByServerRelativeUrl('" + serverUrl(r, rel).replace("'", "''") + "')";
    }

    private static String serverUrl(Request r, String rel) {
        return "/sites/" + r.siteId + (rel.isEmpty() ? "" : "/" + rel);
    }

    /** @return the store path of a server relative URL of the request's site */
    private String relOfServerUrl(Request r, String serverUrl) {
        String url = serverUrl.replaceAll("/+$", "");
        String site = "/sites/" + r.siteId;
        if (url.equals(site)) {
            return "";
        }
        if (!url.startsWith(site + "/")) {
            throw new StoreException(404, "File Not Found. (" + serverUrl + " is not in site " + site + ")");
        }
        String rel = url.substring(site.length() + 1);
        store.path(rel);
        return rel;
    }

    private String modified(String rel) throws IOException {
        return Files.getLastModifiedTime(store.path(rel)).toInstant().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Parsing of OData calls

    /**
     * Reads the argument of a call like <code>name('quoted ''value''')rest</code>.
     *
     * @param text the text
     * @param open index of the "(" in it
     * @return the value and the rest after the ")"
     */
    private static String[] quotedArgument(String text, int open) {
        if (!text.startsWith("('", open)) {
            throw new StoreException(400, "Quoted argument expected: " + text);
        }
        StringBuilder value = new StringBuilder();
        int i = open + 2;
        while (true) {
            if (i >= text.length()) {
                throw new StoreException(400, "Quoted argument not closed: " + text);
            }
            char c = text.charAt(i);
            if (c == '\'') {
                if (text.startsWith("''", i)) {
                    value.append('\'');
                    i += 2;
                    continue;
                }
                break;
            }
            value.append(c);
            i++;
        }
        if (!text.startsWith(")", i + 1)) {
            throw new StoreException(400, "')' expected: " + text);
        }
        return new String[]{value.toString(), text.substring(i + 2)};
    }

    /** Reads arguments like <code>(url='a.txt',overwrite=true)</code>; names in lower case. */
    private static Map<String, String> arguments(String text) {
        if (!text.startsWith("(") || !text.endsWith(")")) {
            throw new StoreException(400, "Arguments expected: " + text);
        }
        Map<String, String> args = new LinkedHashMap<>();
        int end = text.length() - 1;
        int i = 1;
        while (i < end) {
            int eq = text.indexOf('=', i);
            if (eq < 0 || eq >= end) {
                throw new StoreException(400, "Argument expected: " + text);
            }
            String name = text.substring(i, eq).trim().toLowerCase(Locale.ROOT);
            StringBuilder value = new StringBuilder();
            i = eq + 1;
            if (text.charAt(i) == '\'') {
                for (i++; !text.startsWith("'", i) || text.startsWith("''", i); i++) {
                    if (i >= end) {
                        throw new StoreException(400, "Quoted argument not closed: " + text);
                    }
                    value.append(text.charAt(i));
                    if (text.startsWith("''", i)) {
                        i++;
                    }
                }
                i++;
            } else {
                for (; i < end && text.charAt(i) != ','; i++) {
                    value.append(text.charAt(i));
                }
            }
            args.put(name, value.toString().trim());
            if (i < end && text.charAt(i++) != ',') {
                throw new StoreException(400, "',' expected: " + text);
            }
        }
        return args;
    }

    private static void requireMethod(Request r, String method) {
        if (!r.method.equals(method)) {
            throw new StoreException(405, r.method + " is not allowed here; use " + method + ".");
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Answers

    private void sendEntity(Request r, Entity entity) throws IOException {
        if (r.json) {
            JsonObject d = new JsonObject();
            d.add("d", json(r, entity));
            sendJson(r, 200, d);
        } else {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            appendEntry(xml, r, entity, " xml:base=\"" + escape(r.apiBase()) + "\"" + NAMESPACES);
            sendXml(r, 200, xml);
        }
    }

    private void sendFeed(Request r, String path, List<Entity> entities) throws IOException {
        if (r.json) {
            JsonArray results = new JsonArray();
            entities.forEach(entity -> results.add(json(r, entity)));
            JsonObject d = new JsonObject();
            d.add("results", results);
            JsonObject root = new JsonObject();
            root.add("d", d);
            sendJson(r, 200, root);
        } else {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><feed xml:base=\"")
                    .append(escape(r.apiBase())).append("\"").append(NAMESPACES).append("><id>")
                    .append(escape(r.apiBase() + path)).append("</id><title type=\"text\" /><updated>")
                    .append(Instant.now().truncatedTo(ChronoUnit.SECONDS)).append("</updated>");
            for (Entity entity : entities) {
                appendEntry(xml, r, entity, "");
            }
            xml.append("</feed>");
            sendXml(r, 200, xml);
        }
    }

    private void sendProperty(Request r, int status, String name, Object value) throws IOException {
        if (r.json) {
            JsonObject d = new JsonObject();
            d.add(name, json(value));
            JsonObject root = new JsonObject();
            root.add("d", d);
            sendJson(r, status, root);
        } else {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            appendProperty(xml, name, value, " xmlns:d=\"" + NS_D + "\" xmlns:m=\"" + NS_M + "\"");
            sendXml(r, status, xml);
        }
    }

    private static void appendEntry(StringBuilder xml, Request r, Entity entity, String rootAttributes) {
        xml.append("<entry").append(rootAttributes).append("><id>").append(escape(r.apiBase() + entity.path))
                .append("</id><category term=\"").append(entity.type)
                .append("\" scheme=\"http://schemas.microsoft.com/ado/2007/08/dataservices/scheme\" />")
                .append("<link rel=\"edit\" href=\"").append(escape(entity.path)).append("\" />");
        for (String link : entity.links) {
            xml.append("<link rel=\"http://schemas.microsoft.com/ado/2007/08/dataservices/related/").append(link)
                    .append("\" type=\"application/atom+xml;type=entry\" title=\"").append(link).append("\" href=\"")
                    .append(escape(entity.path + "/" + link)).append("\" />");
        }
        xml.append("<title /><updated>").append(Instant.now().truncatedTo(ChronoUnit.SECONDS))
                .append("</updated><author><name /></author><content type=\"application/xml\"><m:properties>");
        entity.properties.forEach((name, value) -> appendProperty(xml, name, value, ""));
        xml.append("</m:properties></content></entry>");
    }

    private static void appendProperty(StringBuilder xml, String name, Object value, String attributes) {
        xml.append("<d:").append(name).append(attributes);
        if (value == null) {
            xml.append(" m:null=\"true\" />");
        } else if (value instanceof Complex) {
            xml.append(" m:type=\"").append(((Complex) value).type).append("\">");
            ((Complex) value).properties.forEach((n, v) -> appendProperty(xml, n, v, ""));
            xml.append("</d:").append(name).append(">");
        } else {
            String type = value instanceof Integer ? "Edm.Int32" : value instanceof Long ? "Edm.Int64"
                    : value instanceof Boolean ? "Edm.Boolean" : null;
            if (type != null) {
                xml.append(" m:type=\"").append(type).append("\"");
            }
            xml.append(">").append(escape(value.toString())).append("</d:").append(name).append(">");
        }
    }

    private static JsonObject json(Request r, Entity entity) {
        JsonObject object = new JsonObject();
        JsonObject metadata = new JsonObject();
        metadata.addProperty("id", r.apiBase() + entity.path);
        metadata.addProperty("uri", r.apiBase() + entity.path);
        metadata.addProperty("type", entity.type);
        object.add("__metadata", metadata);
        for (String link : entity.links) {
            JsonObject deferred = new JsonObject();
            deferred.addProperty("uri", r.apiBase() + entity.path + "/" + link);
            JsonObject wrapper = new JsonObject();
            wrapper.add("__deferred", deferred);
            object.add(link, wrapper);
        }
        entity.properties.forEach((name, value) -> object.add(name, json(value)));
        return object;
    }

    private static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof Complex) {
            JsonObject object = new JsonObject();
            JsonObject metadata = new JsonObject();
            metadata.addProperty("type", ((Complex) value).type);
            object.add("__metadata", metadata);
            ((Complex) value).properties.forEach((name, v) -> object.add(name, json(v)));
            return object;
        } else if (value instanceof Integer) {
            return new JsonPrimitive((Integer) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    private void sendContent(Request r, String rel) throws IOException {
        send(r, 200, "application/octet-stream", Files.readAllBytes(store.path(rel)));
    }

    private void sendError(Request r, int status, String message) throws IOException {
        if (r.json) {
            JsonObject text = new JsonObject();
            text.addProperty("lang", "en-US");
            text.addProperty("value", message);
            JsonObject error = new JsonObject();
            // Every error carries this same code, whatever its status; SharePoint sends a code
            // that is specific to the error.
            error.addProperty("code", "-1, Microsoft.SharePoint.SPException");
            error.add("message", text);
            JsonObject root = new JsonObject();
            root.add("error", error);
            sendJson(r, status, root);
        } else {
            sendXml(r, status, new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><m:error xmlns:m=\"")
                    .append(NS_M).append("\"><m:code>-1, Microsoft.SharePoint.SPException</m:code>")
                    .append("<m:message xml:lang=\"en-US\">").append(escape(message)).append("</m:message></m:error>"));
        }
    }

    private void sendJson(Request r, int status, JsonObject answer) throws IOException {
        send(r, status, "application/json;odata=verbose;charset=utf-8",
                GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void sendXml(Request r, int status, StringBuilder xml) throws IOException {
        send(r, status, "application/atom+xml;charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Request r, int status, String contentType, byte[] body) throws IOException {
        HttpExchange exchange = r.exchange;
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        if (status != 401 || exchange.getRequestHeaders().containsKey("Authorization")) {
            System.out.println(r.method + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    private static String encodePath(String path) {
        try {
            return new URI(null, null, path, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
