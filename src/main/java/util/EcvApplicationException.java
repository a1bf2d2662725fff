/*
 * Unchecked wrapper for a non-null throwable whose getMessage returns the cause's own message, not
 * the cause.toString() text the super constructor sets.
 */
package util;

public class EcvApplicationException extends RuntimeException {

    private final Throwable exception;

    public EcvApplicationException(Throwable exception) {
        super(exception);
        assert exception != null;
        this.exception = exception;
    }

    public Throwable getWrappedException() {
        return exception;
    }

    @Override
    public String getMessage() {
        return exception.getMessage();
    }
}
