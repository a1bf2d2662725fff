/*
 * Map element for an Rq1Rrm_Unknown_Bc record, typed "RRM-Unknown-BC".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Unknown_Bc;

public class DmRq1Rrm_Unknown_Bc extends DmRq1Rrm {

    public DmRq1Rrm_Unknown_Bc(Rq1Rrm_Unknown_Bc rq1Map) {
        super("RRM-Unknown-BC", rq1Map);
    }
}
