package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports Issue SW whose FMEA state is missing.
 */
public class Rule_IssueSW_FmeaCheck {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "FMEA check of Issue SW.", "Reports Issue SW whose FMEA state is missing.");

}
