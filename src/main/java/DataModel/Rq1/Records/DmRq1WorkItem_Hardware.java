/*
 * Abstract base for hardware work items; hands subject type and record unchanged to DmRq1WorkItem.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem;

public abstract class DmRq1WorkItem_Hardware
    extends
    DmRq1WorkItem
{
    public DmRq1WorkItem_Hardware( String subjectType, Rq1WorkItem rq1WorkItem)
    {
        super(subjectType, rq1WorkItem);
    }
}
