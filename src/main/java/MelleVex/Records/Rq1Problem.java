/*
 * Defines the problem record: a subject record with problem life-cycle states and three plain text
 * fields.
 */
package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.LifeCycleState_Problem;

/**
 * A problem.
 */
public class Rq1Problem extends Rq1SubjectRecord {

    /**
     * Gives only the record type, with no subtype field and value, unlike the subtypes that are
     * selected by Type.
     */
    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROBLEM);

    /** ExternalID. */
    public final Rq1DatabaseField_Text EXTERNAL_ID;
    /** Severity. */
    public final Rq1DatabaseField_Text SEVERITY;
    /** Category. */
    public final Rq1DatabaseField_Text CATEGORY;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1Problem() {
        // Hands the problem states to Rq1SubjectRecord, which owns the life-cycle field.
        super(RECORD_DESCRIPTION, LifeCycleState_Problem.values());
        // All three fields are text, so severity and category accept any string and are not
        // checked against an enumeration.
        addField(EXTERNAL_ID = new Rq1DatabaseField_Text(this, "ExternalID"));
        addField(SEVERITY = new Rq1DatabaseField_Text(this, "Severity"));
        addField(CATEGORY = new Rq1DatabaseField_Text(this, "Category"));
    }
}
