package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A software development project. Subtype: Type = DevPrj.
 */
public class Rq1SwDevelopmentProject extends Rq1Project {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "DevPrj");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1SwDevelopmentProject() {
        super(RECORD_DESCRIPTION);
    }
}
