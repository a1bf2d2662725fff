package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTValueField_Text;
import DataModel.PPT.Fields.DmPPTValueField_Text_Issue_IssueComment;
import DataModel.PPT.ProjektBewertung;
import DataModel.Rq1.Records.DmRq1Irm;
import DataModel.Rq1.Records.DmRq1IssueSW;

/**
 * A change (Aenderung) of a PST in the PPT: an issue mapped to the PST, or a BC or FC that changes the PST without
 * a visible issue, with the comments shown for it.
 */
public abstract class DmPPTAenderung extends DmElement {

    /** CTC of the issue on the release (issue release map). */
    public final DmPPTValueField_Text PPT_IRM_TO_RELEASE_CTC;
    /** RB comment of the issue on the release (issue release map). */
    public final DmPPTValueField_Text PPT_IRM_TO_RELEASE_RB_COMMENT;
    /** RQ1 ids of the Issue FDs of the change. */
    public final DmPPTValueField_Text PPT_ISSUE_FD_RQ1;
    /** CTC of the BC on the release (release release map). */
    public final DmPPTValueField_Text PPT_RRM_RELEASE_BC_CTC;
    /** RB comment of the BC on the release (release release map). */
    public final DmPPTValueField_Text PPT_RRM_RELEASE_BC_RB_COMMENT;
    /** CTP of the change. */
    public final DmPPTValueField_Text PPT_RRM_RELEASE_BC_CTP;
    /** Comments on the changes to issues (CTI) of the BC on the release that concern the line of the release. */
    public final DmPPTValueField_Text PPT_RRM_RELEASE_BC_CTI;
    /** The comment of the change for its issue. */
    public final DmPPTValueField_Text_Issue_IssueComment PPT_ISSUE_COMMENT;

    private final DmRq1IssueSW rq1IssueSW;
    private final DmPPTBCRelease bc;
    private final DmPPTFCRelease fc;
    private final DmPPTRelease release;
    private final DmRq1Irm irm;

    /**
     * @param rq1IssueSW the issue of the change; null for a change without visible issue
     * @param bc the BC of the change; may be null
     * @param fc the FC of the change; may be null
     * @param release the PST
     * @param irm the map of the issue to the PST; null for a change without visible issue
     * @param rbComment RB comment of the issue on the PST
     * @param ctc CTC of the issue on the PST
     * @param issueFdRq1 RQ1 ids of the Issue FDs of the change
     */
    protected DmPPTAenderung(DmRq1IssueSW rq1IssueSW, DmPPTBCRelease bc, DmPPTFCRelease fc, DmPPTRelease release, DmRq1Irm irm,
            String rbComment, String ctc, String issueFdRq1) {
        super("PPT Aenderung");
        assert (release != null);
        this.rq1IssueSW = rq1IssueSW;
        this.bc = bc;
        this.fc = fc;
        this.release = release;
        this.irm = irm;
        PPT_IRM_TO_RELEASE_CTC = addField(new DmPPTValueField_Text(this, ctc, "CTC"));
        PPT_IRM_TO_RELEASE_RB_COMMENT = addField(new DmPPTValueField_Text(this, rbComment, "RB Comment"));
        PPT_ISSUE_FD_RQ1 = addField(new DmPPTValueField_Text(this, issueFdRq1, "Issue FD"));
        PPT_RRM_RELEASE_BC_CTC = addField(new DmPPTValueField_Text(this, "", "BC CTC"));
        PPT_RRM_RELEASE_BC_RB_COMMENT = addField(new DmPPTValueField_Text(this, "", "BC RB Comment"));
        PPT_RRM_RELEASE_BC_CTP = addField(new DmPPTValueField_Text(this, "", "CTP"));
        PPT_RRM_RELEASE_BC_CTI = addField(new DmPPTValueField_Text(this, "", "CTI"));
        PPT_ISSUE_COMMENT = addField(new DmPPTValueField_Text_Issue_IssueComment(this,
                DmPPTValueField_Text_Issue_IssueComment.calcValue(this, ctc, rbComment), "Issue Comment"));
    }

    /**
     * @return how the customer project evaluates the change.
     */
    public abstract ProjektBewertung getProjektBewertung();

    /**
     * @return the id of the issue release map; for a change without visible issue the id of its FC or BC.
     */
    @Override
    public String getId() {
        if (irm != null) {
            return irm.getId();
        }
        if (fc != null) {
            return fc.getId();
        }
        return (bc != null) ? bc.getId() : null;
    }

    /**
     * @return the title of the PST and of the issue, FC or BC of the change.
     */
    @Override
    public String getTitle() {
        String title;
        if (rq1IssueSW != null) {
            title = rq1IssueSW.getTitle();
        } else if (fc != null) {
            title = fc.getTitle();
        } else {
            title = (bc != null) ? bc.getTitle() : "";
        }
        return release.getTitle() + ": " + title;
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
