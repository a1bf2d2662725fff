/*
 * Checks how records are read, saved and created through Rq1RecordIndex, with an Rq1Server on a
 * free port serving records.json from the test resources. The same Rq1Store object backs the
 * server and is kept in a field. This lets tests look at what a save wrote, and change data behind
 * the client's back before a reload. Application and login data are set once for the whole class,
 * and the store is not reset between tests, so writes stay in place for later tests.
 */
package MelleVex;

import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Monitoring.Rq1UnexpectedDataFailure;
import MelleVex.Records.Rq1Attachment;
import MelleVex.Records.Rq1IssueSW;
import MelleVex.Records.Rq1Irm_Pst_IssueSw;
import MelleVex.Records.Rq1PverRelease;
import MelleVex.Records.Rq1SwCustomerProject_Leaf;
import MelleVex.Records.Rq1UnknownRelease;
import MelleVex.Records.Rq1User;
import MelleVex.Records.Rq1WorkItem_Pst;
import MelleVex.Types.Rq1MappedReference;
import MelleVex.Types.Rq1Reference;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_Workitem;

import RalmeRex.CPC.CpcXmlTable_SVN;
import RalmeRex.Enumerations.LifeCycleState_WorkItem;
import RalmeRex.Enumerations.Type_WorkItem;
import RalmeRex.GPM.GpmXmlTable_DataOfExternalMilestones;

import RestClient.GeneralServerDescription;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
import util.EcvTableData;
import util.EcvXmlContainerElement;
import util.EcvXmlEmptyElement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Reads and writes records through the RQ1 stand-in.
 */
class Rq1RecordIndexTest {

    private static Rq1Server server;
    private static Rq1Store store;

