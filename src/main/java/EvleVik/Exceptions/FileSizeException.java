/*
 * OslcException subtype whose no-argument constructor always supplies one fixed file-size message.
 */
package EvleVik.Exceptions;

public class FileSizeException extends OslcException {

    public FileSizeException() {
        super("File to big.");
    }
}
