/*
 * Loads the RQ1 store from rq1.json next to this class, serves it on a free port and publishes
 * that URL in rq1.url. The test logs in, lets Creator.process create the elements of elements.xml
 * and reads the created ids from the variables of the resulting ElementMap. Each element is then
 * looked up in the same store object through its <id>.RQ1_ID variable to check its fields and
 * links. Finally, the XML export is checked. The server and store are static, so the test reads
 * the records the server wrote.
 */
package TestFramework.Rq1ElementCreator;

import RestClient.GeneralServerDescription;

import TestFramework.TestFramework_2;

import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Creates the RQ1 elements of an XML description in the RQ1 stand-in.
 */
class CreatorTest {

    private static Rq1Server server;
    private static Rq1Store store;

    @BeforeAll
    static void startServer() throws Exception {
        // The store object is kept so the test can read the records the server writes into it.
        store = Rq1Store.load(Paths.get(CreatorTest.class.getResource("rq1.json").toURI()));
        server = new Rq1Server(0, store);
        server.start();
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        // Cleared so later test classes do not reach the stopped server.
        System.clearProperty("rq1.url");
    }

    @Test
    void createsLinkedElementsAndExportsTheirIds() throws Exception {
        TestFramework_2.login(GeneralServerDescription.PRODUCTIVE, EcvApplication.ApplicationType.DaemonProcess, "tester", "secret");
        assertNull(TestFramework_2.loadLoginUser());

        // elements.xml is resolved relative to CreatorTest, like the store file.
        ElementMap map = Creator.process(CreatorTest.class, "elements.xml");
        // Keys have the form <element id>.<NAME>, for example PVER.RQ1_ID, BC.VERSION or
        // ID002.TITLE.
        Map<String, String> variables = map.extractVariables();

        Rq1Store.Record pvar = record(variables, "PVAR");
        assertEquals("PVAR : Test variant", pvar.fields.get("Title"));
        assertEquals("[P] D1", pvar.fields.get("Derivatives"));
        assertEquals(List.of("RQONE00012010"), pvar.links.get("belongsToProject"));

        Rq1Store.Record pver = record(variables, "PVER");
        // The PVER title ends in a generated part, so only its prefix is checked.
        assertTrue(pver.fields.get("Title").startsWith("PVER : PVER_Test_"), pver.fields.get("Title"));
        assertEquals(List.of("RQONE00012010"), pver.links.get("belongsToProject"));

        Rq1Store.Record rrm = record(variables, "RRM");
        assertEquals("PST-BC", rrm.fields.get("Type"));
        // Links hold RQ1 ids: the RRM names the PVER as parent and the BC as child.
        assertEquals(List.of(pver.id), rrm.links.get("hasMappedParentRelease"));
        assertEquals(List.of(record(variables, "BC").id), rrm.links.get("hasMappedChildRelease"));
        assertEquals("1.0", variables.get("BC.VERSION"));

        Rq1Store.Record irm = record(variables, "IRM");
        assertEquals("PST-Issue SW", irm.fields.get("Type"));
        assertEquals(List.of(pver.id), irm.links.get("hasMappedRelease"));
        assertEquals(List.of(record(variables, "ISW").id), irm.links.get("hasMappedIssue"));
        assertEquals("Issue SW", record(variables, "ISW").fields.get("Type"));

        // The RRM and BC of the PVAR have no id: each gets its own generated one.
        assertEquals("BC : Gearbox / 2.0", variables.get("ID002.TITLE"));
        // ID001 is the unnamed RRM and ID002 its unnamed BC, as the export below shows, and the
        // RRM links to that BC.
        assertEquals(List.of(record(variables, "ID002").id), record(variables, "ID001").links.get("hasMappedChildRelease"));

        // The export refers to elements by their element ids, not by RQ1 ids.
        String export = map.export().getXmlString();
        assertTrue(export.contains("<RrmBc id=\"RRM\"><parent>PVER</parent><child>BC</child></RrmBc>"), export);
        assertTrue(export.contains("<IrmSw id=\"IRM\"><release>PVER</release><issue>ISW</issue></IrmSw>"), export);
        assertTrue(export.contains("<RrmBc id=\"ID001\"><parent>PVAR</parent><child>ID002</child></RrmBc>"), export);
    }

    /**
     * Maps an element id to its RQ1 id through the variables, then to the stored record.
     */
    private static Rq1Store.Record record(Map<String, String> variables, String id) {
        return store.getRecord(variables.get(id + ".RQ1_ID"));
    }
}
