package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A hardware customer project. Subtype: Type = Customer Project.
 */
public class Rq1HwCustomerProject_Leaf extends Rq1HardwareProject {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "Customer Project");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1HwCustomerProject_Leaf() {
        super(RECORD_DESCRIPTION);
    }
}
