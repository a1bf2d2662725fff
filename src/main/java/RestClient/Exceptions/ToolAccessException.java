/*
 * Temporary server error with a fixed message asking the user to update the tool.
 */
package RestClient.Exceptions;

public class ToolAccessException  extends TemporaryServerError {

  
    public ToolAccessException() {
        super("The tool or the version of the tool is not supported.\n\nPlease update to new tool version.");
    }


}
