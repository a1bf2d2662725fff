package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a bundle to an ECU release. Subtype: Type = HW-ECU-Bundle.
 */
public class Rq1Rrm_Ecu_Bundle extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM, "Type", "HW-ECU-Bundle");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Ecu_Bundle() {
        super(RECORD_DESCRIPTION);
    }
}
