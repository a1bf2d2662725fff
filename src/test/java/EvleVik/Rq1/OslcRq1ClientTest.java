/*
 * Runs the RQ1 OSLC client against an Rq1Server that is started in this JVM on a free port and
 * filled from the JSON in DATA. All tests share the server, and its address goes into the rq1.url
 * system property. Before each test, fresh login data is set for the one user in DATA, because the
 * wrong-password test ends with the login data cleared. Stored and free queries are checked for
 * the rows they give, and the error cases for the exceptions they throw.
 */
package EvleVik.Rq1;

import EvleVik.OslcQueryResultRecord;
import EvleVik.OslcSelection;

import MelleVex.Rq1RecordType;

import RestClient.Exceptions.AuthorizationException;
import RestClient.Exceptions.RestException;
import RestClient.GeneralServerDescription;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OslcRq1ClientTest {

    /**
     * Issue 10 links to two release maps, issue 11 links to none, and issue 12 is Closed. So query
     * 4711, which asks for LifeCycleState New, gives three rows: one for each mapped release of
     * issue 10 and one for issue 11. Gson's lenient parsing accepts the single quotes.
     */
    private static final String DATA = "{'users':[{'login_name':'abc1de','password':'pw'}],"
            + "'records':["
            + "{'id':'RQONE00000001','type':'User','fields':{'login_name':'abc1de','fullname':'Doe John (GRP)'}},"
            + "{'id':'RQONE00000010','type':'Issue','fields':{'Title':'ISW <A & B>','LifeCycleState':'New'},"
            + "  'links':{'Assignee':'RQONE00000001','hasMappedReleases':['RQONE00000020','RQONE00000021']}},"
            + "{'id':'RQONE00000011','type':'Issue','fields':{'Title':'ISW without release','LifeCycleState':'New'}},"
            + "{'id':'RQONE00000012','type':'Issue','fields':{'Title':'closed','LifeCycleState':'Closed'}},"
            + "{'id':'RQONE00000020','type':'Issuereleasemap','fields':{'isPilot':'Yes'},'links':{'hasMappedRelease':'RQONE00000030'}},"
            + "{'id':'RQONE00000021','type':'Issuereleasemap','fields':{'isPilot':'No'},'links':{'hasMappedRelease':'RQONE00000031'}},"
            + "{'id':'RQONE00000030','type':'Release','fields':{'Title':'BC_1'}},"
            + "{'id':'RQONE00000031','type':'Release','fields':{'Title':'BC_2'}}],"
            + "'queries':[{'id':'4711','type':'Issue','where':'LifeCycleState=\"New\"','select':['id','Title','Assignee.fullname',"
            + "'hasMappedReleases.Issuereleasemap.isPilot','hasMappedReleases.Issuereleasemap.hasMappedRelease.Title']}]}";

    private static Rq1Server server;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getPort.
        server = new Rq1Server(0, new Rq1Store(new Gson().fromJson(DATA, JsonObject.class)));
        server.start();
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        // Cleared so that later test classes don't pick up the address of the stopped server.
        System.clearProperty("rq1.url");
    }

    @BeforeEach
    void login() {
        EcvApplication.setLoginData(new EcvLoginData("abc1de", "pw".toCharArray(), GeneralServerDescription.APPROVAL));
    }

    @Test
    void storedQueryGivesOneRowPerMappedRelease() throws Exception {
        List<OslcQueryResultRecord> rows = OslcRq1Client.getOslcClient().executeStoredQuery("4711").getRecords();

        assertEquals(3, rows.size());
        // The values come in the order of the query's select list, and the title keeps its angle
        // brackets and ampersand as plain text.
        assertEquals(Arrays.asList("RQONE00000010", "ISW <A & B>", "Doe John (GRP)", "Yes", "BC_1"),
                List.copyOf(rows.get(0).getFieldList().values()));
        assertEquals("No", rows.get(1).getFieldList().get("hasMappedReleases.Issuereleasemap.isPilot"));
        assertEquals("BC_2", rows.get(1).getFieldList().get("hasMappedReleases.Issuereleasemap.hasMappedRelease.Title"));
        // Issue 11 has no mapped release but still gives a row, with empty text in the release
        // columns.
        assertEquals("", rows.get(2).getFieldList().get("hasMappedReleases.Issuereleasemap.hasMappedRelease.Title"));
        // The name follows from the APPROVAL server description in the login data.
        assertEquals("RQ1_APPROVAL", OslcRq1Client.getCurrentDatabaseName());
    }

    @Test
    void freeQuerySelectsByFieldValue() throws Exception {
        OslcSelection selection = new OslcSelection();
        selection.setRecordType(Rq1RecordType.ISSUE);
        selection.addValue("Title", "ISW without release");
        TreeSet<String> fields = new TreeSet<>(Arrays.asList("id", "LifeCycleState"));

        List<OslcQueryResultRecord> rows = OslcRq1Client.getOslcClient().executeFreeQuery(selection, fields).getRecords();

        assertEquals(1, rows.size());
        assertEquals("RQONE00000011", rows.get(0).getFieldList().get("id"));
    }

    @Test
    void wrongPasswordIsRefusedAndForgotten() {
        EcvApplication.setLoginData(new EcvLoginData("abc1de", "wrong".toCharArray(), GeneralServerDescription.APPROVAL));
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
        try {
            assertThrows(AuthorizationException.class, () -> OslcRq1Client.getOslcClient().login());
            assertNull(OslcRq1Client.getCurrentUserName());
            assertNull(EcvApplication.getLoginData());
        } finally {
            // Runs even when an assertion fails, so later tests don't run as a daemon process with
            // this application data.
            EcvApplication.setApplicationData("", "", "", EcvApplication.ApplicationType.UserInterface);
        }
    }

    @Test
    void unknownQueryIsReported() {
        // DATA holds no query 99, so the test expects the server's 404 status to show up in the
        // exception message.
        RestException ex = assertThrows(RestException.class, () -> OslcRq1Client.getOslcClient().executeStoredQuery("99"));
        assertTrue(ex.getMessage().contains("404"), ex.getMessage());
    }
}
