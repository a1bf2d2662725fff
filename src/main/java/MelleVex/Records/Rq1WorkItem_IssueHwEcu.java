package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an issue of an ECU hardware. Subtype: SubCategory = Issue HW-ECU.
 */
public class Rq1WorkItem_IssueHwEcu extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "Issue HW-ECU");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_IssueHwEcu() {
        super(RECORD_DESCRIPTION);
    }
}
