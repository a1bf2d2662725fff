package DataModel.GPM;

import DataModel.GPM.ConfigData.DmGpmConfig_Task;
import DataModel.Rq1.Records.DmRq1Project;
import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem;

import util.EcvDate;

/**
 * A milestone given by the planned date of a release (e.g. the delivery of an ECU release).
 *
 * @param <T> the type of the release
 */
public abstract class DmGpmMilestone_FromRelease<T extends DmRq1Release> extends DmGpmMilestone {

    protected final T release;
    protected final DmRq1Project project;

    protected DmGpmMilestone_FromRelease(T release, Type type, String elementType) {
        super(type, elementType, release.PLANNED_DATE);
        this.release = release;
        this.project = release.getProject();
    }

    /**
     * Creates and saves the work item for a task of the milestone.
     */
    public abstract DmRq1WorkItem createAndSaveWorkitem(DmGpmConfig_Task configTableRow, String title, EcvDate plannedDate, String effort,
            DmRq1User assignee);

    /**
     * @return the classification of the release.
     */
    public abstract String getClassification();

    /**
     * Sets the data of the milestone's task to a new work item and saves it.
     *
     * @param workitem the new work item
     * @param configTableRow the task configured for the milestone
     * @param title the title of the work item
     * @param plannedDate the planned date of the work item
     * @param effort the estimated effort; added to the description, if not empty
     * @param assignee the assignee; none, if null
     */
    protected void setMilestoneDataAndSaveNewWorkitem(DmRq1WorkItem workitem, DmGpmConfig_Task configTableRow, String title, EcvDate plannedDate,
            String effort, DmRq1User assignee) {
        assert (workitem != null);
        assert (configTableRow != null);
        workitem.TITLE.setValue(title);
        workitem.PLANNED_DATE.setValue(plannedDate);
        if (assignee != null) {
            workitem.ASSIGNEE.setElement(assignee);
        }
        if ((effort != null) && (effort.isEmpty() == false)) {
            String description = workitem.DESCRIPTION.getValue();
            workitem.DESCRIPTION.setValue(((description != null) && (description.isEmpty() == false) ? description + "\n" : "") + "Effort: " + effort);
        }
        workitem.save();
    }
}
