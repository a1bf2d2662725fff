/*
 * Map element for an Rq1Rrm_Ecu_Bundle record, typed "RRM-ECU-Bundle".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Ecu_Bundle;

public class DmRq1Rrm_Ecu_Bundle extends DmRq1Rrm {

    public DmRq1Rrm_Ecu_Bundle(Rq1Rrm_Ecu_Bundle rq1Map) {
        super("RRM-ECU-Bundle", rq1Map);
    }
}
