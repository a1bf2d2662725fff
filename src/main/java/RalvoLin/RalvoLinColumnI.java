/*
 * Describes a column by its display title and the class of its values.
 */
package RalvoLin;

public interface RalvoLinColumnI {
    
    String getTitle();
    
    Class<?> getColumnClass();
}
