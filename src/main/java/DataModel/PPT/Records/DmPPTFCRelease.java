package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTField_Reference;
import DataModel.PPT.Fields.DmPPTField_Reference_Release_IssueFD;
import DataModel.PPT.Fields.DmPPTValueField_Text;
import DataModel.Rq1.Records.DmRq1Fc;

/**
 * An FC of a BC in the PPT: an RQ1 FC release mapped to the BC.
 */
public class DmPPTFCRelease extends DmElement {

    public final DmPPTField_Reference<DmPPTBCRelease> HAS_PARENT_RELEASE;
    /** CTP of the FC on the BC; the PPT data set it. */
    public final DmPPTValueField_Text FC_CTP;
    /** The Issue FDs mapped to the FC release. */
    public final DmPPTField_Reference_Release_IssueFD RQ1_ISSUE_FDS;

    private final DmRq1Fc rq1Fc;

    /**
     * @param bc the BC
     * @param rq1Fc the FC release in RQ1
     */
    public DmPPTFCRelease(DmPPTBCRelease bc, DmRq1Fc rq1Fc) {
        super("PPT FC-Release");
        assert (bc != null);
        assert (rq1Fc != null);
        this.rq1Fc = rq1Fc;
        HAS_PARENT_RELEASE = addField(new DmPPTField_Reference<>(this, bc, "BC"));
        FC_CTP = addField(new DmPPTValueField_Text(this, "", "CTP"));
        RQ1_ISSUE_FDS = addField(new DmPPTField_Reference_Release_IssueFD(this, rq1Fc, "Issue FDs"));
    }

    @Override
    public String getId() {
        return rq1Fc.getId();
    }

    @Override
    public String getTitle() {
        return rq1Fc.getTitle();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
