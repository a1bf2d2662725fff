/*
 * Checks the usage logger's two outputs: turning LogDetails records into an XML document for the
 * server, and posting a record over HTTP to a local UsageServer whose URL is passed to
 * DatabaseUtil through a system property. The first test parses the generated XML back with the
 * JDK DOM parser and compares each child element of the first log with the setter that filled it.
 * The second drives CommandLineLogger from start to finish. It then posts an unreadable body
 * directly to see the server's refusal come back as a false status. The property is cleared and
 * the server stopped in finally, so later tests in the same JVM never read a URL that points at a
 * stopped server.
 */
package com.bosch.dgs.tul.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bosch.dgs.tul.logger.cli.CommandLineLogger;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import usage.UsageServer;

class DatabaseUtilTest {

    @Test
    void writesOneLogElementPerRecordWithEveryColumn() throws Exception {
        final LogDetails log = new LogDetails();
        log.setUserName("u1");
        log.setDateValue("2024/05/06 07:08:09");
        log.setComputerName("PC1");
        log.setDomainName("EMEA");
        log.setModuleName("Artifact Search");
        log.setProjectType("N.A");
        log.setProductVersion("1.0");
        log.setPerspectiveName("Command Line");
        log.setComponentName("Platform LWS");
        // The "<", "&" and angle brackets in the JSON show that text is escaped on the way into
        // XML; unescaped, the parse below would fail or return different text.
        log.setMiscInfo("a < b & c");
        log.setJsonData("{\"k\":\"<v>\"}");
        // The same object goes in twice, so the count of log elements follows the list size, not
        // the number of distinct records.
        final LinkedList<LogDetails> logs = new LinkedList<>(List.of(log, log));

        final String xml = new DatabaseUtil().generateXmlForServer(logs);

        final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        assertEquals("logs", root.getTagName());
        assertEquals(2, root.getElementsByTagName("log").getLength());
        final Map<String, String> fields = new LinkedHashMap<>();
        // Only Element children are collected, which skips whitespace text nodes between them; map
        // equality ignores order, so this checks names and values, not their sequence.
        for (Node n = root.getElementsByTagName("log").item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                fields.put(n.getNodeName(), n.getTextContent());
            }
        }
        final Map<String, String> expected = new LinkedHashMap<>();
        expected.put("USER", "u1");
        expected.put("SYS_DATE", "2024/05/06 07:08:09");
        expected.put("COMP_NAME", "PC1");
        expected.put("DOMAIN", "EMEA");
        expected.put("MODULE", "Artifact Search");
        expected.put("PROJECT_TYPE", "N.A");
        expected.put("VERSION", "1.0");
        expected.put("PERSPECTIVE", "Command Line");
        expected.put("COMPONENT", "Platform LWS");
        expected.put("MISC", "a < b & c");
        expected.put("JSON_DATA", "{\"k\":\"<v>\"}");
        assertEquals(expected, fields);
    }

    @Test
    void sendsToTheStandInAndReadsItsStatus(@TempDir Path dir) throws Exception {
        final Path store = dir.resolve("usage.txt");
        // Port 0 lets the server bind a free port, which getPort reports for the URL below.
        final UsageServer server = new UsageServer(0, store);
        server.start();
        System.setProperty(DatabaseUtil.SERVER_URL_PROPERTY, "http://localhost:" + server.getPort());
        try {
            assertTrue(DatabaseUtil.inBoschNetwork());
            assertTrue(new CommandLineLogger().logTULData("2.0", "Product Startup", "Start of product", "",
                    "{\"event\":\"started\"}"));
            final List<Map<String, String>> records = server.getRecords();
            assertEquals(1, records.size());
            // Each stored record holds the endpoint it arrived on next to the column values that
            // were sent.
            assertEquals("com.example.usage.migration.test", records.get(0).get("endpoint"));
            assertEquals("Product Startup", records.get(0).get("COMPONENT"));
            assertEquals("{\"event\":\"started\"}", records.get(0).get("JSON_DATA"));
            // The store file gains one line per accepted record.
            assertEquals(1, Files.readAllLines(store).size());

            final DatabaseUtil databaseUtil = new DatabaseUtil();
            // This bypasses the logger and posts a body that is not XML straight to the endpoint
            // under the base URL. The Pair carries status false and the server's message, and no
            // second record is stored.
            final DatabaseUtil.Pair<Boolean, String> refused = databaseUtil.sendLogsToServerThruConnection(
                    "not xml", databaseUtil.createHttpUrlConnection(
                            DatabaseUtil.getServerBaseUrl() + "/com.example.usage.migration/tul"));
            assertFalse(refused.getStatus());
            assertTrue(refused.getMessage().startsWith("Cannot read request"));
            assertEquals(1, server.getRecords().size());
        } finally {
            System.clearProperty(DatabaseUtil.SERVER_URL_PROPERTY);
            server.stop();
        }
    }
}
