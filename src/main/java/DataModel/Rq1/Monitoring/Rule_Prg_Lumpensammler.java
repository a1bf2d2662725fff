package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports program projects that have no Lumpensammler PST collection.
 */
public class Rule_Prg_Lumpensammler {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Lumpensammler of program projects.", "Reports program projects that have no Lumpensammler PST collection.");

}
