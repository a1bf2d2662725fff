/*
 * Failure for a read-only field that was to be modified; the invariant and context both say so,
 * and the context quotes the field name.
 */
package DataStore.Exceptions;

import Monitoring.RuleI;

public class DsFieldContentFailure_ReadOnly extends DsFieldContentFailure
{
    
    public DsFieldContentFailure_ReadOnly(final RuleI RULE, final String FIELD_NAME)
    {
        super(RULE, "Field cannot be modified because it is currenlty read-only.", "The field \"" + FIELD_NAME + "\" cannot be modified because it is currenlty read-only.");
    }
}
