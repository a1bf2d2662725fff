/*
 * Builds ECU hardware work items, either fresh under a DmRq1EcuRelease and a project, or as a copy
 * of an existing work item. Both routes start with create, which registers the new record in
 * DmRq1ElementCache. They then set the release and project links on both sides, so the release's
 * WORKITEMS and the project's OPEN_WORKITEMS list the new item.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_HwEcu;

import RalmeRex.Templates.Rq1TemplateI;

import java.util.EnumSet;

public class DmRq1WorkItem_HwEcu
    extends
    DmRq1WorkItem_Hardware
{
    public DmRq1WorkItem_HwEcu(Rq1WorkItem_HwEcu rq1WorkItem)
    {
        super("Workitem-HW-ECU", rq1WorkItem);
    }
    
    
    private static DmRq1WorkItem_HwEcu create()
    {
        Rq1WorkItem_HwEcu                       rq1Record;
        DmRq1WorkItem_HwEcu                     dmRecord;
        
        
        rq1Record = new Rq1WorkItem_HwEcu();
        dmRecord = new DmRq1WorkItem_HwEcu(rq1Record);
        // The raw record and its data-model object are paired in the cache before any link is set.
        DmRq1ElementCache.addElement(rq1Record, dmRecord);


        return dmRecord;
    }
    
    
    public static DmRq1WorkItem_HwEcu createBasedOnRelease(DmRq1EcuRelease release, DmRq1Project targetProject, Rq1TemplateI template ) 
    {
        // An empty suffix set is passed, not null, so the full overload still reaches its suffix
        // step.
        return createBasedOnRelease(release, targetProject, template, EnumSet.noneOf(TitleSuffix.class), null);
    }
    
    
    public static DmRq1WorkItem_HwEcu createBasedOnRelease(DmRq1EcuRelease release, DmRq1Project targetProject, Rq1TemplateI template, EnumSet<TitleSuffix> suffixSet, String suffixSeparator ) 
    {
        String suffix;
        
        
        assert (release != null);
        assert (targetProject != null);
        
        DmRq1WorkItem_HwEcu workItem = create();
        
        workItem.RELEASE.setElement(release);
        release.WORKITEMS.addElement(workItem);
        
        workItem.PROJECT.setElement(targetProject);
        targetProject.OPEN_WORKITEMS.addElement(workItem);

        // The template runs only after the release and project are linked, so it sees both. The
        // suffix is appended afterwards to whatever title the template left.
        if (template != null)
        {
            template.execute(workItem);
        }
        
        if (suffixSet != null)
        {
            suffix = TitleSuffix.generateSuffix(suffixSet, suffixSeparator, release);
            
            workItem.TITLE.setValue( workItem.TITLE.getValue() + suffix);
        }
        
        return workItem;
    }
    
    
    public static DmRq1WorkItem_HwEcu createBasedonWorkItem(DmRq1WorkItem workItem)
    {
        DmRq1WorkItem_HwEcu             clonedWorkItem;
        
        
        assert (workItem != null);
        
        clonedWorkItem = create();
        // The copy takes the source's release and project, which must be non-null here, and joins
        // their lists beside the original.
        clonedWorkItem = (DmRq1WorkItem_HwEcu) cloneBasicContentofWorkItem(workItem, clonedWorkItem);
        
        clonedWorkItem.RELEASE.setElement(workItem.RELEASE.getElement());
        workItem.RELEASE.getElement().WORKITEMS.addElement(clonedWorkItem);
        
        clonedWorkItem.PROJECT.setElement(workItem.PROJECT.getElement());
        workItem.PROJECT.getElement().OPEN_WORKITEMS.addElement(clonedWorkItem);
        
        return clonedWorkItem;
    }
    

    @Override
    public DmRq1WorkItem cloneWorkItem()
    {
        return createBasedonWorkItem(this);
    }
}
