package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports FC releases whose planned date is after the planned date of the BC they are mapped to.
 */
public class Rule_Fc_PlannedDate {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Planned date of FC releases.", "Reports FC releases whose planned date is after the planned date of the BC they are mapped to.");

}
