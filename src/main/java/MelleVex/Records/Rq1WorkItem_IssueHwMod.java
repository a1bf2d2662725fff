package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an issue of a hardware module. Subtype: SubCategory = Issue HW-MOD.
 */
public class Rq1WorkItem_IssueHwMod extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "Issue HW-MOD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_IssueHwMod() {
        super(RECORD_DESCRIPTION);
    }
}
