/*
 * Holds the static description of this rule and no other member.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-FDs that wait for their evaluation.
 */
public class Rule_IssueFD_Evaluation {

    /**
     * ELEMENT_INTEGRITY is the only execution group; the shorter string is given before the longer
     * one.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD to be evaluated.", "Reports I-FDs that wait for their evaluation.");

}
