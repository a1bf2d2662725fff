package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a hardware issue to an ECU release. Subtype: Type = HW-ECU-Issue HW.
 */
public class Rq1Irm_EcuRelease_IssueHw extends Rq1Irm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.IRM, "Type", "HW-ECU-Issue HW");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Irm_EcuRelease_IssueHw() {
        super(RECORD_DESCRIPTION);
    }
}
