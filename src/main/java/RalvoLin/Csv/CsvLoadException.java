/*
 * Checked exception carrying a message about a failed CSV load.
 */
package RalvoLin.Csv;

public class CsvLoadException extends Exception{
    
    public CsvLoadException(String string){
        super(string);
    }
}
