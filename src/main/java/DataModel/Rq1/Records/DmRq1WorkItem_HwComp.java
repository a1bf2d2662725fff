/*
 * Hardware work item for a HW component, typed "Workitem-HW-COMP".
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_HwComp;

public class DmRq1WorkItem_HwComp extends DmRq1WorkItem_Hardware {

    public DmRq1WorkItem_HwComp(Rq1WorkItem_HwComp rq1WorkItem) {
        super("Workitem-HW-COMP", rq1WorkItem);
    }
}
