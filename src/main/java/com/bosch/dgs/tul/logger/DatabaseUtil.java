package com.bosch.dgs.tul.logger;

import com.bosch.dgs.tul.util.CustomDatabaseConnectionException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Class <code>DatabaseUtil</code> sends tool-usage records to the tool usage
 * log server, which stores them in its database.
 * <p>
 * The records go as one XML document by HTTP POST:
 *
 * <pre>
 * &lt;logs&gt;
 *   &lt;log&gt;
 *     &lt;USER/&gt; &lt;SYS_DATE/&gt; &lt;COMP_NAME/&gt; &lt;DOMAIN/&gt; &lt;MODULE/&gt; &lt;PROJECT_TYPE/&gt;
 *     &lt;VERSION/&gt; &lt;PERSPECTIVE/&gt; &lt;COMPONENT/&gt; &lt;MISC/&gt; &lt;JSON_DATA/&gt;
 *   &lt;/log&gt;
 * &lt;/logs&gt;
 * </pre>
 *
 * one element per column of the server's table (see {@link LoggerConstants}).
 * The server answers
 * {@code <response><status>true|false</status><message>...</message></response>}.
 */
public class DatabaseUtil {

    private static final Logger LOGGER = Logger.getLogger(DatabaseUtil.class);

    /** Scheme, host and port of the tool usage log server. */
    public static final String SERVER_BASE_URL = "http://usage-server.example:8081";

    /**
     * System property holding a base URL that replaces {@link #SERVER_BASE_URL},
     * for example {@code http://localhost:8081}.
     */
    public static final String SERVER_URL_PROPERTY = "tul.url";

    private static final int TIMEOUT_MS = 10000;

    /**
     * Status and message of the server's answer.
     *
     * @param <A> type of the status
     * @param <B> type of the message
     */
    public static class Pair<A, B> {
        private final A status;
        private final B message;

        public Pair(A status, B message) {
            this.status = status;
            this.message = message;
        }

        public A getStatus() {
            return status;
        }

        public B getMessage() {
            return message;
        }
    }

    /**
     * @return the base URL of the tool usage log server: the setting
     *         {@link #SERVER_URL_PROPERTY} if given, else {@link #SERVER_BASE_URL}
     */
    public static String getServerBaseUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, SERVER_BASE_URL);
    }

    /**
     * Tells whether this computer is in the company network, that is whether the
     * host of the tool usage log server is known here.
     *
     * @return true if the server's host name resolves
     */
    public static boolean inBoschNetwork() {
        final String serverUrl = getServerBaseUrl();
        try {
            InetAddress.getByName(new URL(serverUrl).getHost());
            return true;
        } catch (IOException e) {
            LOGGER.warn("Tool usage log server " + serverUrl + " not known here ("
                    + e.getMessage() + "), not in the company network");
            return false;
        }
    }

    /**
     * Writes the given records as the XML document the server reads.
     *
     * @param logDetails the records to send
     * @return the XML document
     */
    public String generateXmlForServer(LinkedList<LogDetails> logDetails) {
        final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<logs>\n");
        for (LogDetails log : logDetails) {
            xml.append("  <log>\n");
            appendElement(xml, "USER", log.getUserName());
            appendElement(xml, "SYS_DATE", log.getDateValue());
            appendElement(xml, "COMP_NAME", log.getComputerName());
            appendElement(xml, "DOMAIN", log.getDomainName());
            appendElement(xml, "MODULE", log.getModuleName());
            appendElement(xml, "PROJECT_TYPE", log.getProjectType());
            appendElement(xml, "VERSION", log.getProductVersion());
            appendElement(xml, "PERSPECTIVE", log.getPerspectiveName());
            appendElement(xml, "COMPONENT", log.getComponentName());
            appendElement(xml, "MISC", log.getMiscInfo());
            appendElement(xml, "JSON_DATA", log.getJsonData());
            xml.append("  </log>\n");
        }
        return xml.append("</logs>\n").toString();
    }

    private static void appendElement(StringBuilder xml, String name, String value) {
        xml.append("    <").append(name).append('>');
        if (value != null) {
            xml.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        xml.append("</").append(name).append(">\n");
    }

    /**
     * Opens a connection for posting XML to the given URL.
     *
     * @param url the server endpoint
     * @return the connection, not yet connected
     * @throws IOException if the URL is malformed or cannot be opened
     */
    public HttpURLConnection createHttpUrlConnection(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    /**
     * Posts the XML through the connection and reads the server's answer.
     *
     * @param xml the document from {@link #generateXmlForServer(LinkedList)}
     * @param connection the connection from {@link #createHttpUrlConnection(String)}
     * @return the status and message the server answered
     * @throws IOException if the server cannot be reached
     * @throws CustomDatabaseConnectionException if the answer is not one of the tool usage log server
     */
    public Pair<Boolean, String> sendLogsToServerThruConnection(String xml, HttpURLConnection connection)
            throws IOException, CustomDatabaseConnectionException {
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
            final int code = connection.getResponseCode();
            final InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = new byte[0];
            if (in != null) {
                try (in) {
                    body = in.readAllBytes();
                }
            }
            return readAnswer(code, body);
        } finally {
            connection.disconnect();
        }
    }

    private static Pair<Boolean, String> readAnswer(int code, byte[] body)
            throws CustomDatabaseConnectionException {
        try {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            final Element root = builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
            final NodeList status = root.getElementsByTagName("status");
            final NodeList message = root.getElementsByTagName("message");
            if ("response".equals(root.getTagName()) && status.getLength() == 1) {
                return new Pair<>(Boolean.valueOf(status.item(0).getTextContent().trim()),
                        message.getLength() > 0 ? message.item(0).getTextContent() : "");
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // not an answer of the tool usage log server, reported below
        }
        throw new CustomDatabaseConnectionException("Unexpected answer from the tool usage log server (HTTP "
                + code + "): " + new String(body, StandardCharsets.UTF_8));
    }
}
