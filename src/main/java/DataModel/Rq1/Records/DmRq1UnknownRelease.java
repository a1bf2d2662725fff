package DataModel.Rq1.Records;

import MelleVex.Records.Rq1UnknownRelease;

/**
 * A release whose type the data model does not know.
 */
public class DmRq1UnknownRelease extends DmRq1Release {

    public DmRq1UnknownRelease(Rq1UnknownRelease rq1Release) {
        super("Unknown-Release", rq1Release);
        addRule(new Rule_UnknownRelease_Exists(this));
    }
}
