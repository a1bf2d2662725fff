package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Date;
import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_MappedReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import RalmeRex.Enumerations.LifeCycleState_Release;
import RalmeRex.Enumerations.Scope;
import RalmeRex.Enumerations.YesNoEmpty;

/**
 * Base class of the releases (record type Release). The subtype is given by the field Type.
 */
public abstract class Rq1Release extends Rq1SubjectRecord {

    /** Type: the subtype, e.g. "BC", "PVAR-Collection". */
    public final Rq1DatabaseField_Text TYPE;
    /** Category. */
    public final Rq1DatabaseField_Text CATEGORY;
    /** External_ID. */
    public final Rq1DatabaseField_Text EXTERNAL_ID;
    /** ExternalTitle. */
    public final Rq1DatabaseField_Text EXTERNAL_TITLE;
    /** PlannedDate. */
    public final Rq1DatabaseField_Date PLANNED_DATE;
    /** PlanningFreeze. */
    public final Rq1DatabaseField_Date PLANNING_FREEZE;
    /** ImplementationFreeze. */
    public final Rq1DatabaseField_Date IMPLEMENTATION_FREEZE;
    /** BasedOnPredecessor. */
    public final Rq1DatabaseField_Enumeration BASED_ON_PREDECESSOR;
    /** hasPredecessor: the previous release. */
    public final Rq1DatabaseField_Reference PREDECESSOR;
    /** Scope. */
    public final Rq1DatabaseField_Enumeration SCOPE;
    /** AccountNumbers. */
    public final Rq1DatabaseField_Text ACCOUNT_NUMBERS;
    /** hasMappedIssues: the issues, through the issue release maps (target field hasMappedIssue). */
    public final Rq1DatabaseField_MappedReferenceList MAPPED_ISSUES;
    /** hasMappedParents: the parent releases, through the release release maps (target field hasMappedParentRelease). */
    public final Rq1DatabaseField_MappedReferenceList MAPPED_PARENTS;
    /** hasMappedChildren: the child releases, through the release release maps (target field hasMappedChildRelease). */
    public final Rq1DatabaseField_MappedReferenceList MAPPED_CHILDREN;

    protected Rq1Release(Rq1RecordDescription description) {
        super(description, LifeCycleState_Release.values());
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(CATEGORY = new Rq1DatabaseField_Text(this, "Category"));
        addField(EXTERNAL_ID = new Rq1DatabaseField_Text(this, "External_ID"));
        addField(EXTERNAL_TITLE = new Rq1DatabaseField_Text(this, "ExternalTitle"));
        addField(PLANNED_DATE = new Rq1DatabaseField_Date(this, "PlannedDate"));
        addField(PLANNING_FREEZE = new Rq1DatabaseField_Date(this, "PlanningFreeze"));
        addField(IMPLEMENTATION_FREEZE = new Rq1DatabaseField_Date(this, "ImplementationFreeze"));
        addField(BASED_ON_PREDECESSOR = new Rq1DatabaseField_Enumeration(this, "BasedOnPredecessor", YesNoEmpty.values()));
        addField(PREDECESSOR = new Rq1DatabaseField_Reference(this, "hasPredecessor", Rq1RecordType.RELEASE));
        addField(SCOPE = new Rq1DatabaseField_Enumeration(this, "Scope", Scope.values()));
        addField(ACCOUNT_NUMBERS = new Rq1DatabaseField_Text(this, "AccountNumbers"));
        addField(MAPPED_ISSUES = new Rq1DatabaseField_MappedReferenceList(this, "hasMappedIssues", "hasMappedIssue"));
        addField(MAPPED_PARENTS = new Rq1DatabaseField_MappedReferenceList(this, "hasMappedParents", "hasMappedParentRelease"));
        addField(MAPPED_CHILDREN = new Rq1DatabaseField_MappedReferenceList(this, "hasMappedChildren", "hasMappedChildRelease"));
    }
}
