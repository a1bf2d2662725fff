package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports release release maps between PST and BC whose BC is excluded from the PST.
 */
public class Rule_Rrm_Pst_Bc_HintForExclude {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Hint for excluded BC.", "Reports release release maps between PST and BC whose BC is excluded from the PST.");

}
