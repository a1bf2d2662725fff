package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.Rq1UserIsActive;

/**
 * A user of the RQ1 database.
 */
public class Rq1User extends Rq1BaseRecord implements Rq1NodeInterface {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.USER);

    /** login_name. */
    public final Rq1DatabaseField_Text LOGIN_NAME;
    /** fullname, e.g. "Mustermann Max (PS-EC/ECV1)". */
    public final Rq1DatabaseField_Text FULLNAME;
    /** eMail. */
    public final Rq1DatabaseField_Text EMAIL;
    /** is_active. */
    public final Rq1DatabaseField_Enumeration IS_ACTIVE;
    /** hasUserRoles: the roles of the user in projects. */
    public final Rq1DatabaseField_ReferenceList USER_ROLES;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1User() {
        super(RECORD_DESCRIPTION);
        addField(LOGIN_NAME = new Rq1DatabaseField_Text(this, "login_name"));
        addField(FULLNAME = new Rq1DatabaseField_Text(this, "fullname"));
        addField(EMAIL = new Rq1DatabaseField_Text(this, "eMail"));
        addField(IS_ACTIVE = new Rq1DatabaseField_Enumeration(this, "is_active", Rq1UserIsActive.values()));
        addField(USER_ROLES = new Rq1DatabaseField_ReferenceList(this, "hasUserRoles", Rq1RecordType.USER_ROLE));
    }
}
