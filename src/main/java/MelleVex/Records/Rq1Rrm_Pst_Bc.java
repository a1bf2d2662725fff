package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a BC to a program version (PST). Subtype: Type = PST-BC.
 */
public class Rq1Rrm_Pst_Bc extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM, "Type", "PST-BC");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Pst_Bc() {
        super(RECORD_DESCRIPTION);
    }
}
