/*
 * Checked exception for HTTP errors, always carrying a detail message.
 */
package exceptions;

public class EcvHttpException extends Exception
{

    public EcvHttpException(String message)
    {
        super(message);
    }
}
