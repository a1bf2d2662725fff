/*
 * Holds this rule's description only; no checking logic is part of the class.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports workitems in life cycle state CONFLICTED.
 */
public class Rule_Workitem_Conflicted {

    /**
     * The rule is filed under ELEMENT_INTEGRITY alone, with a short string first and a longer one
     * second.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Workitem in state Conflicted.", "Reports workitems in life cycle state CONFLICTED.");

}
