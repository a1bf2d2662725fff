package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of a bundle. Subtype: SubCategory = Bundle.
 */
public class Rq1WorkItem_Bundle extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "Bundle");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_Bundle() {
        super(RECORD_DESCRIPTION);
    }
}
