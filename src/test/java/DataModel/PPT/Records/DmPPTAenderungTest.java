package DataModel.PPT.Records;

import DataModel.PPT.ProjektBewertung;
import DataModel.Rq1.Records.DmRq1Element;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Irm_Pst_IssueSw;
import DataModel.Rq1.Records.DmRq1IssueSW;
import DataModel.Rq1.Records.DmRq1Project;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1Rrm_Pst_Bc;

import RestClient.GeneralServerDescription;

import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rq1.Rq1Server;
import rq1.Rq1Store;

import util.EcvApplication;
import util.EcvLoginData;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The changes (Aenderungen) of the PPT computed on RQ1 data of the stand-in: one customer project with the lines A
 * and B, a BC planned for a PST of each line and an FC of the BC.
 */
class DmPPTAenderungTest {

    private static Rq1Server server;
    private static DmPPTRelease pstLineA;
    private static DmPPTRelease pstLineB;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 takes any free port. The real one comes from getPort when rq1.url is built.
        server = new Rq1Server(0, Rq1Store.load(Paths.get(DmPPTAenderungTest.class.getResource("/DataModel/PPT/ppt.json").toURI())));
        server.start();
        // Must be set before the first getElementById, which already reads through this server.
        System.setProperty("rq1.url", "http://localhost:" + server.getPort());
        EcvApplication.setApplicationData("test", "1", "1", EcvApplication.ApplicationType.DaemonProcess);
        EcvApplication.setLoginData(new EcvLoginData("tester", "secret".toCharArray(), GeneralServerDescription.PRODUCTIVE));

        DmPPTCustomerProject project = new DmPPTCustomerProject((DmRq1Project) DmRq1Element.getElementById("RQONE00007010"));
        pstLineA = new DmPPTRelease(new DmPPTLine(project, "LineA"), (DmRq1Pst) DmRq1Element.getElementById("RQONE00007020"));
        pstLineB = new DmPPTRelease(new DmPPTLine(project, "LineB"), (DmRq1Pst) DmRq1Element.getElementById("RQONE00007021"));
    }

    @AfterAll
    static void stopServer() {
        // The property is cleared so that later test classes do not send requests to a stopped
        // server.
        server.stop();
        System.clearProperty("rq1.url");
    }

    /**
     * Builds the chain PST, BC release, FC release. The values set on the BC's PPT_CTC and the
     * FC's FC_CTP must come back as the change's CTC and CTP.
     */
    private static DmPPTAenderung_Fc_WithoutVisibleIssue fcChangeOn(DmPPTRelease pst, String pstBcMapId) {
        DmPPTBCRelease bc = new DmPPTBCRelease(pst, (DmRq1Rrm_Pst_Bc) DmRq1Element.getElementById(pstBcMapId));
        bc.PPT_CTC.setValue("New idle speed map");
        // The same FC record is used under both lines; only the PST/BC map differs.
        DmPPTFCRelease fc = new DmPPTFCRelease(bc, (DmRq1Fc) DmRq1Element.getElementById("RQONE00007023"));
        fc.FC_CTP.setValue("Control 1.0");
        return new DmPPTAenderung_Fc_WithoutVisibleIssue(fc);
    }

    @Test
    void fcChangeWithoutVisibleIssueTakesTheChangesToIssuesOfItsLine() {
        // The BC brings the same changes to issues into both PSTs. Taken: the rows of the Issue FD that is mapped to
        // the FC and the BC, for a derivative of the line or for all derivatives. Left out: the row for a derivative of
        // the other line, and the row of the Issue FD that is mapped to the FC only.
        DmPPTAenderung_Fc_WithoutVisibleIssue onLineA = fcChangeOn(pstLineA, "RQONE00007030");
        // CTI ends every row with a newline. PPT_ISSUE_COMMENT has the same rows but no trailing
        // newline.
        assertEquals("Idle speed raised for line A\nIdle speed calibrated\n", onLineA.PPT_RRM_RELEASE_BC_CTI.getValue());
        assertEquals("Idle speed raised for line A\nIdle speed calibrated", onLineA.PPT_ISSUE_COMMENT.getValue());
        assertEquals("New idle speed map", onLineA.PPT_RRM_RELEASE_BC_CTC.getValue());
        assertEquals("Control 1.0", onLineA.PPT_RRM_RELEASE_BC_CTP.getValue());
        assertEquals(ProjektBewertung.NONE, onLineA.getProjektBewertung());

        DmPPTAenderung_Fc_WithoutVisibleIssue onLineB = fcChangeOn(pstLineB, "RQONE00007032");
        assertEquals("Idle speed raised for line B\nIdle speed calibrated\n", onLineB.PPT_RRM_RELEASE_BC_CTI.getValue());
    }

    @Test
    void changeOnPstTakesCtcAndRbCommentOfItsIssue() {
        DmRq1Irm_Pst_IssueSw irm = (DmRq1Irm_Pst_IssueSw) DmRq1Element.getElementById("RQONE00007053");
        // getProjektBewertung is fixed to GEPLANT here, so the asserts below do not depend on how
        // the rating would be computed.
        DmPPTAenderung_OnPst change = new DmPPTAenderung_OnPst((DmRq1IssueSW) irm.HAS_MAPPED_ISSUE.getElement(), null, null, pstLineA,
                irm, "Checked on the test bench", "Idle speed +50 rpm", "") {
            @Override
            public ProjektBewertung getProjektBewertung() {
                return ProjektBewertung.GEPLANT;
            }
        };
        // The comment puts the second text argument first, then the first; the empty last argument
        // adds nothing.
        assertEquals("Idle speed +50 rpm\nChecked on the test bench", change.PPT_ISSUE_COMMENT.getValue());
        // The title takes the line name given to DmPPTLine, not a name read from RQ1.
        assertEquals("PVER : LineA / 1.0: Idle speed too low", change.getTitle());
    }
}
