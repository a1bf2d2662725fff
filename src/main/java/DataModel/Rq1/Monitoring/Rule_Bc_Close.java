package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases that are ready to be closed.
 */
public class Rule_Bc_Close {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "BC release to be closed.", "Reports BC releases that are ready to be closed.");

}
