/*
 * Checked exception for failed file downloads, built empty, with a message, or with a message and
 * a wrapped cause.
 */
package exceptions;

public class EcvFileDownloadException extends Exception
{

    public EcvFileDownloadException()
    {
        super();
    }

    public EcvFileDownloadException(String message)
    {
        super(message);
    }

    public EcvFileDownloadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
