package DataStore.MCR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1IpeToolProject;
import DataModel.Rq1.Records.DmRq1Project;

import Qmm.AspiceCalculation;
import Qmm.AspiceInformation;

import RalmeRex.Enumerations.AspiceScope;
import RalmeRex.Enumerations.RBDProjectCategory;

import RestClient.GeneralServerDescription;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;
import util.EcvLoginData;

/**
 * Reads the sample MCR data from the local database that stands in for the MCR server (PostgreSQL; the build starts
 * it). The connection comes from the system properties mcr.url, mcr.user and mcr.password, by default database mcr
 * on localhost:5432 with user and password mcr. Without that database the tests are skipped.
 * The QMM filter criteria come from the IPE tool project in the RQ1 stand-in.
 */
class MCR_importTest {

    private static Rq1Server rq1Server;

    @BeforeAll
    static void loadSampleData() throws Exception {
        // setDefault only fills properties that are absent, so values given with -D win. These
        // must be set before the server description is asked for url, user and password.
        setDefault("mcr.url", "jdbc:postgresql://localhost:5432/mcr");
        setDefault("mcr.user", "mcr");
        setDefault("mcr.password", "mcr");
        MCR_ServerDescription server = MCR_ServerDescription.PRODUCTIVE;
        Connection connection = null;
        try {
            connection = DriverManager.getConnection(server.getUrl(), server.getUser(), server.getPassword());
        } catch (SQLException ex) {
            // A failed assumption aborts the class as skipped, so the null connection is never
            // used below.
            Assumptions.assumeTrue(false, "MCR database not reachable at " + server.getUrl() + ": " + ex.getMessage());
        }
        // This connection only loads the scripts and is closed with the statement. The schema runs
        // before the sample data, which needs its tables.
        try (Connection c = connection; Statement statement = c.createStatement()) {
            statement.execute(resource("/mcr/schema.sql"));
            statement.execute(resource("/mcr/sample-data.sql"));
        }
        // The RQ1 server only starts once the database is reachable. When the class is skipped,
        // rq1Server stays null, which stopRq1 checks.
        rq1Server = new Rq1Server(0, Rq1Store.load(Paths.get(MCR_importTest.class.getResource("/mcr/qmm-rq1.json").toURI())));
        rq1Server.start();
        System.setProperty("rq1.url", "http://localhost:" + rq1Server.getPort());
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
        EcvApplication.setLoginData(new EcvLoginData("qmmuser", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));
        // Forgets any IPE tool project cached by an earlier class, so the filter criteria come
        // from this class's RQ1 data.
        forgetIpeToolProject();
    }

    @AfterAll
    static void stopRq1() throws Exception {
        if (rq1Server != null) {
            rq1Server.stop();
            System.clearProperty("rq1.url");
            EcvApplication.setLoginData(null);
            // Resets the application data to empty values of type UserInterface for the classes
            // that run later.
            EcvApplication.setApplicationData("", "", "", EcvApplication.ApplicationType.UserInterface);
            forgetIpeToolProject();
        }
    }

    @Test
    void givesTheMilestonesOfThePlans() {
        // The unknown plan 999999 adds no milestones and raises no error. Plans are expected in
        // the order given.
        List<MCR_Milestone> milestones = MCR_import.getMcrMilestoneList(List.of("700101", "999999", "700102"));

        assertEquals(List.of("700101 SW-QGC0 Concept release", "700101 SW-QGP0 Product release", "700102 SW-QGC0 Concept release"),
                milestones.stream().map(m -> m.getPLAN_ID() + " " + m.getTASK_NAME()).collect(Collectors.toList()));
        MCR_Milestone first = milestones.get(0);
        assertEquals("900001", first.getPTA_ID());
        assertEquals("BM-10000001", first.getPROJECT_KEY_DISPLAY());
        assertEquals("2019-04-01", first.getPLANNED_START().getXmlValue());
        assertEquals("2019-04-03", first.getMSP_ACTUAL_FINISH().getXmlValue());
        assertEquals("100", first.getMSP_COMPLETE_PERCENT());
        assertEquals("RG-10", first.getRESOURCE_GROUP_ID());
        // An unfinished milestone has a null finish date, not an empty one.
        assertNull(milestones.get(1).getMSP_ACTUAL_FINISH());
    }

    @Test
    void givesTheEntryOfAnMcrId() {
        McrDbEntry entry = MCR_import.getMcrEntryByMcrId("BM-10000002_001");
        // This compares McrDbEntry.toString literally, so any change to that format breaks the
        // assert.
        assertEquals("McrDbEntry{mcrId=BM-10000002_001, prjTitle=Vehicle Control Unit VCU2, planId=700102, prjStatus=HOLD, "
                + "prjResponsible=Mustermann Max}", entry.toString());

        assertNull(MCR_import.getMcrEntryByMcrId("BM-99999999"));
        // projects of a cost center that is not taken, and of a profit center, a project id and a state that the
        // filter criteria leave out
        for (String leftOut : List.of("BM-10000004", "BM-10000005", "BM-10000006", "BM-10000007")) {
            assertNull(MCR_import.getMcrEntryByMcrId(leftOut), leftOut);
        }
    }

    @Test
    void givesTheMcrIdsOfTheTakenProjects() {
        // Copied into a TreeSet so that only the set of ids is compared, in any order.
        assertEquals(Set.of("BM-10000001", "BM-10000002_001", "BM-10000003"), new TreeSet<>(MCR_import.getMcrIds()));
    }

    /** The ASPICE scope of a project, from its RQ1 fields, its GPM milestones and the state of its MCR projects. */
    @Test
    void aspiceScopeOfTwoProjectsOfDifferentKinds() {
        AspiceInformation started2019 = AspiceCalculation.calculateAspiceScope(
                AspiceCalculation.getAspiceScopeParameters((DmRq1Project) DmRq1Element.getElementById("RQONE00150010"), null));
        AspiceInformation started2017 = AspiceCalculation.calculateAspiceScope(
                AspiceCalculation.getAspiceScopeParameters((DmRq1Project) DmRq1Element.getElementById("RQONE00150011"), null));

        assertEquals(AspiceScope.YES + " " + RBDProjectCategory.RBD_PROJECT,
                started2019.getAspiceScope() + " " + started2019.getRbdProjectCategory());
        assertEquals(AspiceScope.NO + " " + RBDProjectCategory.NOT_RELEVANT,
                started2017.getAspiceScope() + " " + started2017.getRbdProjectCategory());
    }

    /** The IPE tool project is looked up once per run: forget it, so that each test class reads its own. */
    private static void forgetIpeToolProject() throws Exception {
        // Reflection on the private static field by name: renaming it fails here with
        // NoSuchFieldException. The target is null because the field is static.
        Field ipeToolProject = DmRq1IpeToolProject.class.getDeclaredField("ipeToolProject");
        ipeToolProject.setAccessible(true);
        ipeToolProject.set(null, null);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static String resource(String name) throws Exception {
        // A missing resource gives a null stream and fails with NullPointerException. Scripts are
        // read as UTF-8.
        try (InputStream in = MCR_importTest.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
