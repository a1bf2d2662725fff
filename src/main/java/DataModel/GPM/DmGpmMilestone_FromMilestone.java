package DataModel.GPM;

import DataModel.DmValueFieldI;
import DataModel.Rq1.Records.DmRq1Milestone;

/**
 * A milestone given by a milestone record of the project.
 */
public class DmGpmMilestone_FromMilestone extends DmGpmMilestone {

    public final DmValueFieldI<String> NAME;

    public DmGpmMilestone_FromMilestone(DmRq1Milestone milestone) {
        super(Type.PROJECT, "Milestone", milestone.PLANNED_DATE);
        NAME = milestone.TITLE;
    }
}
