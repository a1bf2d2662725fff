package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports FC releases that are ready to be closed.
 */
public class Rule_Fc_Close {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "FC release to be closed.", "Reports FC releases that are ready to be closed.");

}
