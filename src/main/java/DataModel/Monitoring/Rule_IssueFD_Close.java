/*
 * Supplies the static description of this rule and nothing else.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports I-FDs that are ready to be closed.
 */
public class Rule_IssueFD_Close {

    /**
     * The EnumSet names ELEMENT_INTEGRITY as the only execution group; the shorter string precedes
     * the longer one.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD to be closed.", "Reports I-FDs that are ready to be closed.");

}
