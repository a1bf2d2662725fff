package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of a BC. Subtype: SubCategory = BC.
 */
public class Rq1WorkItem_Bc extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "BC");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_Bc() {
        super(RECORD_DESCRIPTION);
    }
}
