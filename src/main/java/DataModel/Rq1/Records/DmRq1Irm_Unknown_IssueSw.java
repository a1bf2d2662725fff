/*
 * Issue release map of type "IRM-Unknown-Issue-SW"; its fields, life cycle state and saving come
 * from the map base class.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Irm_Unknown_IssueSw;

public class DmRq1Irm_Unknown_IssueSw extends DmRq1Irm {

    public DmRq1Irm_Unknown_IssueSw(Rq1Irm_Unknown_IssueSw rq1Map) {
        super("IRM-Unknown-Issue-SW", rq1Map);
    }
}
