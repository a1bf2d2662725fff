package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports FC releases that are not mapped to any BC.
 */
public class Rule_Fc_WithoutLinkToBc {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "FC release without BC.", "Reports FC releases that are not mapped to any BC.");

}
