package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases that are not mapped to any PST.
 */
public class Rule_Bc_WithoutLinkToPst {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "BC release without PST.", "Reports BC releases that are not mapped to any PST.");

}
