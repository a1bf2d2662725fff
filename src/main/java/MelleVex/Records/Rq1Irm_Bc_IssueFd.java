package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of an issue FD to a BC. Subtype: Type = BC-Issue FD.
 */
public class Rq1Irm_Bc_IssueFd extends Rq1Irm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.IRM, "Type", "BC-Issue FD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Irm_Bc_IssueFd() {
        super(RECORD_DESCRIPTION);
    }
}
