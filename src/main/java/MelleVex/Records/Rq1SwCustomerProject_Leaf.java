package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A software customer project. Subtype: Type = CustPrj.
 */
public class Rq1SwCustomerProject_Leaf extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "CustPrj");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1SwCustomerProject_Leaf() {
        super(RECORD_DESCRIPTION);
    }
}
