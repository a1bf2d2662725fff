/*
 * Checked exception named for mail errors, built with or without a message.
 */
package exception;

public class MailException extends Exception
{

    public MailException()
    {
        super();
    }

    public MailException(String message)
    {
        super(message);
    }
}
