/*
 * Checked exception for something not found, with a detail message.
 */
package exceptions;

public class FnCCat_NotFoundException extends Exception
{

    public FnCCat_NotFoundException(String message)
    {
        super(message);
    }
}
