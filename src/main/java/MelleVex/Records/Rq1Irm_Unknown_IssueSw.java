package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An issue release map whose subtype (field Type) is not known.
 */
public class Rq1Irm_Unknown_IssueSw extends Rq1Irm {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.IRM);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Irm_Unknown_IssueSw() {
        super(RECORD_DESCRIPTION);
    }
}
