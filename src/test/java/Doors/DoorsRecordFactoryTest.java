/*
 * Checks DOORS records read through the DOORS client against an in-process DOORS server built from
 * DATA: one database holding one project, one folder and one module with four objects and one
 * baseline of two objects. startServer sets the doors.url system property and logs in, and
 * stopServer removes both and stops the server. The tests browse from the database down to the
 * module, read the module's current and baseline objects, and fetch objects by a list of URLs.
 * loadModule builds the module's identifier from a URL, and describe flattens objects into one
 * comparable string.
 */
package Doors;

import DataModel.Doors.Records.DmDoorsObject_PTSA_20_STKH_INFO;
import DataModel.Doors.Records.DmDoorsProject;

import Doors.Identifier.DoorsIdentifierFactory;

import EvleVik.Doors.OslcDoorsClient;

import RestClient.Exceptions.AuthorizationException;
import RestClient.GeneralServerDescription;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import doors.DoorsServer;
import doors.DoorsStore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.EcvApplication;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * DOORS records through the DOORS client against the DOORS stand-in.
 */
class DoorsRecordFactoryTest {

    /**
     * Prefix used to build module and object URLs. Its tail matches the database id given in DATA.
     */
    private static final String DB = "urn:rational::1-4a4d2fe3536e4a63";
    /**
     * Objects are listed out of number order (1, 160, 2, 305), and the tests expect them back in
     * number order. Object 160 has different text in the baseline, which tells baseline objects
     * from current ones.
     */
    private static final String DATA = "{'users':{'user':'secret'},"
            + "'database':{'id':'4a4d2fe3536e4a63','title':'DOORS Database'},"
            + "'items':[{'project':'PTSA 2.0','id':'00000101','items':["
            + "  {'folder':'Requirements','id':'00000201','items':["
            + "    {'module':'STKH Requirements','id':'0001a2b3','description':'Stakeholder view','objects':["
            + "      {'number':1,'attributes':{'Object Heading':'Introduction','VAR_FUNC_SW':'ABS'}},"
            + "      {'number':160,'attributes':{'Object Text':'Brake within 0.5 s','Status':'agreed'}},"
            + "      {'number':2,'attributes':{'Object Text':'Scope <all> ECUs'}},"
            + "      {'number':305,'attributes':{'Object Heading':'Appendix'}}],"
            + "     'baselines':[{'id':'00000001','name':'1.0','description':'First release','objects':["
            + "      {'number':1,'attributes':{'Object Heading':'Intro'}},"
            + "      {'number':160,'attributes':{'Object Text':'Brake within 1 s'}}]}]}]}]}]}";

