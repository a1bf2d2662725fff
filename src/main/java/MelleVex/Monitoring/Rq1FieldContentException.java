package MelleVex.Monitoring;

/**
 * Raised when a field read from the RQ1 database has a content that does not fit the field.
 */
public class Rq1FieldContentException extends Exception {

    public Rq1FieldContentException(String message) {
        super(message);
    }
}
