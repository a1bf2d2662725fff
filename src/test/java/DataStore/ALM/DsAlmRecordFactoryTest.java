/*
 * Runs a record of the ALM layer through a full cycle against a local ALM server filled from DATA:
 * a read with a refused and then an accepted login, changes saved back with the entity tag, and a
 * query. Setting alm.url makes the client's getServerUrl build on that server's host. The login
 * data in EcvApplication is read again on each request, so switching it between calls takes effect
 * at once. Each check reads the stored state back through OslcAlmClient instead of trusting the
 * record's own view.
 */
package DataStore.ALM;

import DataModel.ALM.Records.DmAlmWorkitem_SupportTicket;

import EvleVik.ALM.OslcAlmClient;
import EvleVik.ALM.OslcAlmResponse;

import RestClient.Exceptions.AuthorizationException;
import RestClient.GeneralServerDescription;

import alm.AlmServer;
import alm.AlmStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.EcvApplication;
import util.EcvDate;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * ALM work items through the ALM client against the ALM stand-in.
 */
class DsAlmRecordFactoryTest {

    /**
     * Gson reads this single-quoted JSON: one user with a password, four work items with typed
     * properties (a number, a dateTime object, a list of resource paths) and one query whose where
     * clause selects by type and status.
     */
    private static final String DATA = "{'users':{'user':'secret'},'workitems':["
            + "{'id':101,'properties':{'dcterms:type':'Risk Action','dcterms:title':'Supplier late','oslc_cm:status':'New'}},"
            + "{'id':102,'properties':{'dcterms:type':'Risk Action','dcterms:title':'Bench missing','oslc_cm:status':'Done'}},"
            + "{'id':103,'properties':{'dcterms:type':'Support Ticket','dcterms:title':'Login fails',"
            + "  'dcterms:description':'Since Monday','oslc_cm:status':'New','rtc_cm:estimate':3,'rtc_cm:due':{'dateTime':'2026-12-01'},"
            + "  'rtc_cm:subscribers':[{'resource':'/jts/users/user'},{'resource':'/jts/users/other'}]}},"
            + "{'id':104,'properties':{'dcterms:type':'Risk Action','dcterms:title':'Budget','oslc_cm:status':'New'}}],"
            + "'queries':[{'id':'_Q1','where':{'dcterms:type':'Risk Action','oslc_cm:status':'New'}}]}";

    private static AlmServer server;
    private static String host;

    @BeforeAll
    static void startServer() throws Exception {
        // The port in use is read back from getPort rather than fixed. The URLs the test passes
        // already carry this host, so toRequestUrl leaves them unchanged.
        server = new AlmServer(0, new AlmStore(new Gson().fromJson(DATA, JsonObject.class)));
        server.start();
        host = "http://localhost:" + server.getPort();
        System.setProperty("alm.url", host);
    }

    @AfterAll
    static void stopServer() {
        // Login data and alm.url are process-wide, so they are reset here to keep them out of
        // other test classes.
        EcvApplication.setLoginData(null);
        System.clearProperty("alm.url");
        server.stop();
    }

    private static void login(String password) {
        EcvApplication.setLoginData(new EcvLoginData("user", password.toCharArray(), GeneralServerDescription.PRODUCTIVE));
    }

