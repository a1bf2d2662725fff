/*
 * Holds only the description constant of an element-integrity rule on the ASIL classification of
 * Issue SW, with no check logic.
 */
package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports Issue SW whose ASIL classification is missing.
 */
public class Rule_IssueSW_ASIL {

    /**
     * Puts the rule in the ELEMENT_INTEGRITY group only, then gives a short title and a longer
     * explanation.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "ASIL classification of Issue SW.", "Reports Issue SW whose ASIL classification is missing.");

}
