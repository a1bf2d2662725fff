package DataModel.Rq1.Monitoring;

import Monitoring.RuleExecutionGroup;

import java.util.EnumSet;

/**
 * Reports BC releases whose title does not follow the naming convention 'BC : <name> / <version>'.
 */
public class Rule_Bc_NamingConvention {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(
            EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Naming convention for BC releases.", "Reports BC releases whose title does not follow the naming convention 'BC : <name> / <version>'.");

}
