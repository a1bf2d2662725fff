/*
 * Software work item of kind I-FD, typed "Workitem-I-FD".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_IssueFD;

public class DmRq1WorkItem_IssueFD extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_IssueFD(Rq1WorkItem_IssueFD rq1WorkItem) {
        super("Workitem-I-FD", rq1WorkItem);
    }
}
