package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Shows the lines of the internal comment that start with 'Info:'.
 */
public class Rule_Info_InternalComment {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Info in the internal comment.", "Shows the lines of the internal comment that start with 'Info:'.");

}
