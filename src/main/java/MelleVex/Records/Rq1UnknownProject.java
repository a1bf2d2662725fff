package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A project whose subtype (fields Type and Category) is not known.
 */
public class Rq1UnknownProject extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT);

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1UnknownProject() {
        super(RECORD_DESCRIPTION);
    }
}
