/*
 * Gives every subject record (projects, releases, issues, problems and work items) its common
 * database fields. The constructor registers ten fields with addField, each bound by name to the
 * database attribute it loads and writes. Only the life cycle values differ by subclass;
 * Rq1Release, for example, passes LifeCycleState_Release.values().
 */
package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_DateTime;
import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Fields.Rq1DatabaseField_ReferenceList;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Fields.Rq1DatabaseField_UserReference;
import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

import util.EcvEnumeration;

/**
 * Base class of the records that are subjects of the development process: projects, releases, issues, problems and
 * work items.
 */
public abstract class Rq1SubjectRecord extends Rq1BaseRecord implements Rq1NodeInterface {

    /** Title. */
    public final Rq1DatabaseField_Text TITLE;
    /** Description. */
    public final Rq1DatabaseField_Text DESCRIPTION;
    /** LifeCycleState: values of the life cycle of the record type. */
    public final Rq1DatabaseField_Enumeration LIFE_CYCLE_STATE;
    /** SubmitDate (read only). */
    public final Rq1DatabaseField_DateTime SUBMIT_DATE;
    /** Submitter (read only). */
    public final Rq1DatabaseField_UserReference SUBMITTER;
    /** Assignee. */
    public final Rq1DatabaseField_UserReference ASSIGNEE;
    /** belongsToProject. */
    public final Rq1DatabaseField_Reference PROJECT;
    /** hasWorkitems. */
    public final Rq1DatabaseField_ReferenceList WORKITEMS;
    /** Attachments. */
    public final Rq1DatabaseField_ReferenceList ATTACHMENTS;
    /** hasHistoryLogs. */
    public final Rq1DatabaseField_ReferenceList HISTORY_LOGS;

    /**
     * The bound requires the life cycle values to be constants of one enum that also implements
     * EcvEnumeration; the enumeration field accepts only these values.
     */
    protected <T extends Enum<T> & EcvEnumeration> Rq1SubjectRecord(Rq1RecordDescription description, T[] lifeCycleStates) {
        super(description);
        addField(TITLE = new Rq1DatabaseField_Text(this, "Title"));
        addField(DESCRIPTION = new Rq1DatabaseField_Text(this, "Description"));
        addField(LIFE_CYCLE_STATE = new Rq1DatabaseField_Enumeration(this, "LifeCycleState", lifeCycleStates));
        addField(SUBMIT_DATE = new Rq1DatabaseField_DateTime(this, "SubmitDate"));
        // setReadOnly is called on the field after it has been added, while the field keeps its
        // place in the field list.
        SUBMIT_DATE.setReadOnly();
        addField(SUBMITTER = new Rq1DatabaseField_UserReference(this, "Submitter"));
        SUBMITTER.setReadOnly();
        addField(ASSIGNEE = new Rq1DatabaseField_UserReference(this, "Assignee"));
        // These reference fields take part in Rq1Record.saveReferencedNewRecords: if a pending
        // PROJECT or WORKITEMS value points to a record without an identifier, that record is
        // saved first. If that save fails, this record is not written.
        addField(PROJECT = new Rq1DatabaseField_Reference(this, "belongsToProject", Rq1RecordType.PROJECT));
        addField(WORKITEMS = new Rq1DatabaseField_ReferenceList(this, "hasWorkitems", Rq1RecordType.WORKITEM));
        addField(ATTACHMENTS = new Rq1DatabaseField_ReferenceList(this, "Attachments", Rq1RecordType.ATTACHMENT));
        addField(HISTORY_LOGS = new Rq1DatabaseField_ReferenceList(this, "hasHistoryLogs", Rq1RecordType.HISTORY_LOG));
    }
}
