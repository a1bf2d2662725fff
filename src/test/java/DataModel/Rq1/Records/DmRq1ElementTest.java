/*
 * Checks the RQ1 record classes against an RQ1 server run in-process and fed from a JSON store
 * that is loaded once for the class. startServer has to run before any test: it sets the rq1.url
 * system property to the server's address and sets application and login data, and the element
 * lookups in the tests depend on all three. The tests read elements by id and follow their value,
 * reference and list fields, query users and IPE tool settings, and create a work item with an
 * attachment, then inspect what the store received. The last test checks that a date rule marks
 * only the release that breaks it.
 */
package DataModel.Rq1.Records;

import DataModel.DmMappedElement;

import Monitoring.Marker;

import RalmeRex.Enumerations.LifeCycleState_Release;
import RalmeRex.Enumerations.Type_WorkItem;

import RestClient.GeneralServerDescription;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;
import util.EcvDate;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Reads, creates and checks elements of the RQ1 data model through the RQ1 stand-in.
 */
class DmRq1ElementTest {

    private static Rq1Server server;
    /**
     * Kept as a field so that a test can read the raw records the server holds, apart from the
     * data model, after a save.
     */
    private static Rq1Store store;

    @BeforeAll
    static void startServer() throws Exception {
        store = Rq1Store.load(Paths.get(DmRq1ElementTest.class.getResource("/DataModel/Rq1/datamodel.json").toURI()));
        // Port 0 is passed, and the port actually used is read back with getPort, so no fixed port
        // has to be free.
        server = new Rq1Server(0, store);
        server.start();
        // Set only after start, so that getPort returns the port the server is bound to.
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
        EcvApplication.setLoginData(new EcvLoginData("tester", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));
    }

    @AfterAll
    static void stopServer() {
        // The server, the property and the login data are process-wide, so they are removed here
        // to keep them from reaching later test classes.
        server.stop();
        System.clearProperty("rq1.url");
    }

    @Test
    void loadsElementByIdAndFollowsValueReferenceAndListFields() {
        // assertInstanceOf returns the element already cast. The second lookup by the same id has
        // to return the very same instance, not an equal copy.
        DmRq1PverRelease pver = assertInstanceOf(DmRq1PverRelease.class, DmRq1Element.getElementById("RQONE00006020"));
        assertSame(pver, DmRq1Element.getElementById("RQONE00006020"));
        assertEquals("PVER A 1.0", pver.TITLE.getValue());
        assertEquals(EcvDate.parseOslcValue("2030-06-30"), pver.PLANNED_DATE.getValue());
        assertEquals(LifeCycleState_Release.PLANNED, pver.getLifeCycleState());

        // The reference field resolves to the leaf kind of customer project, which is checked here
        // through the SoftwareProject type.
        DmRq1SoftwareProject project = assertInstanceOf(DmRq1SwCustomerProject_Leaf.class, pver.PROJECT.getElement());
        assertEquals("Customer project A", project.getTitle());
        assertEquals(DmRq1Project.Customer.VW_GROUP, project.getCustomer());

        List<DmRq1WorkItem> workitems = pver.WORKITEMS.getElementList();
        assertEquals(1, workitems.size());
        assertEquals("Integrate BC Engine", workitems.get(0).getTitle());
        // The list field and the work item's back reference meet in the same instance, so both
        // directions share the cached element.
        assertSame(pver, workitems.get(0).RELEASE.getElement());

        // Each entry pairs the map record, here a PST-to-BC map, with the release it points to.
        List<DmMappedElement<DmRq1Rrm, DmRq1Release>> children = pver.MAPPED_CHILDREN.getElementList();
        assertEquals(1, children.size());
        assertInstanceOf(DmRq1Rrm_Pst_Bc.class, children.get(0).getMap());
        DmRq1BcRelease bc = assertInstanceOf(DmRq1BcRelease.class, children.get(0).getTarget());
        assertEquals("Engine", bc.getName());
        assertEquals("1.0", bc.getVersion());

        assertEquals(LifeCycleState_Release.CANCELED, DmRq1Element.getElementById("RQONE00006023").getLifeCycleState());
        // An id that is not in the store yields null rather than an exception.
        assertNull(DmRq1Element.getElementById("RQONE00006999"));
    }

