package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an issue FD. Subtype: SubCategory = Issue FD.
 */
public class Rq1WorkItem_IssueFD extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "Issue FD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_IssueFD() {
        super(RECORD_DESCRIPTION);
    }
}
