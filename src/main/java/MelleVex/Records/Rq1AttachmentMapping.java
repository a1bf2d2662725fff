package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * Maps an attachment to a further record.
 */
public class Rq1AttachmentMapping extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ATTACHMENT_MAPPING);

    /** hasAttachment. */
    public final Rq1DatabaseField_Reference ATTACHMENT;
    /** MappedRecord: id of the record the attachment is mapped to. */
    public final Rq1DatabaseField_Text MAPPED_RECORD;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1AttachmentMapping() {
        super(RECORD_DESCRIPTION);
        addField(ATTACHMENT = new Rq1DatabaseField_Reference(this, "hasAttachment", Rq1RecordType.ATTACHMENT));
        addField(MAPPED_RECORD = new Rq1DatabaseField_Text(this, "MappedRecord"));
    }
}
