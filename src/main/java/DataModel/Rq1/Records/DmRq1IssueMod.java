package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Issue;

/**
 * An issue of a hardware module.
 */
public abstract class DmRq1IssueMod extends DmRq1Issue {

    protected DmRq1IssueMod(String elementType, Rq1Issue rq1Issue) {
        super(elementType, rq1Issue);
    }
}
