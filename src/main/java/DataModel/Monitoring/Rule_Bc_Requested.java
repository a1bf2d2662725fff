package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases that are still in life cycle state REQUESTED.
 */
public class Rule_Bc_Requested {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "BC release still requested.", "Reports BC releases that are still in life cycle state REQUESTED.");

}
