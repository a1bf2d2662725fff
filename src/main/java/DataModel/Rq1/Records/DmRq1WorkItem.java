package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Date;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Reference;
import DataModel.Rq1.Fields.DmRq1Field_Table;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1WorkItem;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_Workitem;

/**
 * A work item of RQ1. A work item belongs to a project and to a release or an issue.
 */
public abstract class DmRq1WorkItem extends DmRq1SubjectElement {

    public final DmRq1Field_Enumeration TYPE;
    public final DmRq1Field_Date PLANNED_DATE;
    public final DmRq1Field_Text ACCOUNT_NUMBERS;
    public final DmRq1Field_Reference<DmRq1Release> RELEASE;
    public final DmRq1Field_Reference<DmRq1Issue> ISSUE;
    public final DmRq1Field_Table<Rq1XmlTable_CustomerResponse_Workitem> CUSTOMER_RESPONSE;

    public DmRq1WorkItem(String elementType, Rq1WorkItem rq1WorkItem) {
        super(elementType, rq1WorkItem);
        TYPE = addField(new DmRq1Field_Enumeration(this, rq1WorkItem.TYPE, "Type"));
        PLANNED_DATE = addField(new DmRq1Field_Date(this, rq1WorkItem.PLANNED_DATE, "Planned Date"));
        ACCOUNT_NUMBERS = addField(new DmRq1Field_Text(this, rq1WorkItem.ACCOUNT_NUMBERS, "Account Numbers"));
        RELEASE = addField(new DmRq1Field_Reference<>(this, rq1WorkItem.RELEASE, "Release"));
        ISSUE = addField(new DmRq1Field_Reference<>(this, rq1WorkItem.ISSUE, "Issue"));
        CUSTOMER_RESPONSE = addField(new DmRq1Field_Table<>(this, rq1WorkItem.CUSTOMER_RESPONSE, "Customer Response"));
    }

    /**
     * Creates a new work item of the same kind for the same release or issue. Work items that can be cloned override
     * this.
     *
     * @return the new work item; null, if work items of this kind cannot be cloned.
     */
    public DmRq1WorkItem cloneWorkItem() {
        return null;
    }

    /**
     * @return the class of the projects the work item can be created in.
     */
    public Class<? extends DmRq1Project> getTargetProjectClass() {
        return DmRq1Project.class;
    }

    /**
     * Copies the content a new work item takes over from the work item it is cloned from: title, description, type,
     * planned date, account numbers and assignee.
     *
     * @param source the work item cloned
     * @param target the new work item
     * @return the new work item
     */
    public static DmRq1WorkItem cloneBasicContentofWorkItem(DmRq1WorkItem source, DmRq1WorkItem_Hardware target) {
        assert (source != null);
        assert (target != null);
        target.TITLE.setValue(source.TITLE.getValue());
        target.DESCRIPTION.setValue(source.DESCRIPTION.getValue());
        target.TYPE.setValue(source.TYPE.getValue());
        target.PLANNED_DATE.setValue(source.PLANNED_DATE.getValue());
        target.ACCOUNT_NUMBERS.setValue(source.ACCOUNT_NUMBERS.getValue());
        target.ASSIGNEE.setElement(source.ASSIGNEE.getElement());
        return target;
    }
}
