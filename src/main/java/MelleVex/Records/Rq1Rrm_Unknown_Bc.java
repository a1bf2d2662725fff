package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A release release map whose subtype (field Type) is not known.
 */
public class Rq1Rrm_Unknown_Bc extends Rq1Rrm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RRM);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Rrm_Unknown_Bc() {
        super(RECORD_DESCRIPTION);
    }
}
