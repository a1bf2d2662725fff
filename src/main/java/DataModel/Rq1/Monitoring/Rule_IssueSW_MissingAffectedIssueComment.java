package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports Issue SW that have affected issues but no comment about them.
 */
public class Rule_IssueSW_MissingAffectedIssueComment {

    public static final DmRq1RuleDescription DESCRIPTION = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Comment for affected issues.", "Reports Issue SW that have affected issues but no comment about them.");

}
