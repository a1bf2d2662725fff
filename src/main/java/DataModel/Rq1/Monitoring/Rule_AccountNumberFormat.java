package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports elements whose account numbers do not have the format of RQ1 account numbers.
 */
public class Rule_AccountNumberFormat {

    public static final DmRq1RuleDescription DESCRIPTION = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Format of the account numbers.", "Reports elements whose account numbers do not have the format of RQ1 account numbers.");

}
