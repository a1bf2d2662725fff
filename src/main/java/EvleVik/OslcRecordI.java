package EvleVik;

/**
 * A record of an OSLC database.
 */
public interface OslcRecordI {

    OslcRecordIdentifier getOslcRecordIdentifier();
}
