/*
 * Checked exception for a date in an unknown format, with an optional message.
 */
package exception;

public class UnknownDateFormatException extends Exception
{

    public UnknownDateFormatException()
    {
        super();
    }

    public UnknownDateFormatException(String message)
    {
        super(message);
    }
}
