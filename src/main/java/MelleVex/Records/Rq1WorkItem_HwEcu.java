package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of an ECU hardware release. Subtype: SubCategory = HW-ECU.
 */
public class Rq1WorkItem_HwEcu extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "HW-ECU");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_HwEcu() {
        super(RECORD_DESCRIPTION);
    }
}
