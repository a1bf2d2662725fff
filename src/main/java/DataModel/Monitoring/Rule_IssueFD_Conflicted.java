/*
 * Provides this rule's description only; the class has no check method.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-FDs in life cycle state CONFLICTED.
 */
public class Rule_IssueFD_Conflicted {

    /**
     * Files the rule under the ELEMENT_INTEGRITY group alone, followed by a short string and then
     * a longer one.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD in state Conflicted.", "Reports I-FDs in life cycle state CONFLICTED.");

}
