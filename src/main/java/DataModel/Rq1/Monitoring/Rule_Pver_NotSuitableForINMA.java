package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports PVER releases that cannot be integrated with INMA.
 */
public class Rule_Pver_NotSuitableForINMA {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "PVER not suitable for INMA.", "Reports PVER releases that cannot be integrated with INMA.");

}
