package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.HardwareModReleaseClassification;

/**
 * A hardware module release. Subtype: Type = HW-MOD.
 */
public class Rq1ModRelease extends Rq1HardwareRelease {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "HW-MOD");

    /** Classification. */
    public final Rq1DatabaseField_Enumeration CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1ModRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Enumeration(this, "Classification", HardwareModReleaseClassification.values()));
    }
}
