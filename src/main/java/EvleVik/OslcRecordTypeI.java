package EvleVik;

/**
 * Type of a record in an OSLC database.
 */
public interface OslcRecordTypeI {

    /**
     * @return The name of the record type in OSLC requests.
     */
    String getOslcType();
}
