package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.SoftwareIssueCategory;

/**
 * An issue SW (software issue). Subtype: Type = Issue SW.
 */
public class Rq1IssueSW extends Rq1Issue {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.ISSUE, "Type", "Issue SW");

    /** Category. */
    public final Rq1DatabaseField_Enumeration CATEGORY;
    /** ExternalExchangeWorkflow. */
    public final Rq1DatabaseField_Text EXTERNAL_EXCHANGE_WORKFLOW;

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1IssueSW() {
        super(RECORD_DESCRIPTION);
        addField(CATEGORY = new Rq1DatabaseField_Enumeration(this, "Category", SoftwareIssueCategory.values()));
        addField(EXTERNAL_EXCHANGE_WORKFLOW = new Rq1DatabaseField_Text(this, "ExternalExchangeWorkflow"));
    }
}
