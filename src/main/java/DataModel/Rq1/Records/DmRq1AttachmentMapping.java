package DataModel.Rq1.Records;

import MelleVex.Records.Rq1AttachmentMapping;

/**
 * Maps an attachment to a record.
 */
public class DmRq1AttachmentMapping extends DmRq1BaseElement {

    public DmRq1AttachmentMapping(Rq1AttachmentMapping rq1Mapping) {
        super("Attachment Mapping", rq1Mapping);
    }
}
