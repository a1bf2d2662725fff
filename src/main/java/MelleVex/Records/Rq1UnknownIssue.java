package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An issue whose subtype (field Type) is not known.
 */
public class Rq1UnknownIssue extends Rq1Issue {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ISSUE);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1UnknownIssue() {
        super(RECORD_DESCRIPTION);
    }
}
