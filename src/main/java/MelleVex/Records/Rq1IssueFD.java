package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An issue FD (function development issue). Subtype: Type = Issue FD.
 */
public class Rq1IssueFD extends Rq1Issue {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ISSUE, "Type", "Issue FD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1IssueFD() {
        super(RECORD_DESCRIPTION);
    }
}
