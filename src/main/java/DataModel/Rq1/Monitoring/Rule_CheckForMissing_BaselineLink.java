package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports releases that have no link to their baseline.
 */
public class Rule_CheckForMissing_BaselineLink {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Missing baseline link.", "Reports releases that have no link to their baseline.");

}
