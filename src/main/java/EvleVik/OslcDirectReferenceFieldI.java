/*
 * Describes a writeable field holding one reference to a T_RECORD record. The value can be set or
 * copied from another field and read as database references, both current and last read.
 */
package EvleVik;

import MelleVex.Types.Rq1Reference;

public interface OslcDirectReferenceFieldI<T_RECORD extends OslcRecordI> extends OslcWriteableFieldI{
    OslcRecordTypeI getReferencedRecordType();
    
    boolean setOslcValue(OslcRecordReference<T_RECORD> reference);
                                
   
    boolean copyOslcValue(OslcDirectReferenceFieldI<T_RECORD> field);

    Rq1Reference provideLastValueFromDbAsReferenceForDb();

    Rq1Reference provideValueAsReferenceForDb();    
}
