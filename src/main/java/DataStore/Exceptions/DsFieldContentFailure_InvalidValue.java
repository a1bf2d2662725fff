/*
 * Builds failures for a field with an invalid value, quoting the field name in the context text.
 */
package DataStore.Exceptions;

import Monitoring.RuleI;

public class DsFieldContentFailure_InvalidValue extends DsFieldContentFailure
{

    public DsFieldContentFailure_InvalidValue(RuleI rule, final String FIELD_NAME)
    {
        // Uses the default invariant text; note that its argument order differs from the
        // constructor it delegates to.
        this("Invalid field value.", rule, FIELD_NAME);
    }
    
    public DsFieldContentFailure_InvalidValue(String invariant, final RuleI RULE, final String FIELD_NAME)
    {
        super(RULE, invariant, "The field \"" + FIELD_NAME + "\" has an invalid value.");
    }
    
    public DsFieldContentFailure_InvalidValue(final RuleI RULE, final String FIELD_NAME, final String DESCRIPTION)
    {
        // The description follows after a blank line, below the fixed sentence naming the field.
        super(RULE, "Invalid field value.", "The field \"" + FIELD_NAME + "\" has an invalid value.\n\n" + DESCRIPTION);
    }
}
