package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Date;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A milestone of a project.
 */
public class Rq1Milestone extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.MILESTONE);

    /** Title. */
    public final Rq1DatabaseField_Text TITLE;
    /** Type. */
    public final Rq1DatabaseField_Text TYPE;
    /** PlannedDate. */
    public final Rq1DatabaseField_Date PLANNED_DATE;
    /** belongsToProject. */
    public final Rq1DatabaseField_Reference PROJECT;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Milestone() {
        super(RECORD_DESCRIPTION);
        addField(TITLE = new Rq1DatabaseField_Text(this, "Title"));
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(PLANNED_DATE = new Rq1DatabaseField_Date(this, "PlannedDate"));
        addField(PROJECT = new Rq1DatabaseField_Reference(this, "belongsToProject", Rq1RecordType.PROJECT));
    }
}
