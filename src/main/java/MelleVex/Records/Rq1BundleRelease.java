package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A bundle release. Subtype: Type = Bundle.
 */
public class Rq1BundleRelease extends Rq1Release {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "Bundle");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1BundleRelease() {
        super(RECORD_DESCRIPTION);
    }
}
