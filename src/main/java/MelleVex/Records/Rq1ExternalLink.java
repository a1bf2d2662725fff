package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A link from a record to a resource outside the RQ1 database.
 */
public class Rq1ExternalLink extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.EXTERNAL_LINK);

    /** Title. */
    public final Rq1DatabaseField_Text TITLE;
    /** URL. */
    public final Rq1DatabaseField_Text URL;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1ExternalLink() {
        super(RECORD_DESCRIPTION);
        addField(TITLE = new Rq1DatabaseField_Text(this, "Title"));
        addField(URL = new Rq1DatabaseField_Text(this, "URL"));
    }
}
