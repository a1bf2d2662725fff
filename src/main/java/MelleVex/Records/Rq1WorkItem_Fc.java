package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an FC. Subtype: SubCategory = FC.
 */
public class Rq1WorkItem_Fc extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "FC");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_Fc() {
        super(RECORD_DESCRIPTION);
    }
}
