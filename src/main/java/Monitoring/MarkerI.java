package Monitoring;

import java.util.List;

/**
 * A marker reports the violation of a rule.
 */
public interface MarkerI {

    /**
     * Returns the rule that set the marker.
     *
     * @return Rule.
     */
    RuleI getRule();

    /**
     * Returns the title of the marker.
     *
     * @return Title.
     */
    String getTitle();

    /**
     * Returns the description of the marker.
     *
     * @return Description, empty if none was given.
     */
    String getDescription();

    /**
     * Returns the elements affected by the violation.
     *
     * @return Unmodifiable list of the affected elements.
     */
    List<MarkableI> getAffectedElements();
}
