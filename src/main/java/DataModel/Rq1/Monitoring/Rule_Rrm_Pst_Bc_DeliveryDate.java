package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports release release maps between PST and BC whose delivery date is after the planned date of the PST.
 */
public class Rule_Rrm_Pst_Bc_DeliveryDate {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Delivery date of BC to PST.", "Reports release release maps between PST and BC whose delivery date is after the planned date of the PST.");

}
