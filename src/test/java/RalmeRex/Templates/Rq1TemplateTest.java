/*
 * Parses a template definition into templates and checks which of them match a work item of user
 * tester. It then applies the first template to a new work item built on PST RQONE00007020 from
 * templates.json. Fields are filled before the template runs, to show how SET, REPLACE and DELETE
 * VALUE treat existing values.
 */
package RalmeRex.Templates;

import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem_Pst;

import MelleVex.Rq1RecordType;

import RestClient.GeneralServerDescription;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;
import util.EcvDate;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Applies a template read by the template factory to a new work item of the data model.
 */
class Rq1TemplateTest {

    /**
     * Each bracket line starts a template with its conditions and a Rulename. Each following line
     * gives a field, an operation and a value: quotes mark literal text, and braces mark a value
     * taken at run time, such as the user, today, a field reached through belongsToRelease, or
     * that field shifted by days.
     */
    private static final String DEFINITION = String.join("\n",
            "# defaults for new work items",
            "[{$CURRENTACTION}=New;{$RECORDTYPE}=Workitem]",
            "Rulename: Work item defaults",
            "Title SET 'Review of '",
            "Title APPEND {belongsToRelease.Title}",
            "Description PREPEND 'Created by '",
            "Description APPEND {USER}",
            "Description APPEND ' on '",
            "Description APPEND {TODAY}",
            "AccountNumbers SET 'A-1'",
            "InternalComment REPLACE 'new'",
            "Assignee DELETE VALUE",
            "Assignee SET {USER}",
            "PlannedDate SET {belongsToRelease.PlannedDate-7d}",
            "[{$CURRENTACTION}=New;{$RECORDTYPE}=Issue]",
            "Rulename: Issue defaults",
            "Title SET 'Issue'",
            "[{$CURRENTACTION}=New;{$RECORDTYPE}=Workitem;{$CURRENTUSER}=other]",
            "Rulename: Defaults of another user",
            "Title SET 'Other'");

    private static Rq1Server server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new Rq1Server(0, Rq1Store.load(Paths.get(Rq1TemplateTest.class.getResource("/RalmeRex/Templates/templates.json").toURI())));
        server.start();
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
        EcvApplication.setLoginData(new EcvLoginData("tester", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        System.clearProperty("rq1.url");
    }

    @Test
    void templateChangesTheFieldsOfTheElementAsDefined() {
        List<Rq1Template> templates = Rq1TemplateFactory.parseTemplateDefinition(DEFINITION).getTemplates();
        assertEquals(3, templates.size());
        // Only the first template fits, because the second is for issues and the third is for user
        // other.
        assertTrue(templates.get(0).match(Rq1RecordType.WORKITEM, "tester"));
        assertFalse(templates.get(1).match(Rq1RecordType.WORKITEM, "tester"));
        assertFalse(templates.get(2).match(Rq1RecordType.WORKITEM, "tester"));

        DmRq1WorkItem_Pst workitem = DmRq1WorkItem_Pst.createBasedOnPst((DmRq1Pst) DmRq1Element.getElementById("RQONE00007020"));
        // These values are set first so the test can see how each operation treats a filled field.
        workitem.ACCOUNT_NUMBERS.setValue("K-9");
        workitem.INTERNAL_COMMENT.setValue("old");
        workitem.ASSIGNEE.setElement(DmRq1User.getUserByLoginName("other"));

        Rq1TemplateI template = templates.get(0);
        template.execute(workitem);

        // SET writes the literal, and APPEND adds the title of the release the work item belongs
        // to.
        assertEquals("Review of PVER T 1.0", workitem.TITLE.getValue());
        assertEquals("Created by tester on " + EcvDate.getToday().getOslcValue(), workitem.DESCRIPTION.getValue());
        // The test expects SET to leave an already filled field as it was, while REPLACE
        // overwrites it.
        assertEquals("K-9", workitem.ACCOUNT_NUMBERS.getValue());
        assertEquals("new", workitem.INTERNAL_COMMENT.getValue());
        // DELETE VALUE clears the assignee, so SET can put in the current user in place of user
        // other.
        assertEquals("Tester Tina (PS-EC/ECV1)", workitem.ASSIGNEE.getElement().getTitle());
        // The release's planned date less seven days.
        assertEquals(EcvDate.parseOslcValue("2030-06-23"), workitem.PLANNED_DATE.getValue());
    }
}
