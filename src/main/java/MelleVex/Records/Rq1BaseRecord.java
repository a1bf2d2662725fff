package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Rq1RecordDescription;

/**
 * Base class of the record classes: the fields all RQ1 records have.
 */
public abstract class Rq1BaseRecord extends Rq1Record {

    /** id: the id of the record, e.g. RQONE00000001 (read only). */
    public final Rq1DatabaseField_Text ID;
    /** Tags: XML fragment with additional data of the record. */
    public final Rq1DatabaseField_Xml TAGS;
    /** InternalComment. */
    public final Rq1DatabaseField_Text INTERNAL_COMMENT;

    protected Rq1BaseRecord(Rq1RecordDescription description) {
        super(description);
        addField(ID = new Rq1DatabaseField_Text(this, "id"));
        ID.setReadOnly();
        addField(TAGS = new Rq1DatabaseField_Xml(this, "Tags"));
        addField(INTERNAL_COMMENT = new Rq1DatabaseField_Text(this, "InternalComment"));
    }
}
