package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Issue;

/**
 * An issue of an ECU.
 */
public abstract class DmRq1IssueEcu extends DmRq1Issue {

    protected DmRq1IssueEcu(String elementType, Rq1Issue rq1Issue) {
        super(elementType, rq1Issue);
    }
}
