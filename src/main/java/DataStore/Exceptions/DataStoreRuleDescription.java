/*
 * A RuleDescription that forwards its execution groups, invariant text and context text unchanged;
 * the list of data store rules holds this type.
 */
package DataStore.Exceptions;

import Monitoring.RuleDescription;
import Monitoring.RuleExecutionGroup;

import java.util.Set;

public class DataStoreRuleDescription extends RuleDescription
{

    public DataStoreRuleDescription(Set<RuleExecutionGroup> execGroups, String invariant, String context)
    {
        super(execGroups, invariant, context);
    }
}