    private static DoorsServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 is passed, and getPort gives the port for doors.url.
        server = new DoorsServer(0, new DoorsStore(new Gson().fromJson(DATA, JsonObject.class)));
        server.start();
        System.setProperty("doors.url", "http://localhost:" + server.getPort());
        // Logged in here, so tests that never call login run with the correct password.
        login("secret");
    }

    @AfterAll
    static void stopServer() {
        EcvApplication.setLoginData(null);
        System.clearProperty("doors.url");
        server.stop();
    }

    private static void login(String password) {
        EcvApplication.setLoginData(new EcvLoginData("user", password.toCharArray(), GeneralServerDescription.PRODUCTIVE));
    }

    private static DoorsModule loadModule() {
        return (DoorsModule) DoorsRecordFactory.getRecordByIdentifier(
                DoorsIdentifierFactory.buildFromUrl("https://doors.example:8443/dwa/rm/" + DB + "-M-0001a2b3?doors.view=00000001"));
    }

    private static String describe(List<DoorsObject> objects) {
        // Each object becomes "number heading|text|fields". The fields are the attributes other
        // than heading and text, for example {Status=agreed} for object 160, and {} when there are
        // none.
        return objects.stream().map(o -> o.getIdentifier().getObjectNumber() + " " + o.OBJECT_HEADING.getDoorsValue()
                + "|" + o.OBJECT_TEXT.getDoorsValue() + "|" + o.getUserDefinedFields()).collect(Collectors.joining("; "));
    }

    @Test
    void catalogBrowsedDownToModule() {
        login("wrong");
        // The wrong password makes the raw client throw. The correct one is restored before
        // browsing.
        assertThrows(AuthorizationException.class, () -> OslcDoorsClient.client.getDatabase());
        login("secret");

        DoorsDatabase database = DoorsRecordFactory.getDatabase();
        assertEquals("DOORS Database", database.NAME.getDoorsValue());
        // Each catalog level in DATA holds exactly one element, so get(0) walks the single path
        // down to the module.
        DoorsProject project = (DoorsProject) database.getElements().get(0);
        assertEquals("Project PTSA 2.0", new DmDoorsProject(project).toString());
        DoorsFolder folder = (DoorsFolder) project.getElements().get(0);
        assertEquals("Requirements", folder.NAME.getDoorsValue());
        List<DoorsRecord> modules = folder.getElements();
        // The module's string form is its class name followed by its URN.
        assertEquals(List.of("DoorsModule " + DB + "-M-0001a2b3 STKH Requirements"),
                modules.stream().map(m -> m + " " + ((DoorsModule) m).NAME.getDoorsValue()).collect(Collectors.toList()));
    }

    @Test
    void moduleObjectsLoadedInRanges() {
        DoorsModule module = loadModule();
        module.reload();
        assertEquals("STKH Requirements: Stakeholder view", module.NAME.getDoorsValue() + ": " + module.DESCRIPTION.getDoorsValue());
        List<DoorsObject> objects = module.getObjects();
        // Objects arrive sorted by number. A missing heading or text reads as an empty string, and
        // the angle brackets come through unchanged.
        assertEquals("1 Introduction||{VAR_FUNC_SW=ABS}; 2 |Scope <all> ECUs|{}; 160 |Brake within 0.5 s|{Status=agreed}; "
                + "305 Appendix||{}", describe(objects));

        DmDoorsObject_PTSA_20_STKH_INFO info = new DmDoorsObject_PTSA_20_STKH_INFO(objects.get(0));
        assertEquals("Introduction", info.getTitle());
        assertEquals("ABS", info.VAR_FUNC_SW.getValue());
        // Object 1 has no Object Text, and DESCRIPTION reads as an empty string rather than null.
        assertEquals("", info.DESCRIPTION.getValue());
    }

    @Test
    void baselineObjectsLoaded() {
        List<DoorsBaseline> baselines = loadModule().getBaselines();
        assertEquals("1.0 First release", baselines.get(0).NAME.getDoorsValue() + " " + baselines.get(0).DESCRIPTION.getDoorsValue());
        // Baseline objects carry the baseline's own attributes: object 160 has the older text, and
        // neither object has user-defined fields.
        assertEquals("1 Intro||{}; 160 |Brake within 1 s|{}", describe(baselines.get(0).getObjects()));
    }

    @Test
    void objectsLoadedByUrls() {
        String current = "https://doors.example:8443/dwa/rm/" + DB + "-O-160-0001a2b3";
        String doorsUrl = "doors://doors.example:36677/?version=2&prodID=0&urn=urn:telelogic::1-4a4d2fe3536e4a63-O-2-0001a2b3";
        String ofBaseline = "https://doors.example:8443/dwa/rm/" + DB + "-V-160-0001a2b3-00000001";
        String missing = "https://doors.example:8443/dwa/rm/" + DB + "-O-99-0001a2b3";

        Map<String, DoorsRecord> records = DoorsRecordFactory.getRecordsByUrls(List.of(current, doorsUrl, ofBaseline, missing));
        // The map is keyed by the URLs as given. The URL of the missing object gets no entry, so
        // only three remain.
        assertEquals(3, records.size());
        assertEquals("160 |Brake within 0.5 s|{Status=agreed}", describe(List.of((DoorsObject) records.get(current))));
        assertEquals("2 |Scope <all> ECUs|{}", describe(List.of((DoorsObject) records.get(doorsUrl))));
        assertEquals("160 |Brake within 1 s|{}", describe(List.of((DoorsObject) records.get(ofBaseline))));
    }
}
