/*
 * Checked exception for failed file uploads, built empty, with a message, or with a message and
 * wrapped cause.
 */
package exceptions;

public class EcvFileUploadException extends Exception
{

    public EcvFileUploadException()
    {
        super();
    }

    public EcvFileUploadException(String message)
    {
        super(message);
    }

    public EcvFileUploadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
