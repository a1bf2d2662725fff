package Monitoring;

/**
 * Marker for a violation that the user should look at, but that does not make the data unusable.
 */
public class Warning extends Marker {

    /**
     * Creates a warning of a switchable rule. The description is given with
     * {@link #setDescription(java.lang.String)}.
     *
     * @param rule Rule that sets the warning.
     * @param title Title of the warning.
     */
    public Warning(SwitchableRuleI rule, String title) {
        super(rule, title);
    }

    /**
     * Creates a warning.
     *
     * @param rule Rule that sets the warning.
     * @param title Title of the warning.
     * @param description Description of the warning.
     */
    public Warning(RuleI rule, String title, String description) {
        super(rule, title, description);
    }

    @Override
    public Warning addAffectedElement(MarkableI element) {
        super.addAffectedElement(element);
        return this;
    }
}
