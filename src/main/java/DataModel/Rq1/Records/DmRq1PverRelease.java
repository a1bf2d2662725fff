package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1PverRelease;

import RalmeRex.Enumerations.YesNoEmpty;

public class DmRq1PverRelease extends DmRq1Pst {

    public static final String ELEMENTTYPE = "PVER";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1PverRelease(Rq1PverRelease rq1Pver) {
        super(ELEMENTTYPE, rq1Pver);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Pver.CLASSIFICATION, "Classification"));
    }

    /**
     * Creates a new PVER release; it is written to the database by {@link #save()}.
     */
    public static DmRq1PverRelease create() {
        Rq1PverRelease rq1Record = new Rq1PverRelease();
        DmRq1PverRelease dmElement = new DmRq1PverRelease(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, dmElement);
        return dmElement;
    }

    /**
     * Creates a new PVER release that follows a predecessor in a project.
     *
     * @param predecessor the PST the new PVER is based on
     * @param project the project of the new PVER
     * @return the new PVER; it is written to the database by {@link #save()}.
     */
    public static DmRq1PverRelease createBasedOnPredecessor(DmRq1Pst predecessor, DmRq1SoftwareProject project) {
        assert (predecessor != null);
        assert (project != null);
        DmRq1PverRelease pver = create();
        pver.PREDECESSOR.setElement(predecessor);
        pver.BASED_ON_PREDECESSOR.setValue(YesNoEmpty.YES);
        pver.PROJECT.setElement(project);
        pver.ACCOUNT_NUMBERS.setValue(predecessor.ACCOUNT_NUMBERS.getValue());
        return pver;
    }
}
