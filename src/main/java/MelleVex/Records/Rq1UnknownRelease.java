package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A release whose subtype (field Type) is not known.
 */
public class Rq1UnknownRelease extends Rq1Release {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1UnknownRelease() {
        super(RECORD_DESCRIPTION);
    }
}
