/*
 * Defines only the description of this rule; it holds no checking logic.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases in life cycle state CONFLICTED.
 */
public class Rule_Bc_Conflicted {

    /**
     * The EnumSet puts the rule in the ELEMENT_INTEGRITY execution group alone; the two strings
     * follow it, the shorter one first.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "BC release in state Conflicted.", "Reports BC releases in life cycle state CONFLICTED.");

}
