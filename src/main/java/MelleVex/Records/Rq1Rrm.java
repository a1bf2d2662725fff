package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_DerivativeMapping;
import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_RRM;
import MelleVex.Types.Rq1XmlTable_RrmChangesToIssues;

import RalmeRex.Enumerations.LifeCycleState_RRM;

/**
 * Base class of the release release maps (record type Releasereleasemap): the map of a child release to a parent
 * release. The subtype is given by the field Type, e.g. "PST-BC".
 */
public abstract class Rq1Rrm extends Rq1BaseRecord implements Rq1LinkInterface {

    /** Type: the subtype. */
    public final Rq1DatabaseField_Text TYPE;
    /** LifeCycleState. */
    public final Rq1DatabaseField_Enumeration LIFE_CYCLE_STATE;
    /** hasMappedParentRelease. */
    public final Rq1DatabaseField_Reference HAS_MAPPED_PARENT_RELEASE;
    /** hasMappedChildRelease. */
    public final Rq1DatabaseField_Reference HAS_MAPPED_CHILD_RELEASE;
    /** MappingToDerivatives. */
    public final Rq1DatabaseField_DerivativeMapping MAPPING_TO_DERIVATIVES;
    /** ChangesToIssues: XML field with the issues whose changes the child release takes over. */
    public final Rq1DatabaseField_Xml CHANGES_TO_ISSUES_XML;
    /** The changes to issues: elements Issue of ChangesToIssues. */
    public final Rq1XmlSubField_Table<Rq1XmlTable_RrmChangesToIssues> CHANGES_TO_ISSUES;
    /** CustomerResponse: XML field with the customer responses. */
    public final Rq1DatabaseField_Xml CUSTOMER_RESPONSE_XML;
    /** The customer responses: elements customerResponse of CustomerResponse. */
    public final Rq1XmlSubField_Table<Rq1XmlTable_CustomerResponse_RRM> CUSTOMER_RESPONSE;

    protected Rq1Rrm(Rq1RecordDescription description) {
        super(description);
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(LIFE_CYCLE_STATE = new Rq1DatabaseField_Enumeration(this, "LifeCycleState", LifeCycleState_RRM.values()));
        addField(HAS_MAPPED_PARENT_RELEASE = new Rq1DatabaseField_Reference(this, "hasMappedParentRelease", Rq1RecordType.RELEASE));
        addField(HAS_MAPPED_CHILD_RELEASE = new Rq1DatabaseField_Reference(this, "hasMappedChildRelease", Rq1RecordType.RELEASE));
        addField(MAPPING_TO_DERIVATIVES = new Rq1DatabaseField_DerivativeMapping(this, "MappingToDerivatives"));
        addField(CHANGES_TO_ISSUES_XML = new Rq1DatabaseField_Xml(this, "ChangesToIssues"));
        addField(CHANGES_TO_ISSUES = new Rq1XmlSubField_Table<>(this, new Rq1XmlTable_RrmChangesToIssues(),
                CHANGES_TO_ISSUES_XML, "Issue"));
        addField(CUSTOMER_RESPONSE_XML = new Rq1DatabaseField_Xml(this, "CustomerResponse"));
        addField(CUSTOMER_RESPONSE = new Rq1XmlSubField_Table<>(this, Rq1XmlTable_CustomerResponse_RRM.DESC,
                CUSTOMER_RESPONSE_XML, "customerResponse"));
    }
}
