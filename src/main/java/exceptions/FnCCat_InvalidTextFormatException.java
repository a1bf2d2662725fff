/*
 * Checked exception for text in an invalid format, with a message.
 */
package exceptions;

public class FnCCat_InvalidTextFormatException extends Exception
{

    public FnCCat_InvalidTextFormatException(String message)
    {
        super(message);
    }
}
