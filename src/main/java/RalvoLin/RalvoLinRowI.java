/*
 * Exposes one table row as an array of its values.
 */
package RalvoLin;

public interface RalvoLinRowI {
    
    Object[] getValues();
}
