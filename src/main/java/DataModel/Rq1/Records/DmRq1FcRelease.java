/*
 * Wraps an RQ1 FC release record as an "FC-Release" element and registers a
 * Rule_CheckDatesForBcAndFc monitoring rule on it when it is constructed.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Monitoring.Rule_CheckDatesForBcAndFc;

import MelleVex.Records.Rq1FcRelease;

public class DmRq1FcRelease extends DmRq1Fc {

    public static final String ELEMENTTYPE = "FC-Release";

    public DmRq1FcRelease(Rq1FcRelease rq1Fc) {
        super(ELEMENTTYPE, rq1Fc);
        addRule(new Rule_CheckDatesForBcAndFc(this));
    }
}
