/*
 * Base of the software customer projects that adds the derived field OPEN_PST_COLLECTIONS. The
 * field reads the project's RELEASES list and keeps only the PSTs that are collections and are
 * still open. Subclasses pass their element type through the constructor.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_ReferenceList;

import MelleVex.Records.Rq1Project;

import RalmeRex.Enumerations.LifeCycleState_Release;

/**
 * A software customer project.
 */
public abstract class DmRq1SwCustomerProject extends DmRq1SoftwareProject {

    /** The PST collections of the project that are neither closed nor canceled. */
    public final DmRq1Field_ReferenceList<DmRq1Pst> OPEN_PST_COLLECTIONS;

    protected DmRq1SwCustomerProject(String elementType, Rq1Project rq1Project) {
        super(elementType, rq1Project);
        // A PST is kept only if it implements DmRq1PstCollectionI and is neither CLOSED nor
        // CANCELED, so an open plain PST is dropped.
        OPEN_PST_COLLECTIONS = addField(new DmRq1Field_ReferenceList<>(this, rq1Project.RELEASES, DmRq1Pst.class, "Open PST Collections",
                (DmRq1Pst pst) -> (pst instanceof DmRq1PstCollectionI)
                        && (pst.isInLifeCycleState(LifeCycleState_Release.CLOSED, LifeCycleState_Release.CANCELED) == false)));
    }
}
