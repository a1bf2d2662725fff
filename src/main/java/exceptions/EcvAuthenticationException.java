/*
 * Checked exception for authentication failures, built empty, with a message, or with a message
 * and a wrapped cause.
 */
package exceptions;

public class EcvAuthenticationException extends Exception
{

    public EcvAuthenticationException()
    {
        super();
    }

    public EcvAuthenticationException(String message)
    {
        super(message);
    }

    public EcvAuthenticationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
