package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases that have been in life cycle state REQUESTED for four weeks or longer.
 */
public class Rule_Bc_Requested_FourWeeks {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "BC release requested for four weeks.", "Reports BC releases that have been in life cycle state REQUESTED for four weeks or longer.");

}
