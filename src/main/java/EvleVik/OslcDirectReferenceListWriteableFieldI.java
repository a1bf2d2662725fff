/*
 * Adds the write side to the list reference field: current and last-read values as database
 * references, plus the references to add or delete at save.
 */
package EvleVik;

import MelleVex.Types.Rq1Reference;

import java.util.List;

public interface OslcDirectReferenceListWriteableFieldI<T_RECORD extends OslcRecordI> extends OslcDirectReferenceListFieldI<T_RECORD>, OslcWriteableFieldI {

    List<Rq1Reference> provideLastValuesFromDbAsReferenceListForDb();

    List<Rq1Reference> provideValueAsReferenceListForDb();
    
    List<Rq1Reference> getValuesToDeleteAtSave();
    
    List<Rq1Reference> getValuesToAddAtSave();
}
