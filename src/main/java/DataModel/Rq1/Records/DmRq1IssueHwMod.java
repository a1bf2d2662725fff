/*
 * Hardware module issue of type "Issue-HW-MOD", adding nothing to the module issue base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1IssueMod;

public class DmRq1IssueHwMod extends DmRq1IssueMod {

    public DmRq1IssueHwMod(Rq1IssueMod rq1Issue) {
        super("Issue-HW-MOD", rq1Issue);
    }
}
