package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports release release maps between BC and FC whose delivery date is after the planned date of the BC.
 */
public class Rule_Rrm_Bc_Fc_DeliveryDate {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Delivery date of FC to BC.", "Reports release release maps between BC and FC whose delivery date is after the planned date of the BC.");

}
