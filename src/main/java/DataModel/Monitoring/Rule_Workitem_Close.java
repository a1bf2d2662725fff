/*
 * Provides just the static description of this rule.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports workitems that are ready to be closed.
 */
public class Rule_Workitem_Close {

    /**
     * ELEMENT_INTEGRITY is the single execution group; the short string precedes the longer text.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Workitem to be closed.", "Reports workitems that are ready to be closed.");

}
