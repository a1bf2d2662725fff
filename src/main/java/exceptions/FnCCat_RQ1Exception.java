/*
 * Checked exception for errors while working with elements, with a message.
 */
package exceptions;

public class FnCCat_RQ1Exception extends Exception
{

    public FnCCat_RQ1Exception(String message)
    {
        super(message);
    }
}
