/*
 * Map element for an Rq1Rrm_Ecu_Mod record, typed "RRM-ECU-MOD".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Ecu_Mod;

public class DmRq1Rrm_Ecu_Mod extends DmRq1Rrm {

    public DmRq1Rrm_Ecu_Mod(Rq1Rrm_Ecu_Mod rq1Map) {
        super("RRM-ECU-MOD", rq1Map);
    }
}
