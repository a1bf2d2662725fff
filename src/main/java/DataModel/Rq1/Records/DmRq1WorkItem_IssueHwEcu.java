/*
 * Builds work items for ECU hardware issues, either under a DmRq1IssueHwEcu and a project, or as a
 * copy of any work item. Fresh items link to the issue rather than a release. Each link is set on
 * both sides, so the issue's WORKITEMS and the project's OPEN_WORKITEMS list the new item. The
 * template runs after linking, and the title suffix, built from the issue, is appended last.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_IssueHwEcu;

import RalmeRex.Templates.Rq1TemplateI;

import java.util.EnumSet;

public class DmRq1WorkItem_IssueHwEcu 
    extends 
    DmRq1WorkItem_Hardware
{
    public DmRq1WorkItem_IssueHwEcu(Rq1WorkItem_IssueHwEcu rq1WorkItem)
    {
        super("Workitem-I-HW-ECU", rq1WorkItem);
    }

    private static DmRq1WorkItem_IssueHwEcu create()
    {
        Rq1WorkItem_IssueHwEcu rq1Record;
        DmRq1WorkItem_IssueHwEcu dmRecord;

        rq1Record = new Rq1WorkItem_IssueHwEcu();
        dmRecord = new DmRq1WorkItem_IssueHwEcu(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, dmRecord);

        return dmRecord;
    }
    
    
    public static DmRq1WorkItem_IssueHwEcu createBasedOnIssue(DmRq1IssueHwEcu issue, DmRq1Project targetProject, Rq1TemplateI template ) 
    {
        // An empty suffix set is passed instead of null, so the full overload still runs its
        // suffix step.
        return createBasedOnIssue(issue, targetProject, template, EnumSet.noneOf(TitleSuffix.class), null);
    }

    
    public static DmRq1WorkItem_IssueHwEcu createBasedOnIssue(DmRq1IssueHwEcu issue, DmRq1Project targetProject, Rq1TemplateI template, EnumSet<TitleSuffix> suffixSet, String suffixSeparator ) 
    {
        String suffix;
        
        
        assert (issue != null);
        assert (targetProject != null);
        
        
        DmRq1WorkItem_IssueHwEcu workItem = create();
        
        workItem.ISSUE.setElement(issue);
        issue.WORKITEMS.addElement(workItem);
        
        workItem.PROJECT.setElement(targetProject);
        targetProject.OPEN_WORKITEMS.addElement(workItem);
        
        if (template != null)
        {
            template.execute(workItem);
        }
        
        if (suffixSet != null)
        {
            suffix = TitleSuffix.generateSuffix(suffixSet, suffixSeparator, issue);
            
            workItem.TITLE.setValue( workItem.TITLE.getValue() + suffix);
        }
        
        return workItem;
    }
    
    
    public static DmRq1WorkItem_IssueHwEcu createBasedonWorkItem(DmRq1WorkItem workItem)
    {
        DmRq1WorkItem_IssueHwEcu clonedWorkItem;

        assert (workItem != null);

        clonedWorkItem = create();
        // The source may be any work item type, so the copy's links below are set case by case.
        clonedWorkItem = (DmRq1WorkItem_IssueHwEcu) cloneBasicContentofWorkItem(workItem, clonedWorkItem);

        // A release is optional here: the copy gets one only when the source has one, and is then
        // added to that release's WORKITEMS.
        if (workItem.RELEASE.getElement() != null)
        {
            clonedWorkItem.RELEASE.setElement(workItem.RELEASE.getElement());
            workItem.RELEASE.getElement().WORKITEMS.addElement(clonedWorkItem);
        }

        // Only sources of this same type carry an ISSUE link; for any other work item the copy is
        // left without an issue.
        if (workItem instanceof DmRq1WorkItem_IssueHwEcu)
        {
            DmRq1IssueHwEcu issue = (DmRq1IssueHwEcu) ((DmRq1WorkItem_IssueHwEcu) workItem).ISSUE.getElement();
            if (issue != null)
            {
                clonedWorkItem.ISSUE.setElement(issue);
                issue.WORKITEMS.addElement(clonedWorkItem);
            }
        }

        // Unlike release and issue, the project is copied without a null check, so the source must
        // have a project.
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
