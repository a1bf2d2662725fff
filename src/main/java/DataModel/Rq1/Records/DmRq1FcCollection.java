/*
 * Wraps an RQ1 FC collection record as an "FC-Collection" data model element and adds its
 * classification as an enumeration field next to the fields of the FC base.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1FcCollection;

public class DmRq1FcCollection extends DmRq1Fc {

    public static final String ELEMENTTYPE = "FC-Collection";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1FcCollection(Rq1FcCollection rq1Fc) {
        super(ELEMENTTYPE, rq1Fc);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Fc.CLASSIFICATION, "Classification"));
    }
}