    @Test
    void findsUsersByFreeQueries() {
        // The login user is resolved from the login name given in startServer.
        assertEquals("Tester Tina (PS-EC/ECV1)", DmRq1User.getLoginUser().FULLNAME.getValue());
        assertEquals("Former Fred (PS-EC/ECV2)", DmRq1User.getUserByLoginName("former").getTitle());
        List<String> active = new ArrayList<>();
        // Only active users are listed: the user found above by login name is missing from the
        // result.
        DmRq1User.getAllActiveUser().forEach(user -> active.add(user.getTitle()));
        assertEquals(List.of("Tester Tina (PS-EC/ECV1)"), active);
    }

    @Test
    void ipeToolProjectGivesTheToolSettingsStoredInRq1() {
        // Settings come back as strings and lists of strings. A setting with no entries gives an
        // empty list, not null.
        assertEquals("true", DmRq1IpeToolProject.getIpeToolProject().TUL_ACTIVE.getValue());
        assertEquals(List.of("PC1", "PC2"), DmRq1IpeToolProject.getQmmFilterCriteriaProfitCenter());
        assertEquals(List.of("Open"), DmRq1IpeToolProject.getQmmFilterCriteriaProjectStatus());
        assertEquals(List.of(), DmRq1IpeToolProject.getQmmFilterCriteriaPIdDisplayName());
    }

    @Test
    void createsWorkItemUnderPstWithAttachmentAndReadsItBack(@TempDir Path dir) throws Exception {
        DmRq1Pst pst = (DmRq1Pst) DmRq1Element.getElementById("RQONE00006020");
        // The new work item is based on the PST. It has to be saved before the PST's list of work
        // items contains it.
        DmRq1WorkItem_Pst workitem = DmRq1WorkItem_Pst.createBasedOnPst(pst);
        workitem.TITLE.setValue("Assessment of FnCCat for BC Engine");
        workitem.TYPE.setValue(Type_WorkItem.MISC);
        workitem.PLANNED_DATE.setValue(EcvDate.getToday());
        workitem.ASSIGNEE.setElement(DmRq1User.getLoginUser());
        assertTrue(workitem.save());
        assertTrue(pst.WORKITEMS.getElementList().contains(workitem));

        // The file lives in a temporary directory that JUnit removes after the test.
        Path file = Files.writeString(dir.resolve("report.txt"), "FnCCat report");
        DmRq1Attachment attachment = DmRq1Attachment.create(workitem, file.toFile(), "FnCCat Checker - Report");
        workitem.ATTACHMENTS.addElement(attachment);
        // A second save is needed, or the link to the attachment would not reach the store.
        assertTrue(workitem.save());

        // The raw record shows the field and link names under which the save wrote the title, the
        // owning release and the attachment.
        Rq1Store.Record stored = store.getRecord(workitem.getId());
        assertEquals("Assessment of FnCCat for BC Engine", stored.fields.get("Title"));
        assertEquals(List.of("RQONE00006020"), stored.links.get("belongsToRelease"));
        assertEquals(List.of(attachment.getId()), stored.links.get("Attachments"));
        assertEquals("report.txt", store.getRecord(attachment.getId()).fields.get("filename"));

        // After reload, the release and project references resolve to the cached PST and its
        // project, and the attachment takes its title from the file name.
        assertTrue(workitem.reload());
        assertSame(pst, workitem.RELEASE.getElement());
        assertSame(pst.getProject(), workitem.PROJECT.getElement());
        assertEquals(List.of(attachment), workitem.ATTACHMENTS.getElementList());
        assertEquals("report.txt", attachment.getTitle());
        assertEquals("Tester Tina (PS-EC/ECV1)", workitem.ASSIGNEE.getElement().getTitle());
    }

    @Test
    void dateRuleMarksOnlyTheReleaseThatBreaksIt() {
        DmRq1BcRelease withoutPlannedDate = (DmRq1BcRelease) DmRq1Element.getElementById("RQONE00006021");
        DmRq1BcRelease planned = (DmRq1BcRelease) DmRq1Element.getElementById("RQONE00006022");

        // The release without a planned date carries exactly one marker with that title. The
        // planned one carries none.
        assertTrue(withoutPlannedDate.hasMarker());
        List<String> titles = new ArrayList<>();
        for (Marker marker : withoutPlannedDate.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(List.of("Planned Date not set."), titles);
        assertFalse(planned.hasMarker());
    }
}
