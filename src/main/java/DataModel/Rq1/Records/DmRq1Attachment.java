package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Attachment;

import java.io.File;

/**
 * A file attached to an RQ1 record.
 */
public class DmRq1Attachment extends DmRq1BaseElement {

    public final DmRq1Field_Text FILENAME;

    public DmRq1Attachment(Rq1Attachment rq1Attachment) {
        super("Attachment", rq1Attachment);
        FILENAME = addField(new DmRq1Field_Text(this, rq1Attachment.FILENAME, "File Name"));
    }

    @Override
    public String getTitle() {
        String filename = FILENAME.getValue();
        return ((filename != null) && (filename.isEmpty() == false)) ? filename : super.getTitle();
    }

    /**
     * Uploads a file as new attachment. The caller adds the attachment to the attachments of the work item and saves
     * the work item.
     *
     * @param workitem the work item the file is attached to
     * @param file the file
     * @param description the description of the attachment
     * @return the attachment; it exists in the database, if the upload succeeded.
     */
    public static DmRq1Attachment create(DmRq1WorkItem_Pst workitem, File file, String description) {
        assert (workitem != null);
        assert (file != null);
        Rq1Attachment rq1Record = new Rq1Attachment();
        rq1Record.setFile(file);
        rq1Record.DESCRIPTION.setDataModelValue((description != null) ? description : "");
        DmRq1Attachment attachment = new DmRq1Attachment(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, attachment);
        attachment.save();
        return attachment;
    }
}
