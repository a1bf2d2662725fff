package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A software reference project. Subtype: Type = RefPrj.
 */
public class Rq1SwReferenceProject_Leaf extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "RefPrj");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1SwReferenceProject_Leaf() {
        super(RECORD_DESCRIPTION);
    }
}
