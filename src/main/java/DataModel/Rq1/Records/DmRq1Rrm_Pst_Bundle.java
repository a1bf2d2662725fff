/*
 * Map element for an Rq1Rrm_Pst_Bundle record, typed "RRM-PST-Bundle".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Pst_Bundle;

public class DmRq1Rrm_Pst_Bundle extends DmRq1Rrm {

    public DmRq1Rrm_Pst_Bundle(Rq1Rrm_Pst_Bundle rq1Map) {
        super("RRM-PST-Bundle", rq1Map);
    }
}
