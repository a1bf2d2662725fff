/*
 * Wraps an RQ1 PVAR release with a classification and a derivative mapping, exposes the
 * classification through the PVAR contract, and creates new unsaved PVAR releases.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_DerivativeMapping;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1PvarRelease;

public class DmRq1PvarRelease extends DmRq1Pvar {

    public static final String ELEMENTTYPE = "PVAR";

    public final DmRq1Field_Enumeration CLASSIFICATION;
    public final DmRq1Field_DerivativeMapping DERIVATIVES;

    public DmRq1PvarRelease(Rq1PvarRelease rq1Pvar) {
        super(ELEMENTTYPE, rq1Pvar);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Pvar.CLASSIFICATION, "Classification"));
        DERIVATIVES = addField(new DmRq1Field_DerivativeMapping(this, rq1Pvar.DERIVATIVES, "Derivatives"));
    }

    @Override
    public DmRq1Field_Enumeration getClassificationField() {
        // Returns the same field object as CLASSIFICATION, so code that works on any PVAR reads
        // and writes this release's classification.
        return CLASSIFICATION;
    }

    /**
     * Creates a new PVAR release; it is written to the database by {@link #save()}.
     */
    public static DmRq1PvarRelease create() {
        Rq1PvarRelease rq1Record = new Rq1PvarRelease();
        DmRq1PvarRelease dmElement = new DmRq1PvarRelease(rq1Record);
        // The new element is registered in the element cache together with its fresh RQ1 record
        // before it is returned, well before save writes it to the database.
        DmRq1ElementCache.addElement(rq1Record, dmElement);
        return dmElement;
    }
}
