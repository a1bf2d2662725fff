package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of an FC to a BC. Subtype: Type = BC-FC.
 */
public class Rq1Rrm_Bc_Fc extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM, "Type", "BC-FC");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Bc_Fc() {
        super(RECORD_DESCRIPTION);
    }
}
