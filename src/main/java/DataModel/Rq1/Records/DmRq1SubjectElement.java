package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Reference;
import DataModel.Rq1.Fields.DmRq1Field_ReferenceList;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1SubjectRecord;

import RalmeRex.Enumerations.LifeCycleState_None;

import util.EcvEnumeration;

/**
 * Base class of the subjects of the development process: projects, releases, issues, problems and work items.
 */
public abstract class DmRq1SubjectElement extends DmRq1BaseElement implements DmRq1SubjectInterface {

    public final DmRq1Field_Text TITLE;
    public final DmRq1Field_Text DESCRIPTION;
    public final DmRq1Field_Enumeration LIFE_CYCLE_STATE;
    public final DmRq1Field_Reference<DmRq1User> ASSIGNEE;
    public final DmRq1Field_Reference<DmRq1Project> PROJECT;
    public final DmRq1Field_ReferenceList<DmRq1WorkItem> WORKITEMS;
    public final DmRq1Field_ReferenceList<DmRq1Attachment> ATTACHMENTS;

    protected DmRq1SubjectElement(String elementType, Rq1SubjectRecord rq1Record) {
        super(elementType, rq1Record);
        TITLE = addField(new DmRq1Field_Text(this, rq1Record.TITLE, "Title"));
        DESCRIPTION = addField(new DmRq1Field_Text(this, rq1Record.DESCRIPTION, "Description"));
        LIFE_CYCLE_STATE = addField(new DmRq1Field_Enumeration(this, rq1Record.LIFE_CYCLE_STATE, "Life Cycle State"));
        ASSIGNEE = addField(new DmRq1Field_Reference<>(this, rq1Record.ASSIGNEE, "Assignee"));
        PROJECT = new DmRq1Field_Reference<>(this, rq1Record.PROJECT, "Project");
        if (hasOwnProjectField() == false) {
            addField(PROJECT);
        }
        WORKITEMS = addField(new DmRq1Field_ReferenceList<>(this, rq1Record.WORKITEMS, "Workitems"));
        ATTACHMENTS = addField(new DmRq1Field_ReferenceList<>(this, rq1Record.ATTACHMENTS, "Attachments"));
    }

    /**
     * @return true, if a subclass shows the project in a field of its own with a more specific type (e.g. the PST).
     */
    protected boolean hasOwnProjectField() {
        return false;
    }

    @Override
    public String getTitle() {
        String title = TITLE.getValue();
        return (title != null) ? title : "";
    }

    @Override
    public String getRq1Id() {
        return getId();
    }

    /**
     * @return the project the subject belongs to; null, if it belongs to none.
     */
    public DmRq1Project getProject() {
        return PROJECT.getElement();
    }

    /**
     * @return the life cycle state of the record, whatever its value (CANCELED too); NONE, if the record has none.
     */
    @Override
    public EcvEnumeration getLifeCycleState() {
        EcvEnumeration state = LIFE_CYCLE_STATE.getValue();
        return (state != null) ? state : LifeCycleState_None.NONE;
    }
}
