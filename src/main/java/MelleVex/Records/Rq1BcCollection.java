package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.ClassificationBcCollection;

/**
 * A BC collection. Subtype: Type = BC-Collection.
 */
public class Rq1BcCollection extends Rq1Release {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.RELEASE, "Type", "BC-Collection");

    /** Classification. */
    public final Rq1DatabaseField_Enumeration CLASSIFICATION;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1BcCollection() {
        super(RECORD_DESCRIPTION);
        addField(CLASSIFICATION = new Rq1DatabaseField_Enumeration(this, "Classification", ClassificationBcCollection.values()));
    }
}
