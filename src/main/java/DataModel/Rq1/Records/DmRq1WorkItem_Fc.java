/*
 * Software work item for an FC, typed "Workitem-FC".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Fc;

public class DmRq1WorkItem_Fc extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Fc(Rq1WorkItem_Fc rq1WorkItem) {
        super("Workitem-FC", rq1WorkItem);
    }
}
