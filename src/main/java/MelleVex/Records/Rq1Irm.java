package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_DerivativeMapping;
import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_IRM;

import RalmeRex.Enumerations.LifeCycleState_IRM;

/**
 * Base class of the issue release maps (record type Issuereleasemap): the map of an issue to a release. The subtype is
 * given by the field Type, e.g. "PST-Issue SW".
 */
public abstract class Rq1Irm extends Rq1BaseRecord implements Rq1LinkInterface {

    /** Type: the subtype. */
    public final Rq1DatabaseField_Text TYPE;
    /** LifeCycleState. */
    public final Rq1DatabaseField_Enumeration LIFE_CYCLE_STATE;
    /** hasMappedRelease. */
    public final Rq1DatabaseField_Reference HAS_MAPPED_RELEASE;
    /** hasMappedIssue. */
    public final Rq1DatabaseField_Reference HAS_MAPPED_ISSUE;
    /** isPilot. */
    public final Rq1DatabaseField_Text IS_PILOT;
    /** ImpactAnalysis. */
    public final Rq1DatabaseField_Text IMPACT_ANALYSIS;
    /** MappingToDerivatives. */
    public final Rq1DatabaseField_DerivativeMapping MAPPING_TO_DERIVATIVES;
    /** CustomerResponse: XML field with the customer responses. */
    public final Rq1DatabaseField_Xml CUSTOMER_RESPONSE_XML;
    /** The customer responses: elements customerResponse of CustomerResponse. */
    public final Rq1XmlSubField_Table<Rq1XmlTable_CustomerResponse_IRM> CUSTOMER_RESPONSE;

    protected Rq1Irm(Rq1RecordDescription description) {
        super(description);
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(LIFE_CYCLE_STATE = new Rq1DatabaseField_Enumeration(this, "LifeCycleState", LifeCycleState_IRM.values()));
        addField(HAS_MAPPED_RELEASE = new Rq1DatabaseField_Reference(this, "hasMappedRelease", Rq1RecordType.RELEASE));
        addField(HAS_MAPPED_ISSUE = new Rq1DatabaseField_Reference(this, "hasMappedIssue", Rq1RecordType.ISSUE));
        addField(IS_PILOT = new Rq1DatabaseField_Text(this, "isPilot"));
        addField(IMPACT_ANALYSIS = new Rq1DatabaseField_Text(this, "ImpactAnalysis"));
        addField(MAPPING_TO_DERIVATIVES = new Rq1DatabaseField_DerivativeMapping(this, "MappingToDerivatives"));
        addField(CUSTOMER_RESPONSE_XML = new Rq1DatabaseField_Xml(this, "CustomerResponse"));
        addField(CUSTOMER_RESPONSE = new Rq1XmlSubField_Table<>(this, Rq1XmlTable_CustomerResponse_IRM.DESC,
                CUSTOMER_RESPONSE_XML, "customerResponse"));
    }
}
