package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports ECU projects whose PST lines are not defined.
 */
public class Rule_Ecu_PstLines {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "PST lines of ECU projects.", "Reports ECU projects whose PST lines are not defined.");

}
