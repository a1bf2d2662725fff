package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a hardware issue to a module release. Subtype: Type = HW-MOD-Issue HW.
 */
public class Rq1Irm_ModRelease_IssueHw extends Rq1Irm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.IRM, "Type", "HW-MOD-Issue HW");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Irm_ModRelease_IssueHw() {
        super(RECORD_DESCRIPTION);
    }
}
