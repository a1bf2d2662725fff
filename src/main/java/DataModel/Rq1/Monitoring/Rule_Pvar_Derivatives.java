/*
 * Holds only the description constant of an element-integrity rule about PVAR releases lacking
 * derivatives; no check runs here.
 */
package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports PVAR releases that have no derivative.
 */
public class Rule_Pvar_Derivatives {

    /**
     * Only the ELEMENT_INTEGRITY group is given, so the rule is listed in that group alone.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Derivatives of PVAR.", "Reports PVAR releases that have no derivative.");

}
