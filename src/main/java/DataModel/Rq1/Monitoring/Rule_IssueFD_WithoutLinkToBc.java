package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports Issue FD that are not mapped to any BC.
 */
public class Rule_IssueFD_WithoutLinkToBc {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Issue FD without BC.", "Reports Issue FD that are not mapped to any BC.");

}
