/*
 * Map element for an Rq1Rrm_Mod_Comp record, typed "RRM-MOD-COMP".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Mod_Comp;

public class DmRq1Rrm_Mod_Comp extends DmRq1Rrm {

    public DmRq1Rrm_Mod_Comp(Rq1Rrm_Mod_Comp rq1Map) {
        super("RRM-MOD-COMP", rq1Map);
    }
}
