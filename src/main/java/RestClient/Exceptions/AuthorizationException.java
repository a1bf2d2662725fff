/*
 * Temporary server error whose message prefixes the given action with "Authorization Error: ".
 */
package RestClient.Exceptions;

public class AuthorizationException extends TemporaryServerError {
    public AuthorizationException(String action) {
        super("Authorization Error: " + action);
    }
}
