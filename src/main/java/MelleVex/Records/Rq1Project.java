/*
 * Declares the fields shared by every project record and registers them in the constructor. The
 * shared fields are the plain database fields, the references to pool and member projects, and
 * queries for the releases, issues and work items of the project. It also registers table views
 * onto three XML fields (Derivatives, CPC, GPM) and onto the inherited TAGS field. Subclasses pass
 * a record description that fixes Type and, for pools, Category. Each XML parent field is assigned
 * before the tables built on it, because a table is given the parent field object.
 */
package MelleVex.Records;

import DataStore.DsField_XmlSubField_Text;

import MelleVex.Types.Rq1XmlTable_QmmFilterCriteria;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_EnumerationSet;
import MelleVex.Fields.Rq1DatabaseField_MappedReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_UserReference;
import MelleVex.Fields.Rq1DatabaseField_Xml;
import MelleVex.Fields.Rq1QueryField_belongsToProject;
import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;
import MelleVex.Types.Rq1XmlTable_ProjectDerivatives;

import RalmeRex.CPC.CpcXmlTable_DNG;
import RalmeRex.CPC.CpcXmlTable_DOORS;
import RalmeRex.CPC.CpcXmlTable_EnterpriseDashboard;
import RalmeRex.CPC.CpcXmlTable_FMEA_DB;
import RalmeRex.CPC.CpcXmlTable_HIS;
import RalmeRex.CPC.CpcXmlTable_ILM_AT_Sharepoint;
import RalmeRex.CPC.CpcXmlTable_NT_Share;
import RalmeRex.CPC.CpcXmlTable_Provisor2;
import RalmeRex.CPC.CpcXmlTable_RQ1;
import RalmeRex.CPC.CpcXmlTable_SMARTweb;
import RalmeRex.CPC.CpcXmlTable_SVN;
import RalmeRex.CPC.CpcXmlTable_SuperOPL;
import RalmeRex.CPC.CpcXmlTable_TrackAndRelease;
import RalmeRex.CPC.CpcXmlTable_iCDM;
import RalmeRex.CPC.CpcXmlTable_iGPM_MCR_ECU;
import RalmeRex.CPC.CpcXmlTable_iGPM_MCR_System_Parent_Project;
import RalmeRex.CPC.CpcXmlTable_iGPM_QUO;
import RalmeRex.CPC.CpcXmlTable_iGPM_oneQ;
import RalmeRex.Enumerations.CompanyDataId;
import RalmeRex.Enumerations.DevelopmentMethod;
import RalmeRex.Enumerations.ImpactCategory;
import RalmeRex.Enumerations.LifeCycleState_Project;
import RalmeRex.GPM.GpmXmlTable_DataOfExternalMilestones;
import RalmeRex.GPM.GpmXmlTable_GpmUserRoles;
import RalmeRex.GPM.GpmXmlTable_TasksOnMilestones;

import util.EcvEnumeration;

/**
 * Base class of the projects (record type Project). The subtype is given by the fields Type (CustPrj, RefPrj, DevPrj,
 * Customer Project, Platform Project) and Category (Pool for pool projects).
 */
public abstract class Rq1Project extends Rq1SubjectRecord {

    /** Type: the subtype. */
    public final Rq1DatabaseField_Text TYPE;
    /** Category: Pool for pool projects. */
    public final Rq1DatabaseField_Text CATEGORY;
    /** ResponsibleAtBosch. */
    public final Rq1DatabaseField_Text RESPONSIBLE_AT_BOSCH;
    /** ProjectLeader. */
    public final Rq1DatabaseField_UserReference PROJECT_LEADER;
    /** Customer. */
    public final Rq1DatabaseField_Text CUSTOMER;
    /** AccountNumbers. */
    public final Rq1DatabaseField_Text ACCOUNT_NUMBERS;
    /** DefaultDevelopmentMethod. */
    public final Rq1DatabaseField_Enumeration DEFAULT_DEVELOPMENT_METHOD;
    /** ImpactCategory. */
    public final Rq1DatabaseField_Enumeration IMPACT_CATEGORY;
    /** CompanyDataId. */
    public final Rq1DatabaseField_Enumeration COMPANY_DATA_ID;
    /** Generations: any values, separated by line breaks. */
    public final Rq1DatabaseField_EnumerationSet GENERATIONS;
    /** belongsToPoolProject. */
    public final Rq1DatabaseField_Reference POOL_PROJECT;
    /** hasMemberProjects: the member projects of a pool project. */
    public final Rq1DatabaseField_ReferenceList MEMBER_PROJECTS;
    /** hasUserRoles: the users of the project, through the user roles (target field hasUser). */
    public final Rq1DatabaseField_MappedReferenceList HAS_PROJECT_MEMBERS;
    /** Query: the releases that belong to the project. */
    public final Rq1QueryField_belongsToProject RELEASES;
    /** Query: the issues that belong to the project. */
    public final Rq1QueryField_belongsToProject ISSUES;
    /** Query: the work items that belong to the project. */
    public final Rq1QueryField_belongsToProject PROJECT_WORKITEMS;

