/*
 * Issue release map of type "IRM-BC-Issue-FD"; its fields, life cycle state and saving come from
 * the map base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_Bc_IssueFd;

public class DmRq1Irm_Bc_IssueFd extends DmRq1Irm {

    public DmRq1Irm_Bc_IssueFd(Rq1Irm_Bc_IssueFd rq1Map) {
        super("IRM-BC-Issue-FD", rq1Map);
    }
}
