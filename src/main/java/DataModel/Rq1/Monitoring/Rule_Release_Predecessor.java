package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports releases that are based on a predecessor but have no predecessor set.
 */
public class Rule_Release_Predecessor {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Predecessor of releases.", "Reports releases that are based on a predecessor but have no predecessor set.");

}
