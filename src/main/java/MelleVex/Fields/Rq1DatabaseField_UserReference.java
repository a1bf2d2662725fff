package MelleVex.Fields;

import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Rq1RecordType;

/**
 * A field of a RQ1 record that refers to a user, e.g. the assignee. Templates give the user by login name.
 */
public class Rq1DatabaseField_UserReference extends Rq1DatabaseField_Reference {

    public Rq1DatabaseField_UserReference(Rq1RecordInterface parent, String dbFieldName) {
        super(parent, dbFieldName, Rq1RecordType.USER);
    }
}
