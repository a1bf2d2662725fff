/*
 * Software work item of kind I-SW, typed "Workitem-I-SW".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_IssueSW;

public class DmRq1WorkItem_IssueSW extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_IssueSW(Rq1WorkItem_IssueSW rq1WorkItem) {
        super("Workitem-I-SW", rq1WorkItem);
    }
}
