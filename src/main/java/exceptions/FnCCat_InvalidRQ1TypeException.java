/*
 * Checked exception for an element of the wrong type, with a message.
 */
package exceptions;

public class FnCCat_InvalidRQ1TypeException extends Exception
{

    public FnCCat_InvalidRQ1TypeException(String message)
    {
        super(message);
    }
}
