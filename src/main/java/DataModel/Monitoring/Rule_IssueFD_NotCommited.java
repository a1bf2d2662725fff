/*
 * Defines this rule's description alone, with no checking code.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-FDs that are not committed.
 */
public class Rule_IssueFD_NotCommited {

    /**
     * The EnumSet holds only ELEMENT_INTEGRITY; the two strings follow, the short one first.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD not committed.", "Reports I-FDs that are not committed.");

}
