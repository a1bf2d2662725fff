package EvleVik;

/**
 * A field whose value can be written to the OSLC database.
 */
public interface OslcWriteableFieldI extends OslcFieldI {

}
