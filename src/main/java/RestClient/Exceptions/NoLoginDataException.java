package RestClient.Exceptions;

/**
 * No login data are available, e.g. because the user cancelled the login window.
 */
public class NoLoginDataException extends RestException {

    public NoLoginDataException(String message) {
        super(message);
    }
}
