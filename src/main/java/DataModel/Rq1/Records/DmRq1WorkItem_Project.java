/*
 * Software work item for a project, typed "Workitem-Project".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Project;

public class DmRq1WorkItem_Project extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Project(Rq1WorkItem_Project rq1WorkItem) {
        super("Workitem-Project", rq1WorkItem);
    }
}
