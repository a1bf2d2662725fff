package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a module release to an ECU release. Subtype: Type = HW-ECU-HW-MOD.
 */
public class Rq1Rrm_Ecu_Mod extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM, "Type", "HW-ECU-HW-MOD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Ecu_Mod() {
        super(RECORD_DESCRIPTION);
    }
}
