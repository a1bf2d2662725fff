package DataModel.GPM;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports external milestones whose date in the external source differs from the last confirmed date.
 */
public class DmGpmRule_CheckDateOfExternalMilestone {

    public static final DmRq1RuleDescription DESCRIPTION = new DmRq1RuleDescription(EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY),
            "Date of external milestones.",
            "Reports external milestones (e.g. from MCR) whose date differs from the last confirmed date in the GPM data of the project.");
}
