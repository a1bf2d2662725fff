package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports ECU projects that have no Lumpensammler PST collection.
 */
public class Rule_Ecu_LumpensammlerExists {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Lumpensammler for ECU projects.", "Reports ECU projects that have no Lumpensammler PST collection.");

}