    /** Derivatives: XML field with the derivatives of the project. */
    public final Rq1DatabaseField_Xml DERIVATIVES_XML;
    /** The derivatives: elements Derivative of Derivatives. */
    public final Rq1XmlSubField_Table<Rq1XmlTable_ProjectDerivatives> DERIVATIVES;

    /** CPC: XML field with the repositories of the project (CPC tables). */
    public final Rq1DatabaseField_Xml CPC_XML;
    /**
     * Each CPC_* table reads and writes the elements with one name (e.g. "DNG" or "SVN") inside
     * the single CPC_XML value. All of them therefore share one stored field.
     */
    public final Rq1XmlSubField_Table<CpcXmlTable_DNG> CPC_DNG;
    public final Rq1XmlSubField_Table<CpcXmlTable_DOORS> CPC_DOORS;
    public final Rq1XmlSubField_Table<CpcXmlTable_EnterpriseDashboard> CPC_ENTERPRISE_DASHBOARD;
    public final Rq1XmlSubField_Table<CpcXmlTable_FMEA_DB> CPC_FMEA_DB;
    public final Rq1XmlSubField_Table<CpcXmlTable_HIS> CPC_HIS;
    public final Rq1XmlSubField_Table<CpcXmlTable_ILM_AT_Sharepoint> CPC_ILM_AT_SHAREPOINT;
    public final Rq1XmlSubField_Table<CpcXmlTable_NT_Share> CPC_NT_SHARE;
    public final Rq1XmlSubField_Table<CpcXmlTable_Provisor2> CPC_PROVISOR2;
    public final Rq1XmlSubField_Table<CpcXmlTable_RQ1> CPC_RQ1;
    public final Rq1XmlSubField_Table<CpcXmlTable_SMARTweb> CPC_SMARTWEB;
    public final Rq1XmlSubField_Table<CpcXmlTable_SVN> CPC_SVN;
    public final Rq1XmlSubField_Table<CpcXmlTable_SuperOPL> CPC_SUPER_OPL;
    public final Rq1XmlSubField_Table<CpcXmlTable_TrackAndRelease> CPC_TRACK_AND_RELEASE;
    public final Rq1XmlSubField_Table<CpcXmlTable_iCDM> CPC_ICDM;
    public final Rq1XmlSubField_Table<CpcXmlTable_iGPM_MCR_ECU> CPC_IGPM_MCR_ECU;
    public final Rq1XmlSubField_Table<CpcXmlTable_iGPM_MCR_System_Parent_Project> CPC_IGPM_MCR_SYSTEM_PARENT_PROJECT;
    public final Rq1XmlSubField_Table<CpcXmlTable_iGPM_QUO> CPC_IGPM_QUO;
    public final Rq1XmlSubField_Table<CpcXmlTable_iGPM_oneQ> CPC_IGPM_ONEQ;

    /** GPM: XML field with the settings of the GPM (milestones and user roles). */
    /** TulActive in Tags: "true" where the usage of the tools is logged (field of the IPE tool project). */
    public final DsField_XmlSubField_Text<Rq1RecordInterface> TUL_ACTIVE;
    /** QmmFilterCriteriaProfitCenter in Tags (field of the IPE tool project). */
    public final Rq1XmlSubField_Table<Rq1XmlTable_QmmFilterCriteria> QMM_FILTER_CRITERIA_PROFIT_CENTER;
    /** QmmFilterCriteriaPIdDisplayName in Tags (field of the IPE tool project). */
    public final Rq1XmlSubField_Table<Rq1XmlTable_QmmFilterCriteria> QMM_FILTER_CRITERIA_PID_DISPLAY_NAME;
    /** QmmFilterCriteriaProjectStatus in Tags (field of the IPE tool project). */
    public final Rq1XmlSubField_Table<Rq1XmlTable_QmmFilterCriteria> QMM_FILTER_CRITERIA_PROJECT_STATUS;

    /**
     * One XML field backs three tables, whose elements are TaskOnMilestone, ExternalMilestone and
     * UserRole.
     */
    public final Rq1DatabaseField_Xml GPM_XML;
    public final Rq1XmlSubField_Table<GpmXmlTable_TasksOnMilestones> GPM_TASKS_ON_MILESTONES;
    public final Rq1XmlSubField_Table<GpmXmlTable_DataOfExternalMilestones> GPM_DATA_OF_EXTERNAL_MILESTONES;
    public final Rq1XmlSubField_Table<GpmXmlTable_GpmUserRoles> GPM_USER_ROLES;

