package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports issue release maps of a program PST whose Issue SW has no pilot PST.
 */
public class Rule_Irm_Prg_IssueSw_PilotSet {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Pilot set for Issue SW on a program PST.", "Reports issue release maps of a program PST whose Issue SW has no pilot PST.");

}
