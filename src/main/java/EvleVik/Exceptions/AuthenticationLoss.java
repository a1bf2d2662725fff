/*
 * Temporary server error whose UI message reports authentication lost mid-connection.
 */
package EvleVik.Exceptions;

public class AuthenticationLoss extends TemporaryServerError {
    @Override
    public String getMessageForUi() {
        return "Authentication has failed during an established connection.";
    }
}
