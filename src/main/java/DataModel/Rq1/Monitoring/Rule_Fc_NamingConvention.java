package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports FC releases whose title does not follow the naming convention 'FC : <name> / <version>'.
 */
public class Rule_Fc_NamingConvention {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Naming convention for FC releases.", "Reports FC releases whose title does not follow the naming convention 'FC : <name> / <version>'.");

}
