package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_MappedReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.Allocation;
import RalmeRex.Enumerations.DevelopmentMethod;
import RalmeRex.Enumerations.LifeCycleState_Issue;
import RalmeRex.Enumerations.Scope;

/**
 * Base class of the issues (record type Issue). The subtype is given by the field Type.
 */
public abstract class Rq1Issue extends Rq1SubjectRecord {

    /** Type: the subtype, e.g. "Issue SW". */
    public final Rq1DatabaseField_Text TYPE;
    /** External_ID. */
    public final Rq1DatabaseField_Text EXTERNAL_ID;
    /** ExternalState. */
    public final Rq1DatabaseField_Text EXTERNAL_STATE;
    /** Allocation. */
    public final Rq1DatabaseField_Enumeration ALLOCATION;
    /** DevelopmentMethod. */
    public final Rq1DatabaseField_Enumeration DEVELOPMENT_METHOD;
    /** Scope. */
    public final Rq1DatabaseField_Enumeration SCOPE;
    /** hasParent: the parent issue. */
    public final Rq1DatabaseField_Reference PARENT;
    /** hasChildren: the child issues. */
    public final Rq1DatabaseField_ReferenceList CHILDREN;
    /** hasMappedReleases: the releases, through the issue release maps (target field hasMappedRelease). */
    public final Rq1DatabaseField_MappedReferenceList MAPPED_RELEASES;
    /** ProjectConfig: configuration of the issue for its project (XML). */
    public final Rq1DatabaseField_Xml PROJECT_CONFIG;

    protected Rq1Issue(Rq1RecordDescription description) {
        super(description, LifeCycleState_Issue.values());
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(EXTERNAL_ID = new Rq1DatabaseField_Text(this, "External_ID"));
        addField(EXTERNAL_STATE = new Rq1DatabaseField_Text(this, "ExternalState"));
        addField(ALLOCATION = new Rq1DatabaseField_Enumeration(this, "Allocation", Allocation.values()));
        addField(DEVELOPMENT_METHOD = new Rq1DatabaseField_Enumeration(this, "DevelopmentMethod", DevelopmentMethod.values()));
        addField(SCOPE = new Rq1DatabaseField_Enumeration(this, "Scope", Scope.values()));
        addField(PARENT = new Rq1DatabaseField_Reference(this, "hasParent", Rq1RecordType.ISSUE));
        addField(CHILDREN = new Rq1DatabaseField_ReferenceList(this, "hasChildren", Rq1RecordType.ISSUE));
        addField(MAPPED_RELEASES = new Rq1DatabaseField_MappedReferenceList(this, "hasMappedReleases", "hasMappedRelease"));
        addField(PROJECT_CONFIG = new Rq1DatabaseField_Xml(this, "ProjectConfig"));
    }
}
