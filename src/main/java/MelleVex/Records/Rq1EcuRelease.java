package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.HardwareEcuReleaseClassification;

/**
 * An ECU hardware release. Subtype: Type = HW-ECU.
 */
public class Rq1EcuRelease extends Rq1HardwareRelease {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "HW-ECU");

    /** Classification. */
    public final Rq1DatabaseField_Enumeration CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1EcuRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Enumeration(this, "Classification", HardwareEcuReleaseClassification.values()));
    }
}
