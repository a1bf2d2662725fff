/*
 * A Rule built from a DataStoreRuleDescription, with no behaviour of its own.
 */
package DataStore.Exceptions;

import Monitoring.Rule;

public class DataStoreRule extends Rule
{

    public DataStoreRule(DataStoreRuleDescription desc)
    {
        super(desc);
    }

}
