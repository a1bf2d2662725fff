package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTField_Reference;
import DataModel.PPT.Fields.DmPPTField_Reference_Release_IssueFD;
import DataModel.PPT.Fields.DmPPTField_Table_ChangesToIssues;
import DataModel.PPT.Fields.DmPPTValueField_Text;
import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1Rrm_Pst_Bc;

import MelleVex.Records.Rq1Rrm;

/**
 * A BC planned for a PST in the PPT: the BC release of an RQ1 map PST-BC, with the values of the map.
 */
public class DmPPTBCRelease extends DmElement {

    public final DmPPTField_Reference<DmPPTRelease> HAS_PARENT_RELEASE;
    /** CTC of the BC on the PST; the PPT data set it. */
    public final DmPPTValueField_Text PPT_CTC;
    /** RB comment of the BC on the PST; the PPT data set it. */
    public final DmPPTValueField_Text PPT_RB_COMMENT;
    /** The changes to issues (CTI) of the map PST-BC. */
    public final DmPPTField_Table_ChangesToIssues CHANGES_TO_ISSUES;
    /** The Issue FDs mapped to the BC release. */
    public final DmPPTField_Reference_Release_IssueFD RQ1_ISSUE_FDS;

    private final DmRq1Release rq1Bc;

    /**
     * @param release the PST
     * @param rq1Rrm the map of the BC release to the PST in RQ1
     */
    public DmPPTBCRelease(DmPPTRelease release, DmRq1Rrm_Pst_Bc rq1Rrm) {
        super("PPT BC-Release");
        assert (release != null);
        assert (rq1Rrm != null);
        rq1Bc = rq1Rrm.MAPPED_CHILDREN.getElement();
        assert (rq1Bc != null);
        HAS_PARENT_RELEASE = addField(new DmPPTField_Reference<>(this, release, "PST"));
        PPT_CTC = addField(new DmPPTValueField_Text(this, "", "CTC"));
        PPT_RB_COMMENT = addField(new DmPPTValueField_Text(this, "", "RB Comment"));
        CHANGES_TO_ISSUES = addField(new DmPPTField_Table_ChangesToIssues(this, (Rq1Rrm) rq1Rrm.getRq1Record(), "Changes to Issues"));
        RQ1_ISSUE_FDS = addField(new DmPPTField_Reference_Release_IssueFD(this, rq1Bc, "Issue FDs"));
    }

    @Override
    public String getId() {
        return rq1Bc.getId();
    }

    @Override
    public String getTitle() {
        return rq1Bc.getTitle();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
