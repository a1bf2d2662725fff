/*
 * Software work item for a BC, typed "Workitem-BC".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Bc;

public class DmRq1WorkItem_Bc extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Bc(Rq1WorkItem_Bc rq1WorkItem) {
        super("Workitem-BC", rq1WorkItem);
    }
}
