/*
 * A Failure for invalid field content, passing rule, invariant and context to Failure unchanged.
 */
package DataStore.Exceptions;

import Monitoring.Failure;
import Monitoring.RuleI;

public class DsFieldContentFailure extends Failure
{

    public DsFieldContentFailure(RuleI rule, String invariant, String context)
    {
        super(rule, invariant, context);
    }
}
