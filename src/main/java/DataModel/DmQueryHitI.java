package DataModel;

import EvleVik.OslcRecordTypeI;

/**
 * Interface for one hit of a query.
 *
 * @param <T>
 *            the DmElement that is represented by this query hit.
 */
public interface DmQueryHitI<T extends DmElementI> {
    /**
     * Returns the id of a query hit, which should identify the hit in the list.
     *
     * @return a String representation of the hit's id.
     */
    String getId();

    /**
     * Returns the record type of a query hit.
     *
     * @return the type of the hit.
     */
    OslcRecordTypeI getReferencedRecordType();


    /**
     * Provides the title of a query hit.
     *
     * @return the title of the hit.
     */
    String getTitle();

    /**
     * Returns the element representing the full information (or as much as is
     * needed in the client application) about a query hit.
     *
     * @return the full element for the hit.
     */
    T getReferencedElement();
}
