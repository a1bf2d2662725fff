/*
 * Checked exception for service errors, always carrying a detail message.
 */
package exceptions;

public class EcvServiceException extends Exception
{

    public EcvServiceException(String message)
    {
        super(message);
    }
}
