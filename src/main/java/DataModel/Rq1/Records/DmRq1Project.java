package DataModel.Rq1.Records;

import DataModel.GPM.DmGpmTimeSchedule;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_EnumerationSet;
import DataModel.Rq1.Fields.DmRq1Field_ReferenceList;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Project;

import RalmeRex.Enumerations.LifeCycleState_WorkItem;

/**
 * A project of RQ1.
 */
public abstract class DmRq1Project extends DmRq1SubjectElement {

    /**
     * The customers the tools tell apart, by the customer text of the project.
     */
    public enum Customer {
        VW_GROUP("VW Group"),
        OTHER("");

        private final String text;

        Customer(String text) {
            this.text = text;
        }
    }

    public final DmRq1Field_Text CUSTOMER;
    public final DmRq1Field_Text ACCOUNT_NUMBERS;
    public final DmRq1Field_Enumeration COMPANY_DATA_ID;
    public final DmRq1Field_Enumeration DEFAULT_DEVELOPMENT_METHOD;
    public final DmRq1Field_Enumeration IMPACT_CATEGORY;
    public final DmRq1Field_EnumerationSet GENERATIONS;
    public final DmRq1Field_Text RESPONSIBLE_AT_BOSCH;
    /** The releases that belong to the project. */
    public final DmRq1Field_ReferenceList<DmRq1Release> RELEASES;
    /** The work items of the project that are neither closed nor canceled. */
    public final DmRq1Field_ReferenceList<DmRq1WorkItem> OPEN_WORKITEMS;
    /** The milestones of the project, from the milestone records and the GPM data of the project. */
    public final DmGpmTimeSchedule TIME_SCHEDULE_OF_PROJECT;

    protected DmRq1Project(String elementType, Rq1Project rq1Project) {
        super(elementType, rq1Project);
        CUSTOMER = addField(new DmRq1Field_Text(this, rq1Project.CUSTOMER, "Customer"));
        ACCOUNT_NUMBERS = addField(new DmRq1Field_Text(this, rq1Project.ACCOUNT_NUMBERS, "Account Numbers"));
        COMPANY_DATA_ID = addField(new DmRq1Field_Enumeration(this, rq1Project.COMPANY_DATA_ID, "Company Data ID"));
        DEFAULT_DEVELOPMENT_METHOD = addField(new DmRq1Field_Enumeration(this, rq1Project.DEFAULT_DEVELOPMENT_METHOD, "Default Development Method"));
        IMPACT_CATEGORY = addField(new DmRq1Field_Enumeration(this, rq1Project.IMPACT_CATEGORY, "Impact Category"));
        GENERATIONS = addField(new DmRq1Field_EnumerationSet(this, rq1Project.GENERATIONS, "Generations"));
        RESPONSIBLE_AT_BOSCH = addField(new DmRq1Field_Text(this, rq1Project.RESPONSIBLE_AT_BOSCH, "Responsible at Bosch"));
        RELEASES = addField(new DmRq1Field_ReferenceList<>(this, rq1Project.RELEASES, "Releases"));
        OPEN_WORKITEMS = addField(new DmRq1Field_ReferenceList<>(this, rq1Project.PROJECT_WORKITEMS, DmRq1WorkItem.class, "Open Workitems",
                (DmRq1WorkItem workitem) -> workitem.isInLifeCycleState(LifeCycleState_WorkItem.CLOSED, LifeCycleState_WorkItem.CANCELED) == false));
        TIME_SCHEDULE_OF_PROJECT = new DmGpmTimeSchedule(this);
    }

    /**
     * @return the customer of the project; OTHER, if the customer text names none of the known customers.
     */
    public Customer getCustomer() {
        String customer = CUSTOMER.getValue();
        for (Customer value : Customer.values()) {
            if (value.text.equals(customer)) {
                return value;
            }
        }
        return Customer.OTHER;
    }

    /**
     * @return the department responsible for the project at Bosch, e.g. PS-EC/ECV; empty, if none is set.
     */
    public String getResponsible() {
        String responsible = RESPONSIBLE_AT_BOSCH.getValue();
        return (responsible != null) ? responsible : "";
    }
}