    @Test
    void workItemLoadedChangedAndSaved() throws Exception {
        String url = host + "/ccm/resource/itemName/com.ibm.team.workitem.WorkItem/103";
        // The wrong password must come back as status 401, which sendRequest turns into
        // AuthorizationException before any parsing.
        login("wrong");
        assertThrows(AuthorizationException.class, () -> OslcAlmClient.client.getResourceByUrl(url));
        login("secret");

        DsAlmRecord record = (DsAlmRecord) DsAlmRecordFactory.getRecordByUrl(url);
        DmAlmWorkitem_SupportTicket ticket = new DmAlmWorkitem_SupportTicket(record);
        assertEquals("103", ticket.getId());
        assertEquals("Login fails", ticket.getTitle());
        assertEquals("New", ticket.getStatus());
        assertEquals("Since Monday", ticket.DESCRIPTION.getValueAsText());
        assertEquals("3", record.getFieldByName("rtc_cm:estimate").getDataModelValue());
        // The store holds subscribers as paths, but the record must give them as full URLs on the
        // server's host, in stored order.
        assertEquals(List.of(host + "/jts/users/user", host + "/jts/users/other"),
                record.getFieldByName("rtc_cm:subscribers").getDataModelValue());
        String etag = record.getEtag();

        ticket.STATUS.setValue("In Progress");
        // The angle brackets must survive encoding into RDF/XML and come back as plain text.
        ticket.DESCRIPTION.setValue("Since Monday, <all> users");
        assertTrue(ticket.save());

        // This read goes to the server, not to the record. The map keys each field name to its
        // type and value, for example "INTEGER 3" for the untouched estimate.
        OslcAlmResponse stored = OslcAlmClient.client.getResourceByUrl(url);
        Map<String, String> values = new TreeMap<>();
        stored.getFields().forEach(f -> values.put(f.getName(), f.getType() + " " + f.getValue()));
        assertEquals("STRING In Progress", values.get("oslc_cm:status"));
        assertEquals("STRING Since Monday, <all> users", values.get("dcterms:description"));
        assertEquals("INTEGER 3", values.get("rtc_cm:estimate"));
        assertNotEquals(etag, stored.getEtag());
        // The record must hold the new tag, because the saves below send it as If-Match and would
        // be refused with the old one.
        assertEquals(stored.getEtag(), record.getEtag());

        // a number, a date and a resource list keep their types and all their entries; an emptied list is cleared
        record.getFieldByName("rtc_cm:estimate").setDataModelValue("4");
        record.getFieldByName("rtc_cm:due").setDataModelValue(EcvDate.parseOslcValue("2026-12-24"));
        record.getFieldByName("rtc_cm:subscribers").setDataModelValue(List.of(host + "/jts/users/user", host + "/jts/users/other", host + "/jts/users/third"));
        assertTrue(ticket.save());
        // Names are taken in argument order, so the list reads estimate, then due, then one
        // RESOURCE entry per subscriber: three entries for three subscribers.
        assertEquals(List.of("INTEGER 4", "DATE_TIME 2026-12-24", "RESOURCE " + host + "/jts/users/user", "RESOURCE " + host + "/jts/users/other",
                "RESOURCE " + host + "/jts/users/third"), storedValues(url, "rtc_cm:estimate", "rtc_cm:due", "rtc_cm:subscribers"));
        record.getFieldByName("rtc_cm:subscribers").setDataModelValue(List.of());
        assertTrue(ticket.save());
        assertEquals(List.of(), storedValues(url, "rtc_cm:subscribers"));
    }

    /**
     * Collects the named properties of a fresh read as "TYPE value" strings, grouped by name in
     * argument order. A property with several values gives one string per value, and a property
     * that is absent gives none, which is how a cleared list shows as an empty result.
     */
    private static List<String> storedValues(String url, String... names) throws Exception {
        List<OslcAlmResponse.Field> fields = OslcAlmClient.client.getResourceByUrl(url).getFields();
        return List.of(names).stream().flatMap(name -> fields.stream().filter(f -> f.getName().equals(name)))
                .map(f -> f.getType() + " " + f.getValue()).collect(Collectors.toList());
    }

    @Test
    void queryListsItsWorkItems() {
        login("secret");
        // Query _Q1 selects Risk Action items with status New. Items 101 and 104 qualify, 102 is
        // Done and 103 is a Support Ticket, so two records come back in that order.
        List<DsAlmRecord_Workitem> workItems = DsAlmRecordFactory.getQueryByUrl(host + "/ccm/oslc/queries/_Q1/rtc_cm:results");
        assertEquals(List.of(host + "/ccm/resource/itemName/com.ibm.team.workitem.WorkItem/101 Supplier late",
                host + "/ccm/resource/itemName/com.ibm.team.workitem.WorkItem/104 Budget"),
                workItems.stream().map(w -> w.getUrl() + " " + w.getFieldByName("dcterms:title").getDataModelValue())
                        .collect(Collectors.toList()));
    }
}
