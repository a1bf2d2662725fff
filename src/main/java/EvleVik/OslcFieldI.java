/*
 * Gives each field a property name and an optional flag.
 */
package EvleVik;

public interface OslcFieldI {
            
    String getOslcPropertyName();
    
    boolean isOptional();
}
