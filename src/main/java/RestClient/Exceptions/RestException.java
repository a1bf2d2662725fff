package RestClient.Exceptions;

/**
 * Base of all failures reported by the REST clients.
 */
public class RestException extends Exception {

    public RestException(String message) {
        super(message);
    }

    public RestException(String message, Throwable cause) {
        super(message, cause);
    }
}
