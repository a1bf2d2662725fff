/*
 * Only the description of this rule is kept here; the class contains no check.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-SWs in life cycle state CONFLICTED.
 */
public class Rule_IssueSW_Conflicted {

    /**
     * Puts the rule in the ELEMENT_INTEGRITY group alone; a short string comes first, then a
     * longer one.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-SW in state Conflicted.", "Reports I-SWs in life cycle state CONFLICTED.");

}
