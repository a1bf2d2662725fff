package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of a hardware module release. Subtype: SubCategory = HW-MOD.
 */
public class Rq1WorkItem_HwMod extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "HW-MOD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_HwMod() {
        super(RECORD_DESCRIPTION);
    }
}
