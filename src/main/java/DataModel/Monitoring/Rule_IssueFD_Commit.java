/*
 * Declares just the description of this rule, with no checking code.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-FDs that are ready to be committed.
 */
public class Rule_IssueFD_Commit {

    /**
     * ELEMENT_INTEGRITY is the single execution group; the two strings give a short form and a
     * longer form.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD to be committed.", "Reports I-FDs that are ready to be committed.");

}
