package EvleVik.Exceptions;

/**
 * A failure of the OSLC server that may go away when the request is repeated.
 */
public class TemporaryServerError extends Exception {

    public TemporaryServerError() {
        super();
    }

    public TemporaryServerError(String message) {
        super(message);
    }

    /**
     * @return Text to show the user.
     */
    public String getMessageForUi() {
        return getMessage();
    }
}
