/*
 * Issue release map of type "IRM-ECU-Issue-HW"; its fields, life cycle state and saving come from
 * the map base class.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_EcuRelease_IssueHw;

public class DmRq1Irm_EcuRelease_IssueHw extends DmRq1Irm {

    public DmRq1Irm_EcuRelease_IssueHw(Rq1Irm_EcuRelease_IssueHw rq1Map) {
        super("IRM-ECU-Issue-HW", rq1Map);
    }
}
