/*
 * Wraps an RQ1 problem record as a "Problem" subject element with no extra fields.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Problem;

public class DmRq1Problem extends DmRq1SubjectElement {

    public DmRq1Problem(Rq1Problem rq1Problem) {
        super("Problem", rq1Problem);
    }
}
