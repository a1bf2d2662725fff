package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A work item of a hardware component release. Subtype: SubCategory = HW-COMP.
 */
public class Rq1WorkItem_HwComp extends Rq1WorkItem {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.WORKITEM, "SubCategory", "HW-COMP");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1WorkItem_HwComp() {
        super(RECORD_DESCRIPTION);
    }
}
