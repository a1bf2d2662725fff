/*
 * Failure for a mandatory field left without a value; the context quotes the field name.
 */
package DataStore.Exceptions;

import Monitoring.RuleI;

public class DsFieldContentFailure_MandatoryField extends DsFieldContentFailure
{

    public DsFieldContentFailure_MandatoryField(final RuleI RULE, final String FIELD_NAME)
    {
        super(RULE, "Field is mandatory. A value must be set.", "The field \"" + FIELD_NAME + "\" is mandatory. A value must be set.");
    }
}
