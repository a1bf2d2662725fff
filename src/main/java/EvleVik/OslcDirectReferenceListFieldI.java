/*
 * Describes a field holding a list of references to T_RECORD records, settable directly or copied
 * from another such field, with its protocol version.
 */
package EvleVik;

import java.util.List;

public interface OslcDirectReferenceListFieldI<T_RECORD extends OslcRecordI> extends OslcFieldI {

    OslcRecordTypeI getReferencedRecordType();
    
    OslcProtocolVersion getOslcProtocolVersion();
   
    boolean setOslcValue(List<OslcRecordReference<T_RECORD>> references);

    boolean copyOslcValue(OslcDirectReferenceListFieldI<T_RECORD> field);
        
}
