package Monitoring;

/**
 * Base class of all rules. A rule is described by its {@link RuleDescription}.
 */
public abstract class Rule implements RuleI {

    private final RuleDescription description;

    /**
     * Creates a rule.
     *
     * @param description Description of the rule.
     */
    protected Rule(RuleDescription description) {
        assert description != null;
        this.description = description;
    }

    @Override
    public RuleDescription getRuleDescription() {
        return description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " '" + description.getTitle() + "'";
    }
}
