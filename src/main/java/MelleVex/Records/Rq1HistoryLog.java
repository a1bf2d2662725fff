package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_DateTime;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_UserReference;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An entry of the history of a record.
 */
public class Rq1HistoryLog extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.HISTORY_LOG);

    /** Title. */
    public final Rq1DatabaseField_Text TITLE;
    /** Description. */
    public final Rq1DatabaseField_Text DESCRIPTION;
    /** SubmitDate (read only). */
    public final Rq1DatabaseField_DateTime SUBMIT_DATE;
    /** Submitter (read only). */
    public final Rq1DatabaseField_UserReference SUBMITTER;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1HistoryLog() {
        super(RECORD_DESCRIPTION);
        addField(TITLE = new Rq1DatabaseField_Text(this, "Title"));
        addField(DESCRIPTION = new Rq1DatabaseField_Text(this, "Description"));
        addField(SUBMIT_DATE = new Rq1DatabaseField_DateTime(this, "SubmitDate"));
        SUBMIT_DATE.setReadOnly();
        addField(SUBMITTER = new Rq1DatabaseField_UserReference(this, "Submitter"));
        SUBMITTER.setReadOnly();
    }
}
