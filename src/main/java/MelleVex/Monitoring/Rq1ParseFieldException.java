package MelleVex.Monitoring;

/**
 * Raised when the value of a field read from the RQ1 database cannot be parsed.
 */
public class Rq1ParseFieldException extends Exception {

    public Rq1ParseFieldException(String message) {
        super(message);
    }

    public Rq1ParseFieldException(String message, Exception cause) {
        super(message + "\n" + cause.getMessage(), cause);
    }
}
