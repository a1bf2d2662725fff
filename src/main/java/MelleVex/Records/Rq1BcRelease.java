package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.ClassificationBcRelease;

/**
 * A BC release. Subtype: Type = BC.
 */
public class Rq1BcRelease extends Rq1Release {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "BC");

    /** Classification. */
    public final Rq1DatabaseField_Enumeration CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1BcRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Enumeration(this, "Classification", ClassificationBcRelease.values()));
    }
}
