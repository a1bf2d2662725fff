package DataModel.Rq1.Records;

import DataModel.DmLinkInterface;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Reference;

import MelleVex.Records.Rq1Rrm;

import RalmeRex.Enumerations.LifeCycleState_None;

import util.EcvEnumeration;

/**
 * A release release map: links a parent release to a child release (e.g. a PST to a BC, a BC to an FC).
 */
public abstract class DmRq1Rrm extends DmRq1BaseElement implements DmLinkInterface {

    public final DmRq1Field_Enumeration LIFE_CYCLE_STATE;
    public final DmRq1Field_Reference<DmRq1Release> MAPPED_PARENT;
    public final DmRq1Field_Reference<DmRq1Release> MAPPED_CHILDREN;

    protected DmRq1Rrm(String elementType, Rq1Rrm rq1Rrm) {
        super(elementType, rq1Rrm);
        LIFE_CYCLE_STATE = addField(new DmRq1Field_Enumeration(this, rq1Rrm.LIFE_CYCLE_STATE, "Life Cycle State"));
        MAPPED_PARENT = addField(new DmRq1Field_Reference<>(this, rq1Rrm.HAS_MAPPED_PARENT_RELEASE, "Parent"));
        MAPPED_CHILDREN = addField(new DmRq1Field_Reference<>(this, rq1Rrm.HAS_MAPPED_CHILD_RELEASE, "Child"));
    }

    @Override
    public EcvEnumeration getLifeCycleState() {
        EcvEnumeration state = LIFE_CYCLE_STATE.getValue();
        return (state != null) ? state : LifeCycleState_None.NONE;
    }

    /**
     * Writes the map; after a new map was created, the parent and the child are read again, so that their lists of
     * mapped releases contain it.
     */
    @Override
    public boolean save() {
        boolean isNew = (existsInDatabase() == false);
        boolean result = super.save();
        if (result && isNew) {
            DmRq1Release parent = MAPPED_PARENT.getElement();
            DmRq1Release child = MAPPED_CHILDREN.getElement();
            if (parent != null) {
                parent.reload();
            }
            if (child != null) {
                child.reload();
            }
        }
        return result;
    }
}
