/*
 * Checked exception signalling an interrupted task; it carries no message at all.
 */
package exceptions;

public class FnCCat_TaskInterruptedException extends Exception
{

    public FnCCat_TaskInterruptedException()
    {
        super();
    }
}
