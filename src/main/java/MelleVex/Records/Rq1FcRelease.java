package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * An FC release. Subtype: Type = FC.
 */
public class Rq1FcRelease extends Rq1Fc {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "FC");

    /** Classification. */
    public final Rq1DatabaseField_Text CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1FcRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Text(this, "Classification"));
    }
}
