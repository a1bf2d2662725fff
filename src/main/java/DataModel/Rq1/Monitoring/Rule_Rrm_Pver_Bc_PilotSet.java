package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports release release maps between PVER and BC that have no pilot set.
 */
public class Rule_Rrm_Pver_Bc_PilotSet {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Pilot set for BC on a PVER.", "Reports release release maps between PVER and BC that have no pilot set.");

}