    @BeforeAll
    static void startServer() throws Exception {
        // getResource gives a URI that maps to a Path only while the resources sit in a folder,
        // not inside a jar.
        store = Rq1Store.load(Paths.get(Rq1RecordIndexTest.class.getResource("/MelleVex/records.json").toURI()));
        server = new Rq1Server(0, store);
        server.start();
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        EcvApplication.setApplicationData("Rq1RecordIndexTest", "1.0", "1.0", EcvApplication.ApplicationType.DaemonProcess);
        EcvApplication.setLoginData(new EcvLoginData("tester", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        System.clearProperty("rq1.url");
    }

    @Test
    void readsEachKindOfFieldAndFollowsReferences() {
        // assertInstanceOf returns the record cast to the expected class, which is the class the
        // index picked for this id.
        Rq1WorkItem_Pst workItem = assertInstanceOf(Rq1WorkItem_Pst.class, Rq1RecordIndex.getRecordById("RQONE00000006"));

        assertEquals("Integrate", workItem.TITLE.getDataModelValue());
        assertEquals("2024-06-01", workItem.PLANNED_DATE.getDataModelValue().getXmlValue());
        assertEquals(LifeCycleState_WorkItem.STARTED, workItem.LIFE_CYCLE_STATE.getDataModelValue());
        assertEquals(Type_WorkItem.MISC, workItem.TYPE.getValue());
        // TAGS holds XML, and its first Prio element carries level 1.
        assertEquals("1", workItem.TAGS.getDataModelValue().getElementList("Prio").get(0).getAttribute("level"));
        EcvTableData responses = workItem.CUSTOMER_RESPONSE.getDataModelValue();
        assertEquals("accepted", Rq1XmlTable_CustomerResponse_Workitem.DESC.STATE.getValue(responses.getRows().get(0)));

        Rq1User user = assertInstanceOf(Rq1User.class, workItem.ASSIGNEE.getDataModelValue().getRecord());
        assertEquals("Tester Tina (PS-EC/ECV1)", user.FULLNAME.getDataModelValue());
        // Following the assignee reference and looking up the id directly give the same object.
        assertSame(user, Rq1RecordIndex.getRecordById("RQONE00000001"));

        Rq1PverRelease release = assertInstanceOf(Rq1PverRelease.class, workItem.RELEASE.getDataModelValue().getRecord());
        // The release's work item list leads back to the very same work item object.
        assertSame(workItem, release.WORKITEMS.getDataModelValue().get(0).getRecord());
        Rq1MappedReference[] issues = release.MAPPED_ISSUES.getDataModelValue();
        assertInstanceOf(Rq1IssueSW.class, issues[0].getRecord());
        // A mapped reference gives both the linked record and the record of the link between them.
        assertInstanceOf(Rq1Irm_Pst_IssueSw.class, issues[0].getLink());

        Rq1SwCustomerProject_Leaf project = assertInstanceOf(Rq1SwCustomerProject_Leaf.class, release.PROJECT.getDataModelValue().getRecord());
        assertEquals(List.of(new Rq1Reference(release)), project.RELEASES.getDataModelValue());
        assertInstanceOf(Rq1UnknownRelease.class, Rq1RecordIndex.getRecordById("RQONE00000007"));
        // An id that is not in the store gives null instead of an exception.
        assertNull(Rq1RecordIndex.getRecordById("RQONE09999999"));
    }

    @Test
    void savesChangedFieldsAndReadsThemAgain() {
        Rq1WorkItem_Pst workItem = (Rq1WorkItem_Pst) Rq1RecordIndex.getRecordById("RQONE00000008");
        workItem.TITLE.setDataModelValue("Review v2");
        workItem.PLANNED_DATE.setDataModelValue(EcvDate.parseXmlValue("2024-07-15"));
        workItem.LIFE_CYCLE_STATE.setValue(LifeCycleState_WorkItem.CLOSED);
        // A new table with one row replaces the stored customer responses.
        EcvTableData responses = Rq1XmlTable_CustomerResponse_Workitem.DESC.createTableData();
        Rq1XmlTable_CustomerResponse_Workitem.DESC.STATE.setValue(responses.createAndAddRow(), "rejected");
        workItem.CUSTOMER_RESPONSE.setDataModelValue(responses);

        assertTrue(workItem.save());

        // Store field names and values differ from the Java side: TITLE is stored as Title, the
        // CLOSED state as Closed, the table as a single XML element, and the date as plain text.
        Rq1Store.Record stored = store.getRecord("RQONE00000008");
        assertEquals("Review v2", stored.fields.get("Title"));
        assertEquals("2024-07-15", stored.fields.get("PlannedDate"));
        assertEquals("Closed", stored.fields.get("LifeCycleState"));
        assertEquals("<customerResponse state=\"rejected\"/>", stored.fields.get("CustomerResponse"));
        // Tags was not touched and keeps the value already stored for record 08.
        assertEquals("<Prio level=\"2\"/>", stored.fields.get("Tags"));

        // Changing the store directly shows that reload reads from the server again rather than
        // keeping the local value.
        stored.fields.put("Title", "Review v3");
        assertTrue(workItem.reload());
        assertEquals("Review v3", workItem.TITLE.getDataModelValue());
        assertEquals("rejected", Rq1XmlTable_CustomerResponse_Workitem.DESC.STATE.getValue(
                workItem.CUSTOMER_RESPONSE.getDataModelValue().getRows().get(0)));
    }

    @Test
    void createsRecordWithUploadedAttachment(@TempDir Path folder) throws Exception {
        Path file = Files.writeString(folder.resolve("report.txt"), "report content");
        // The new work item has no id until save, which also saves the attachment and gives it an
        // id.
        Rq1WorkItem_Pst workItem = new Rq1WorkItem_Pst();
        workItem.TITLE.setDataModelValue("New work item");
        workItem.RELEASE.setDataModelValue(new Rq1Reference(Rq1RecordIndex.getRecordById("RQONE00000003")));
        Rq1Attachment attachment = new Rq1Attachment();
        attachment.setFile(file.toFile());
        attachment.DESCRIPTION.setDataModelValue("Report");
        workItem.ATTACHMENTS.addReference(new Rq1Reference(attachment));

        assertTrue(workItem.save());

        assertSame(workItem, Rq1RecordIndex.getRecordById(workItem.getId()));
        Rq1Store.Record stored = store.getRecord(workItem.getId());
        assertEquals("Workitem", stored.type);
        // The saved record gets type Workitem and sub-category PVER, even though the test sets
        // neither field.
        assertEquals("PVER", stored.fields.get("SubCategory"));
        assertEquals(List.of("RQONE00000003"), stored.links.get("belongsToRelease"));
        assertEquals(List.of(attachment.getId()), stored.links.get("Attachments"));
        // The attachment's file name comes from the file given to setFile.
        assertEquals("report.txt", attachment.FILENAME.getDataModelValue());
        // Files.writeString writes UTF-8, so the server must hold exactly these bytes.
        assertArrayEquals("report content".getBytes(StandardCharsets.UTF_8), store.getAttachmentContent(attachment.getId()));
    }

    @Test
    void xmlTablesAreParsedAndEncodedUnchanged() {
        Rq1SwCustomerProject_Leaf project = (Rq1SwCustomerProject_Leaf) Rq1RecordIndex.getRecordById("RQONE00000002");

        // The SVN table of record 02 has two rows, which its descriptor turns into typed data.
        List<CpcXmlTable_SVN.CpcSvnData> svn = CpcXmlTable_SVN.DESC.extract(project.CPC_SVN.getDataModelValue());
        assertEquals(2, svn.size());
        assertEquals("https://svn.example/repo", svn.get(0).getLinkToSvn());
        assertEquals("main", svn.get(0).getComment());
        List<GpmXmlTable_DataOfExternalMilestones.Record> milestones
                = GpmXmlTable_DataOfExternalMilestones.DESC.extract(project.GPM_DATA_OF_EXTERNAL_MILESTONES.getDataModelValue());
        assertEquals("2024-05-01", milestones.get(0).getLastConfirmedDate().getXmlValue());

        // Parsing and then encoding again must give back the exact text stored for the CPC and GPM
        // fields.
        assertEquals(store.getRecord("RQONE00000002").fields.get("CPC"), project.CPC_XML.getOslcValue());
        assertEquals(store.getRecord("RQONE00000002").fields.get("GPM"), project.GPM_XML.getOslcValue());
    }

    @Test
    void malformedContentRaisesParseFieldException() {
        EcvTableData data = GpmXmlTable_DataOfExternalMilestones.DESC.createTableData();
        EcvXmlEmptyElement badDate = new EcvXmlEmptyElement("ExternalMilestone");
        badDate.addAttribute("milestoneId", "M2");
        badDate.addAttribute("lastConfirmedDate", "31.13.2024x");
        EcvXmlContainerElement withSubElements = new EcvXmlContainerElement("ExternalMilestone");
        withSubElements.addElement(new EcvXmlEmptyElement("milestoneId"));

        // A date that can't be parsed and an element with sub-elements where a flat one is
        // expected both throw.
        assertThrows(Rq1ParseFieldException.class, () -> GpmXmlTable_DataOfExternalMilestones.DESC.loadRowFromDb(data, badDate));
        assertThrows(Rq1ParseFieldException.class, () -> GpmXmlTable_DataOfExternalMilestones.DESC.loadRowFromDb(data, withSubElements));
        // Neither failed call leaves a half-filled row behind.
        assertTrue(data.getRows().isEmpty());

        Rq1UnknownRelease release = (Rq1UnknownRelease) Rq1RecordIndex.getRecordById("RQONE00000007");
        // Reading record 07 doesn't throw; instead its planned date reads as empty and the record
        // carries an unexpected-data failure marker.
        assertTrue(release.PLANNED_DATE.getDataModelValue().isEmpty());
        assertInstanceOf(Rq1UnexpectedDataFailure.class, release.getMarkers().get(0));
    }
}
