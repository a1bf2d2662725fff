/*
 * A writeable field whose value can be read back as a string.
 */
package EvleVik;

public interface OslcForwardableFieldI extends OslcWriteableFieldI {
    
    String getOslcValue();
}
