package Monitoring;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Description of a rule: the groups in which the rule is executed, its title and a text describing what the
 * rule checks.
 */
public class RuleDescription {

    private final Set<RuleExecutionGroup> executionGroups;
    private final String title;
    private final String description;

    /**
     * Creates the description of a rule.
     *
     * @param executionGroups Groups in which the rule is executed.
     * @param title Short title of the rule.
     * @param description Text describing what the rule checks.
     */
    public RuleDescription(Set<RuleExecutionGroup> executionGroups, String title, String description) {
        assert executionGroups != null;
        assert title != null;
        assert description != null;
        this.executionGroups = Collections.unmodifiableSet(new LinkedHashSet<>(executionGroups));
        this.title = title;
        this.description = description;
    }

    /**
     * Returns the groups in which the rule is executed.
     *
     * @return Unmodifiable set of execution groups.
     */
    public Set<RuleExecutionGroup> getExecutionGroups() {
        return executionGroups;
    }

    /**
     * Returns the title of the rule.
     *
     * @return Title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the text describing what the rule checks.
     *
     * @return Description text.
     */
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return title;
    }
}
