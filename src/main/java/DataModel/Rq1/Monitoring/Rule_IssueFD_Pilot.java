package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports Issue FD that are not mapped to the pilot BC of their Issue SW.
 */
public class Rule_IssueFD_Pilot {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Pilot of Issue FD.", "Reports Issue FD that are not mapped to the pilot BC of their Issue SW.");

}
