package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports issue release maps of a PST release whose Issue SW has no severity.
 */
public class Rule_Irm_PstRelease_IssueSw_Severity {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Severity of Issue SW on a PST release.", "Reports issue release maps of a PST release whose Issue SW has no severity.");

}
