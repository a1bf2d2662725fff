package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An issue of an ECU hardware. Subtype: Type = Issue HW-ECU.
 */
public class Rq1IssueHwEcu extends Rq1Issue {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ISSUE, "Type", "Issue HW-ECU");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1IssueHwEcu() {
        super(RECORD_DESCRIPTION);
    }
}
