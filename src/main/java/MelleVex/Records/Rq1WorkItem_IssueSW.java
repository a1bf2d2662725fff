package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an issue SW. Subtype: SubCategory = Issue SW.
 */
public class Rq1WorkItem_IssueSW extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "Issue SW");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_IssueSW() {
        super(RECORD_DESCRIPTION);
    }
}
