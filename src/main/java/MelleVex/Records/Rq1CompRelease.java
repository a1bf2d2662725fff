package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A hardware component release. Subtype: Type = HW-COMP.
 */
public class Rq1CompRelease extends Rq1HardwareRelease {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "HW-COMP");

    /** Classification. */
    public final Rq1DatabaseField_Text CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1CompRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Text(this, "Classification"));
    }
}
