/*
 * Abstract base for software work items. It reports DmRq1SoftwareProject as the target project
 * class for itself and for subclasses that keep this method.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem;

public abstract class DmRq1WorkItem_Software
    extends
    DmRq1WorkItem
{
    public DmRq1WorkItem_Software( String subjectType, Rq1WorkItem rq1WorkItem)
    {
        super(subjectType, rq1WorkItem);
    }
    
    
    @Override
    public Class<? extends DmRq1Project> getTargetProjectClass()
    {
        return DmRq1SoftwareProject.class;
    }
}
