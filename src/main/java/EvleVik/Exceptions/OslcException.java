package EvleVik.Exceptions;

/**
 * Failure of an OSLC request.
 */
public class OslcException extends Exception {

    public OslcException(String message) {
        super(message);
    }
}
