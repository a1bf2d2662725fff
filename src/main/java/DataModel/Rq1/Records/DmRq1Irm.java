package DataModel.Rq1.Records;

import DataModel.DmLinkInterface;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Reference;

import MelleVex.Records.Rq1Irm;

import RalmeRex.Enumerations.LifeCycleState_None;

import util.EcvEnumeration;

/**
 * An issue release map: links an issue to a release.
 */
public abstract class DmRq1Irm extends DmRq1BaseElement implements DmLinkInterface {

    public final DmRq1Field_Enumeration LIFE_CYCLE_STATE;
    public final DmRq1Field_Reference<DmRq1Release> HAS_MAPPED_RELEASE;
    public final DmRq1Field_Reference<DmRq1Issue> HAS_MAPPED_ISSUE;

    protected DmRq1Irm(String elementType, Rq1Irm rq1Irm) {
        super(elementType, rq1Irm);
        LIFE_CYCLE_STATE = addField(new DmRq1Field_Enumeration(this, rq1Irm.LIFE_CYCLE_STATE, "Life Cycle State"));
        HAS_MAPPED_RELEASE = addField(new DmRq1Field_Reference<>(this, rq1Irm.HAS_MAPPED_RELEASE, "Release"));
        HAS_MAPPED_ISSUE = addField(new DmRq1Field_Reference<>(this, rq1Irm.HAS_MAPPED_ISSUE, "Issue"));
    }

    @Override
    public EcvEnumeration getLifeCycleState() {
        EcvEnumeration state = LIFE_CYCLE_STATE.getValue();
        return (state != null) ? state : LifeCycleState_None.NONE;
    }

    /**
     * Writes the map; after a new map was created, the release and the issue are read again, so that their lists of
     * mapped elements contain it.
     */
    @Override
    public boolean save() {
        boolean isNew = (existsInDatabase() == false);
        boolean result = super.save();
        if (result && isNew) {
            DmRq1Release release = HAS_MAPPED_RELEASE.getElement();
            DmRq1Issue issue = HAS_MAPPED_ISSUE.getElement();
            if (release != null) {
                release.reload();
            }
            if (issue != null) {
                issue.reload();
            }
        }
        return result;
    }
}
