package Monitoring;

/**
 * Failure detected while loading data from the database.
 */
public class LoadFromDatabaseFailure extends Failure {

    /**
     * Creates a failure. The description is given with {@link #setDescription(java.lang.String)}.
     *
     * @param rule Rule that sets the failure.
     * @param title Title of the failure.
     */
    public LoadFromDatabaseFailure(RuleI rule, String title) {
        super(rule, title);
    }
}
