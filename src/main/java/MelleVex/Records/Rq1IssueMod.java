package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An issue of a hardware module. Subtype: Type = Issue HW-MOD.
 */
public class Rq1IssueMod extends Rq1Issue {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ISSUE, "Type", "Issue HW-MOD");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1IssueMod() {
        super(RECORD_DESCRIPTION);
    }
}
