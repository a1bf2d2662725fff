/*
 * Checked exception for an invalid assignee name, built with or without a message.
 */
package exception;

public class InvalidAssigneeNameException extends Exception
{

    public InvalidAssigneeNameException()
    {
        super();
    }

    public InvalidAssigneeNameException(String message)
    {
        super(message);
    }
}
