package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports issue release maps that mark more than one derivative as pilot.
 */
public class Rule_Irm_OnlyOnePilotDerivative {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Only one pilot derivative per IRM.", "Reports issue release maps that mark more than one derivative as pilot.");

}
