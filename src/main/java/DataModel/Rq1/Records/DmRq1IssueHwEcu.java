/*
 * ECU issue of type "Issue-HW-ECU", with no fields beyond the issue base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1IssueHwEcu;

public class DmRq1IssueHwEcu extends DmRq1IssueEcu {

    public DmRq1IssueHwEcu(Rq1IssueHwEcu rq1Issue) {
        super("Issue-HW-ECU", rq1Issue);
    }
}