    /**
     * Protected so that only subclasses build a project. Each subclass supplies the description
     * with the Type and Category values that select it.
     */
    protected Rq1Project(Rq1RecordDescription description) {
        // Passes the project life-cycle states up to Rq1SubjectRecord before any project field is
        // added.
        super(description, LifeCycleState_Project.values());
        // Type and Category are ordinary text fields here. The subtype split happens in the
        // subclass record descriptions, e.g. Type "Customer Project" plus Category "Pool".
        addField(TYPE = new Rq1DatabaseField_Text(this, "Type"));
        addField(CATEGORY = new Rq1DatabaseField_Text(this, "Category"));
        addField(RESPONSIBLE_AT_BOSCH = new Rq1DatabaseField_Text(this, "ResponsibleAtBosch"));
        addField(PROJECT_LEADER = new Rq1DatabaseField_UserReference(this, "ProjectLeader"));
        addField(CUSTOMER = new Rq1DatabaseField_Text(this, "Customer"));
        addField(ACCOUNT_NUMBERS = new Rq1DatabaseField_Text(this, "AccountNumbers"));
        // Uses the same DevelopmentMethod values as the issue field of the same name.
        addField(DEFAULT_DEVELOPMENT_METHOD = new Rq1DatabaseField_Enumeration(this, "DefaultDevelopmentMethod", DevelopmentMethod.values()));
        addField(IMPACT_CATEGORY = new Rq1DatabaseField_Enumeration(this, "ImpactCategory", ImpactCategory.values()));
        addField(COMPANY_DATA_ID = new Rq1DatabaseField_Enumeration(this, "CompanyDataId", CompanyDataId.values()));
        // Built with an empty EcvEnumeration array, so no fixed set of values is offered.
        // acceptInvalidValuesInDatabase() returns the configured field, which is what gets
        // assigned and registered.
        addField(GENERATIONS = new Rq1DatabaseField_EnumerationSet(this, "Generations", new EcvEnumeration[0]).acceptInvalidValuesInDatabase());
        // belongsToPoolProject points from a member to its pool, and hasMemberProjects points from
        // the pool to its members. Both are restricted to PROJECT records.
        addField(POOL_PROJECT = new Rq1DatabaseField_Reference(this, "belongsToPoolProject", Rq1RecordType.PROJECT));
        addField(MEMBER_PROJECTS = new Rq1DatabaseField_ReferenceList(this, "hasMemberProjects", Rq1RecordType.PROJECT));
        // The list goes through the user-role records, following their hasUser field. It does not
        // hold the users directly.
        addField(HAS_PROJECT_MEMBERS = new Rq1DatabaseField_MappedReferenceList(this, "hasUserRoles", "hasUser"));
        // The three query fields are built the same way and differ only in their name and in the
        // record type they look for: RELEASE, ISSUE or WORKITEM.
        addField(RELEASES = new Rq1QueryField_belongsToProject(this, "Releases", Rq1RecordType.RELEASE));
        addField(ISSUES = new Rq1QueryField_belongsToProject(this, "Issues", Rq1RecordType.ISSUE));
        addField(PROJECT_WORKITEMS = new Rq1QueryField_belongsToProject(this, "ProjectWorkitems", Rq1RecordType.WORKITEM));

        // Must be assigned before the next line, which hands DERIVATIVES_XML to the table as its
        // parent.
        addField(DERIVATIVES_XML = new Rq1DatabaseField_Xml(this, "Derivatives"));
        // Built with a new Rq1XmlTable_ProjectDerivatives instance rather than a static DESC, and
        // reads the Derivative elements.
        addField(DERIVATIVES = new Rq1XmlSubField_Table<>(this, new Rq1XmlTable_ProjectDerivatives(), DERIVATIVES_XML, "Derivative"));

        addField(CPC_XML = new Rq1DatabaseField_Xml(this, "CPC"));
        // These tables reuse the static DESC of their table class, so every project shares one
        // description object per table type.
        addField(CPC_DNG = new Rq1XmlSubField_Table<>(this, CpcXmlTable_DNG.DESC, CPC_XML, "DNG"));
        addField(CPC_DOORS = new Rq1XmlSubField_Table<>(this, CpcXmlTable_DOORS.DESC, CPC_XML, "DOORS"));
        addField(CPC_ENTERPRISE_DASHBOARD = new Rq1XmlSubField_Table<>(this, CpcXmlTable_EnterpriseDashboard.DESC, CPC_XML, "EnterpriseDashboard"));
        addField(CPC_FMEA_DB = new Rq1XmlSubField_Table<>(this, CpcXmlTable_FMEA_DB.DESC, CPC_XML, "FMEA_DB"));
        addField(CPC_HIS = new Rq1XmlSubField_Table<>(this, CpcXmlTable_HIS.DESC, CPC_XML, "HIS"));
        addField(CPC_ILM_AT_SHAREPOINT = new Rq1XmlSubField_Table<>(this, CpcXmlTable_ILM_AT_Sharepoint.DESC, CPC_XML, "ILM_AT_Sharepoint"));
        addField(CPC_NT_SHARE = new Rq1XmlSubField_Table<>(this, CpcXmlTable_NT_Share.DESC, CPC_XML, "NT_Share"));
        addField(CPC_PROVISOR2 = new Rq1XmlSubField_Table<>(this, CpcXmlTable_Provisor2.DESC, CPC_XML, "Provisor2"));
        addField(CPC_RQ1 = new Rq1XmlSubField_Table<>(this, CpcXmlTable_RQ1.DESC, CPC_XML, "RQ1"));
        addField(CPC_SMARTWEB = new Rq1XmlSubField_Table<>(this, CpcXmlTable_SMARTweb.DESC, CPC_XML, "SMARTweb"));
        addField(CPC_SVN = new Rq1XmlSubField_Table<>(this, CpcXmlTable_SVN.DESC, CPC_XML, "SVN"));
        addField(CPC_SUPER_OPL = new Rq1XmlSubField_Table<>(this, CpcXmlTable_SuperOPL.DESC, CPC_XML, "SuperOPL"));
        addField(CPC_TRACK_AND_RELEASE = new Rq1XmlSubField_Table<>(this, CpcXmlTable_TrackAndRelease.DESC, CPC_XML, "TrackAndRelease"));
        addField(CPC_ICDM = new Rq1XmlSubField_Table<>(this, CpcXmlTable_iCDM.DESC, CPC_XML, "iCDM"));
        // The four iGPM tables get a fresh description instance for each project instead of a
        // shared DESC.
        addField(CPC_IGPM_MCR_ECU = new Rq1XmlSubField_Table<>(this, new CpcXmlTable_iGPM_MCR_ECU(), CPC_XML, "iGPM_MCR_ECU"));
        addField(CPC_IGPM_MCR_SYSTEM_PARENT_PROJECT = new Rq1XmlSubField_Table<>(this, new CpcXmlTable_iGPM_MCR_System_Parent_Project(), CPC_XML,
                "iGPM_MCR_System_Parent_Project"));
        addField(CPC_IGPM_QUO = new Rq1XmlSubField_Table<>(this, new CpcXmlTable_iGPM_QUO(), CPC_XML, "iGPM_QUO"));
        addField(CPC_IGPM_ONEQ = new Rq1XmlSubField_Table<>(this, new CpcXmlTable_iGPM_oneQ(), CPC_XML, "iGPM_oneQ"));

        // Reads the TulActive element from the TAGS field of the base record. Unlike the
        // surrounding fields, it is assigned without an addField call.
        TUL_ACTIVE = new DsField_XmlSubField_Text<>(this, TAGS, "TulActive");
        // The three filter tables each get their own Rq1XmlTable_QmmFilterCriteria instance. They
        // sit in TAGS under different element names.
        addField(QMM_FILTER_CRITERIA_PROFIT_CENTER = new Rq1XmlSubField_Table<>(this, new Rq1XmlTable_QmmFilterCriteria(), TAGS, "QmmFilterCriteriaProfitCenter"));
        addField(QMM_FILTER_CRITERIA_PID_DISPLAY_NAME = new Rq1XmlSubField_Table<>(this, new Rq1XmlTable_QmmFilterCriteria(), TAGS, "QmmFilterCriteriaPIdDisplayName"));
        addField(QMM_FILTER_CRITERIA_PROJECT_STATUS = new Rq1XmlSubField_Table<>(this, new Rq1XmlTable_QmmFilterCriteria(), TAGS, "QmmFilterCriteriaProjectStatus"));

        // Assigned before the three GPM tables below, which take GPM_XML as their parent.
        addField(GPM_XML = new Rq1DatabaseField_Xml(this, "GPM"));
        addField(GPM_TASKS_ON_MILESTONES = new Rq1XmlSubField_Table<>(this, GpmXmlTable_TasksOnMilestones.DESC, GPM_XML, "TaskOnMilestone"));
        addField(GPM_DATA_OF_EXTERNAL_MILESTONES = new Rq1XmlSubField_Table<>(this, GpmXmlTable_DataOfExternalMilestones.DESC, GPM_XML,
                "ExternalMilestone"));
        // The only table whose description is built with this record itself, passed as this.
        addField(GPM_USER_ROLES = new Rq1XmlSubField_Table<>(this, new GpmXmlTable_GpmUserRoles(this), GPM_XML, "UserRole"));
    }
}
