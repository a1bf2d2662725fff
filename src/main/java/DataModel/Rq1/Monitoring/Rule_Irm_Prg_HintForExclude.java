package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports issue release maps of a program PST whose issue is excluded from the PST.
 */
public class Rule_Irm_Prg_HintForExclude {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Hint for excluded issues.", "Reports issue release maps of a program PST whose issue is excluded from the PST.");

}
