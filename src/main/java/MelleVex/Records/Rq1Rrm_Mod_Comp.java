package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Map of a component release to a module release. Subtype: Type = HW-MOD-HW-COMP.
 */
public class Rq1Rrm_Mod_Comp extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM, "Type", "HW-MOD-HW-COMP");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Mod_Comp() {
        super(RECORD_DESCRIPTION);
    }
}
