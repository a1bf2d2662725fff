package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports PVER releases whose planning freeze, implementation freeze or planned date is missing or in the past.
 */
public class Rule_CheckDatesForPver {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Check dates for PVER.", "Reports PVER releases whose planning freeze, implementation freeze or planned date is missing or in the past.");

}
