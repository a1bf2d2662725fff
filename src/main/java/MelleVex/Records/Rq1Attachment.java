package MelleVex.Records;

import EvleVik.Rq1.OslcRq1Client;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RestClient.Exceptions.RestException;

import java.io.File;

import util.EcvXmlContainerElement;

/**
 * A file attached to a record. A new attachment is created by uploading its file ({@link #setFile(File)},
 * {@link #save()}); to attach it, add it to the list Attachments of the record and save that record.
 */
public class Rq1Attachment extends Rq1BaseRecord {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ATTACHMENT);

    /** filename (read only). */
    public final Rq1DatabaseField_Text FILENAME;
    /** description. */
    public final Rq1DatabaseField_Text DESCRIPTION;
    /** filesize in bytes (read only). */
    public final Rq1DatabaseField_Text FILESIZE;

    private File file = null;

    /**
     * Creates a new attachment; set its file before it is saved.
     */
    public Rq1Attachment() {
        super(RECORD_DESCRIPTION);
        addField(FILENAME = new Rq1DatabaseField_Text(this, "filename"));
        FILENAME.setReadOnly();
        addField(DESCRIPTION = new Rq1DatabaseField_Text(this, "description"));
        addField(FILESIZE = new Rq1DatabaseField_Text(this, "filesize"));
        FILESIZE.setReadOnly();
    }

    /**
     * @param file The file uploaded when the new attachment is saved.
     */
    public synchronized void setFile(File file) {
        assert file != null;
        assert !existsInDatabase();
        this.file = file;
    }

    public synchronized File getFile() {
        return file;
    }

    /**
     * Uploads the file with its description; the database creates the attachment record.
     */
    @Override
    protected EcvXmlContainerElement writeNewRecord(OslcRq1Client<Rq1RecordInterface> client, EcvXmlContainerElement recordXml) throws RestException {
        File upload = getFile();
        if (upload == null) {
            throw new RestException("No file given for the new attachment.");
        }
        return client.uploadAttachment(upload, DESCRIPTION.getDataModelValue());
    }
}
