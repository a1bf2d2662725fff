package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * The role of a user in a project; it maps the user to the project.
 */
public class Rq1UserRole extends Rq1BaseRecord implements Rq1LinkInterface {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.USER_ROLE);

    /** Role. */
    public final Rq1DatabaseField_Text ROLE;
    /** belongsToProject. */
    public final Rq1DatabaseField_Reference PROJECT;
    /** hasUser. */
    public final Rq1DatabaseField_Reference HAS_USER;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1UserRole() {
        super(RECORD_DESCRIPTION);
        addField(ROLE = new Rq1DatabaseField_Text(this, "Role"));
        addField(PROJECT = new Rq1DatabaseField_Reference(this, "belongsToProject", Rq1RecordType.PROJECT));
        addField(HAS_USER = new Rq1DatabaseField_Reference(this, "hasUser", Rq1RecordType.USER));
    }
}
