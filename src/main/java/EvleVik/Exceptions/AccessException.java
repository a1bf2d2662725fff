package EvleVik.Exceptions;

/**
 * Access to the OSLC server was refused.
 */
public class AccessException extends Exception {

}
