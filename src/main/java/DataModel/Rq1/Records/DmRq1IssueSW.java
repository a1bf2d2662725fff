package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_MappedReferenceList;

import MelleVex.Records.Rq1IssueSW;

public class DmRq1IssueSW extends DmRq1Issue {

    public static final String ELEMENTTYPE = "Issue-SW";

    public final DmRq1Field_Enumeration CATEGORY;
    /** The PSTs the issue is mapped to, with their issue release maps. */
    public final DmRq1Field_MappedReferenceList<DmRq1Irm_Pst_IssueSw, DmRq1Pst> HAS_MAPPED_COLLECTIONS;

    public DmRq1IssueSW(Rq1IssueSW rq1Issue) {
        super(ELEMENTTYPE, rq1Issue);
        CATEGORY = addField(new DmRq1Field_Enumeration(this, rq1Issue.CATEGORY, "Category"));
        HAS_MAPPED_COLLECTIONS = addField(new DmRq1Field_MappedReferenceList<>(this, rq1Issue.MAPPED_RELEASES,
                DmRq1Irm_Pst_IssueSw.class, DmRq1Pst.class, "PST"));
    }

    /**
     * Creates a new Issue SW; it is written to the database by {@link #save()}.
     */
    public static DmRq1IssueSW create() {
        Rq1IssueSW rq1Record = new Rq1IssueSW();
        DmRq1IssueSW dmElement = new DmRq1IssueSW(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, dmElement);
        return dmElement;
    }
}
