package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases whose planned date is after the planned date of a PST they are mapped to.
 */
public class Rule_Bc_CheckPstDates {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Check BC dates against the PST dates.", "Reports BC releases whose planned date is after the planned date of a PST they are mapped to.");

}
