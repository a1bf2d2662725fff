/*
 * Issue release map of type "IRM-MOD-Issue-HW"; its fields, life cycle state and saving come from
 * the map base class.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_ModRelease_IssueHw;

public class DmRq1Irm_ModRelease_IssueHw extends DmRq1Irm {

    public DmRq1Irm_ModRelease_IssueHw(Rq1Irm_ModRelease_IssueHw rq1Map) {
        super("IRM-MOD-Issue-HW", rq1Map);
    }
}
