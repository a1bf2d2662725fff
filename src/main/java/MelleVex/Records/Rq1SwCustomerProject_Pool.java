package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_PstLinesPoolProject;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A software customer pool project. Subtype: Type = CustPrj, Category = Pool.
 */
public class Rq1SwCustomerProject_Pool extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "CustPrj", "Category", "Pool");

    /** ExternalDescription: the PST lines of the pool project (read only). */
    public final Rq1DatabaseField_PstLinesPoolProject PST_LINES;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1SwCustomerProject_Pool() {
        super(RECORD_DESCRIPTION);
        addField(PST_LINES = new Rq1DatabaseField_PstLinesPoolProject(this, "ExternalDescription"));
    }
}
