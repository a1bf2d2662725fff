package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item whose subtype (field SubCategory) is none of the others.
 */
public class Rq1WorkItem_Any extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_Any() {
        super(RECORD_DESCRIPTION);
    }
}
