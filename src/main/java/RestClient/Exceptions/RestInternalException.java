package RestClient.Exceptions;

/**
 * An error inside the client, e.g. an answer of the server that cannot be understood.
 */
public class RestInternalException extends RestException {

    public RestInternalException(String message) {
        super(message);
    }

    public RestInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
