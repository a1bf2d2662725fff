/*
 * Subtype of AccessException that adds no members and is told apart only by its type.
 */
package EvleVik.Exceptions;

public class ToolAccessException extends AccessException {

}
