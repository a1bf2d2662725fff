/*
 * Wraps a BC release record. The constructor adds the classification field and attaches the date
 * check rule; create() builds a new, unsaved release and registers it in the element cache.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Monitoring.Rule_CheckDatesForBcAndFc;

import MelleVex.Records.Rq1BcRelease;

public class DmRq1BcRelease extends DmRq1Bc {

    public static final String ELEMENTTYPE = "BC-Release";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1BcRelease(Rq1BcRelease rq1Bc) {
        super(ELEMENTTYPE, rq1Bc);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Bc.CLASSIFICATION, "Classification"));
        // Attached in the constructor, so every BC release, loaded or new, carries the check;
        // rules run later, e.g. on the first getMarkers call.
        addRule(new Rule_CheckDatesForBcAndFc(this));
    }

    /**
     * Creates a new BC release; it is written to the database by {@link #save()}.
     */
    public static DmRq1BcRelease create() {
        // The new record has no id until it is saved.
        Rq1BcRelease rq1Record = new Rq1BcRelease();
        DmRq1BcRelease dmElement = new DmRq1BcRelease(rq1Record);
        // Registering keeps one element per record, so the cache returns this element and does not
        // build a second one.
        DmRq1ElementCache.addElement(rq1Record, dmElement);
        return dmElement;
    }
}
