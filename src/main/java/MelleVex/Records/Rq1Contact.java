package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A contact person of a project, e.g. at the customer.
 */
public class Rq1Contact extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.CONTACT);

    /** Name. */
    public final Rq1DatabaseField_Text NAME;
    /** eMail. */
    public final Rq1DatabaseField_Text EMAIL;
    /** Company. */
    public final Rq1DatabaseField_Text COMPANY;
    /** belongsToProject. */
    public final Rq1DatabaseField_Reference PROJECT;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Contact() {
        super(RECORD_DESCRIPTION);
        addField(NAME = new Rq1DatabaseField_Text(this, "Name"));
        addField(EMAIL = new Rq1DatabaseField_Text(this, "eMail"));
        addField(COMPANY = new Rq1DatabaseField_Text(this, "Company"));
        addField(PROJECT = new Rq1DatabaseField_Reference(this, "belongsToProject", Rq1RecordType.PROJECT));
    }
}
