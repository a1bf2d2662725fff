package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of an issue SW to a BC. Subtype: Type = BC-Issue SW.
 */
public class Rq1Irm_Bc_IssueSw extends Rq1Irm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.IRM, "Type", "BC-Issue SW");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Irm_Bc_IssueSw() {
        super(RECORD_DESCRIPTION);
    }
}
