package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Date;
import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_Workitem;

import RalmeRex.Enumerations.Category_WorkItem;
import RalmeRex.Enumerations.Domain_WorkItem;
import RalmeRex.Enumerations.LifeCycleState_WorkItem;
import RalmeRex.Enumerations.SubCategory_WorkItem;
import RalmeRex.Enumerations.Type_WorkItem;

/**
 * Base class of the work items (record type Workitem). The subtype is given by the field SubCategory.
 */
public abstract class Rq1WorkItem extends Rq1SubjectRecord {

    /** Type, e.g. Misc. */
    public final Rq1DatabaseField_Enumeration TYPE;
    /** Domain: Project, Software or Hardware. */
    public final Rq1DatabaseField_Enumeration DOMAIN;
    /** SubCategory: the subtype, e.g. "PVER", "Issue SW". */
    public final Rq1DatabaseField_Enumeration SUB_CATEGORY;
    /** Category. */
    public final Rq1DatabaseField_Enumeration CATEGORY;
    /** PlannedDate. */
    public final Rq1DatabaseField_Date PLANNED_DATE;
    /** AccountNumbers. */
    public final Rq1DatabaseField_Text ACCOUNT_NUMBERS;
    /** belongsToRelease: the release the work item is for. */
    public final Rq1DatabaseField_Reference RELEASE;
    /** belongsToIssue: the issue the work item is for. */
    public final Rq1DatabaseField_Reference ISSUE;
    /** CustomerResponse: XML field with the customer responses. */
    public final Rq1DatabaseField_Xml CUSTOMER_RESPONSE_XML;
    /** The customer responses: elements customerResponse of CustomerResponse. */
    public final Rq1XmlSubField_Table<Rq1XmlTable_CustomerResponse_Workitem> CUSTOMER_RESPONSE;

    protected Rq1WorkItem(Rq1RecordDescription description) {
        super(description, LifeCycleState_WorkItem.values());
        addField(TYPE = new Rq1DatabaseField_Enumeration(this, "Type", Type_WorkItem.values()));
        addField(DOMAIN = new Rq1DatabaseField_Enumeration(this, "Domain", Domain_WorkItem.values()));
        addField(SUB_CATEGORY = new Rq1DatabaseField_Enumeration(this, "SubCategory", SubCategory_WorkItem.values()));
        addField(CATEGORY = new Rq1DatabaseField_Enumeration(this, "Category", Category_WorkItem.values()));
        addField(PLANNED_DATE = new Rq1DatabaseField_Date(this, "PlannedDate"));
        addField(ACCOUNT_NUMBERS = new Rq1DatabaseField_Text(this, "AccountNumbers"));
        addField(RELEASE = new Rq1DatabaseField_Reference(this, "belongsToRelease", Rq1RecordType.RELEASE));
        addField(ISSUE = new Rq1DatabaseField_Reference(this, "belongsToIssue", Rq1RecordType.ISSUE));
        addField(CUSTOMER_RESPONSE_XML = new Rq1DatabaseField_Xml(this, "CustomerResponse"));
        addField(CUSTOMER_RESPONSE = new Rq1XmlSubField_Table<>(this, Rq1XmlTable_CustomerResponse_Workitem.DESC,
                CUSTOMER_RESPONSE_XML, "customerResponse"));
    }
}
