/*
 * Holds only this rule's description; no check code is part of it.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Monitoring.DmRq1RuleDescription;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports FC releases in life cycle state CONFLICTED.
 */
public class Rule_Fc_Conflicted {

    /**
     * The rule belongs only to the ELEMENT_INTEGRITY group; the short string comes first, then the
     * longer text.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "FC release in state Conflicted.", "Reports FC releases in life cycle state CONFLICTED.");

}
