/*
 * Wraps a BC collection record, adding a classification enumeration to the fields inherited from
 * the BC base.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1BcCollection;

public class DmRq1BcCollection extends DmRq1Bc {

    /**
     * Element type text; getTypeIdTitle puts it first, before the id.
     */
    public static final String ELEMENTTYPE = "BC-Collection";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1BcCollection(Rq1BcCollection rq1Bc) {
        super(ELEMENTTYPE, rq1Bc);
        // The field reads and writes the record's CLASSIFICATION field.
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Bc.CLASSIFICATION, "Classification"));
    }
}
