/*
 * Issue release map of type "IRM-BC-Issue-SW"; its fields, life cycle state and saving come from
 * the map base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_Bc_IssueSw;

public class DmRq1Irm_Bc_IssueSw extends DmRq1Irm {

    public DmRq1Irm_Bc_IssueSw(Rq1Irm_Bc_IssueSw rq1Map) {
        super("IRM-BC-Issue-SW", rq1Map);
    }
}
