package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A hardware customer pool project. Subtype: Type = Customer Project, Category = Pool.
 */
public class Rq1HwCustomerProject_Pool extends Rq1HardwareProject {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "Customer Project", "Category", "Pool");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1HwCustomerProject_Pool() {
        super(RECORD_DESCRIPTION);
    }
}
