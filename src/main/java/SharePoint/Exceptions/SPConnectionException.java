/*
 * Unchecked exceptions whose messages gain a fixed prefix; the two-argument form appends the
 * cause's text with no separator.
 */
package SharePoint.Exceptions;

public class SPConnectionException extends RuntimeException{
    
    public SPConnectionException(String exception){
        super("Connection Error: " + exception);
    }
    
    public SPConnectionException(String exception, Exception e){
        super("IOException: " + exception + e);
    }
}
