/*
 * Wraps an RQ1 Issue FD record as an "Issue-FD" element that holds a reference to the Issue SW it
 * belongs to, read from the record's PARENT field.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Reference;

import MelleVex.Records.Rq1IssueFD;

public class DmRq1IssueFD extends DmRq1Issue {

    public static final String ELEMENTTYPE = "Issue-FD";

    /** The Issue SW the Issue FD belongs to. */
    public final DmRq1Field_Reference<DmRq1IssueSW> PARENT;

    public DmRq1IssueFD(Rq1IssueFD rq1Issue) {
        super(ELEMENTTYPE, rq1Issue);
        PARENT = addField(new DmRq1Field_Reference<>(this, rq1Issue.PARENT, "Issue SW"));
    }
}
