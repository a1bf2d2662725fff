/*
 * Checked exception for errors while reading spreadsheet files, with a message.
 */
package exceptions;

public class FnCCat_XLSFileReaderException extends Exception
{

    public FnCCat_XLSFileReaderException(String message)
    {
        super(message);
    }
}
