/*
 * Release release map of type "RRM-BC-FC", adding nothing to the map base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Rrm_Bc_Fc;

public class DmRq1Rrm_Bc_Fc extends DmRq1Rrm {

    public DmRq1Rrm_Bc_Fc(Rq1Rrm_Bc_Fc rq1Map) {
        super("RRM-BC-FC", rq1Map);
    }
}
