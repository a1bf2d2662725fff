/*
 * Declares only the description of this rule, nothing else.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Checks the planned date of workitems.
 */
public class Rule_Workitem_PlannedDate {

    /**
     * The EnumSet names only ELEMENT_INTEGRITY; the shorter of the two strings comes first.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Workitem planned date.", "Checks the planned date of workitems.");

}
