/*
 * Checked exception base whose subclasses supply short and detailed UI messages.
 */
package RestClient.Exceptions;

public abstract class WriteToDatabaseRejected extends Exception {
    public abstract String getMessageForUi();
    public abstract String getDetailedMessageForUi();
}
