/*
 * Software work item for a problem, typed "Workitem-Problem".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Problem;

public class DmRq1WorkItem_Problem extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Problem(Rq1WorkItem_Problem rq1WorkItem) {
        super("Workitem-Problem", rq1WorkItem);
    }
}
