/*
 * Wraps a generic Rq1WorkItem_Any record as a data-model work item with subject type "Workitem".
 * The no-argument constructor supplies a fresh record.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Any;

public class DmRq1WorkItem_Any
    extends
    DmRq1WorkItem
{
    public DmRq1WorkItem_Any()
    {
        this(new Rq1WorkItem_Any());
    }

    
    public DmRq1WorkItem_Any(Rq1WorkItem_Any rq1WorkItem)
    {
        super("Workitem", rq1WorkItem);
    }
    
    
    // Generic work items cannot be cloned.
    @Override
    public DmRq1WorkItem cloneWorkItem()
    {
        return null;
    }
}
