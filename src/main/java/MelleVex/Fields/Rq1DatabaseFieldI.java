package MelleVex.Fields;

import EvleVik.OslcFieldI;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A field of a RQ1 record that is an attribute of the record in the database. The record reads and writes its
 * attributes through this interface: each attribute is one cq:field element of the record XML, named by the OSLC
 * property name.
 */
public interface Rq1DatabaseFieldI extends OslcFieldI {

    /**
     * Takes the value read from the database.
     *
     * @param fieldElement The cq:field element of the attribute; null if the record has no value for it.
     * @return true if the value of the field changed.
     */
    boolean loadValueFromDatabase(EcvXmlElement fieldElement);

    /**
     * @return true if the field holds a value that was not yet written to the database.
     */
    boolean isWritePending();

    /**
     * Adds the cq:field element with the value of the field to the record XML sent to the database.
     *
     * @param recordElement The record XML.
     */
    void provideValueForDatabase(EcvXmlContainerElement recordElement);

    /**
     * Called after the value was written to the database.
     */
    void valueWasWrittenToDatabase();
}
