/*
 * Supplies the description of this rule alone; there is no check code here.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports workitems that are ready to be started.
 */
public class Rule_Workitem_Started {

    /**
     * Places the rule in the ELEMENT_INTEGRITY group only, followed by a short string and then a
     * longer one.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Workitem to be started.", "Reports workitems that are ready to be started.");

}
