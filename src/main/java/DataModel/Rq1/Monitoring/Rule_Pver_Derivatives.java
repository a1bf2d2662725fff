/*
 * Holds only the description constant of an element-integrity rule about PVER releases lacking
 * derivatives; no check runs here.
 */
package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports PVER releases that have no derivative.
 */
public class Rule_Pver_Derivatives {

    /**
     * Mirrors the PVAR rule: the same single group, with texts naming PVER instead.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Derivatives of PVER.", "Reports PVER releases that have no derivative.");

}
