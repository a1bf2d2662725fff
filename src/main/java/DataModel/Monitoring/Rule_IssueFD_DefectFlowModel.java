/*
 * Carries only the description of this rule; there is no checking logic here.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Checks I-FDs against the defect flow model.
 */
public class Rule_IssueFD_DefectFlowModel {

    /**
     * The rule is placed in ELEMENT_INTEGRITY only; the first string is the short one, the second
     * the longer.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "I-FD defect flow model.", "Checks I-FDs against the defect flow model.");

}
