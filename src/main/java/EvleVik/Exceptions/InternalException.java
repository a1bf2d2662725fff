package EvleVik.Exceptions;

/**
 * An error inside the OSLC client.
 */
public class InternalException extends Exception {

    public InternalException(String message) {
        super(message);
    }
}
