/*
 * Software work item for a bundle, typed "Workitem-Bundle".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Bundle;

public class DmRq1WorkItem_Bundle extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Bundle(Rq1WorkItem_Bundle rq1WorkItem) {
        super("Workitem-Bundle", rq1WorkItem);
    }
}
