package RestClient.Exceptions;

/**
 * A field expected in the answer of the server is missing.
 */
public class FieldNotFoundException extends RestException {

    public FieldNotFoundException(String fieldName) {
        super("Field not found in response: " + fieldName);
    }
}
