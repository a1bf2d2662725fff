/*
 * Rest exception carrying a fixed message about an oversized file.
 */
package RestClient.Exceptions;

public class FileSizeException extends RestException {
    public FileSizeException() {
        super("File to big.");
    }
}
