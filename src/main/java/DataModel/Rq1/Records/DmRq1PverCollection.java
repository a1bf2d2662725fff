/*
 * Wraps an RQ1 PVER collection as a "PVER-Collection" PST element with a classification
 * enumeration field, and also types it as a DmRq1PstCollectionI.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1PverCollection;

public class DmRq1PverCollection extends DmRq1Pst implements DmRq1PstCollectionI {

    public static final String ELEMENTTYPE = "PVER-Collection";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1PverCollection(Rq1PverCollection rq1Pst) {
        super(ELEMENTTYPE, rq1Pst);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Pst.CLASSIFICATION, "Classification"));
    }
}
