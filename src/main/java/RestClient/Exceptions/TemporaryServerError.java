package RestClient.Exceptions;

/**
 * A failure of the server that may go away when the request is repeated.
 */
public class TemporaryServerError extends RestException {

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
