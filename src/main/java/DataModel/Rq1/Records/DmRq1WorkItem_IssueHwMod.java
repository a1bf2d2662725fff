/*
 * Hardware work item of kind I-HW-MOD, typed "Workitem-I-HW-MOD".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_IssueHwMod;

public class DmRq1WorkItem_IssueHwMod extends DmRq1WorkItem_Hardware {

    public DmRq1WorkItem_IssueHwMod(Rq1WorkItem_IssueHwMod rq1WorkItem) {
        super("Workitem-I-HW-MOD", rq1WorkItem);
    }
}
