package Monitoring;

/**
 * Marker for a violation that makes the data of the element wrong or unusable.
 */
public class Failure extends Marker {

    /**
     * Creates a failure without description.
     *
     * @param rule Rule that sets the failure.
     * @param title Title of the failure.
     */
    public Failure(RuleI rule, String title) {
        super(rule, title);
    }

    /**
     * Creates a failure.
     *
     * @param rule Rule that sets the failure.
     * @param title Title of the failure.
     * @param description Description of the failure.
     */
    public Failure(RuleI rule, String title, String description) {
        super(rule, title, description);
    }
}
