/*
 * Issue release map of type "IRM-FC-Issue-FD"; its fields, life cycle state and saving come from
 * the map base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_Fc_IssueFd;

public class DmRq1Irm_Fc_IssueFd extends DmRq1Irm {

    public DmRq1Irm_Fc_IssueFd(Rq1Irm_Fc_IssueFd rq1Map) {
        super("IRM-FC-Issue-FD", rq1Map);
    }
}
