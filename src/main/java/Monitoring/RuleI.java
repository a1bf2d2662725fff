package Monitoring;

/**
 * A rule whose violation is reported by markers on the affected elements.
 */
public interface RuleI {

    /**
     * Returns the description of the rule.
     *
     * @return Description with execution groups, title and description text.
     */
    RuleDescription getRuleDescription();
}
