package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A software reference pool project. Subtype: Type = RefPrj, Category = Pool.
 */
public class Rq1SwReferenceProject_Pool extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "RefPrj", "Category", "Pool");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1SwReferenceProject_Pool() {
        super(RECORD_DESCRIPTION);
    }
}
