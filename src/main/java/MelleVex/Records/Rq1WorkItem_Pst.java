package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of a program version (PVER; PVAR/PFAM too). Subtype: SubCategory = PVER.
 */
public class Rq1WorkItem_Pst extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "PVER");
    /** The description of work items of PVAR/PFAM program versions, which are of this class too. */
    public static final Rq1RecordDescription RECORD_DESCRIPTION_PVAR = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "PVAR/PFAM");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_Pst() {
        super(RECORD_DESCRIPTION);
    }
}
