package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.ClassificationPstRelease;

/**
 * A PVAR release (program variant). Subtype: Type = PVAR/PFAM.
 */
public class Rq1PvarRelease extends Rq1Pst {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "PVAR/PFAM");

    /** Classification. */
    public final Rq1DatabaseField_Enumeration CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1PvarRelease() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Enumeration(this, "Classification", ClassificationPstRelease.values()));
    }
}
