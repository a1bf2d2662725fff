package dataobjects;

import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem;

import backend.util.FnCCat_CreateWorkitems;

import java.util.LinkedList;

/**
 * The FnCCat_MailWorkitemCombinationElement class is a data object class that
 * represents a combination of an email and a work item in the FnCCat tool. It
 * is used to store the data required to create an email and a work item for a
 * BC responsible.
 *
 */
public class FnCCat_MailWorkitemCombinationElement {

    private final LinkedList<FnCCat_RowData> ASSIGNED_DATA_LIST;
    private final String bcName;
    private final DmRq1Pst pst;
    private final String workitemTitle;
    private final int originalEmailRecipient;
    private final int originalCarbonCopyRecipient;
    private final int originalEmailSubject;
    private final int originalWorkitemDescription;
    private final int originalAccountNumber;
    private String emailRecipient;
    private String carbonCopyRecipient;
    private String emailBody;
    private String WorkitemDescription;
    private String emailSubject;
    private DmRq1User bcResponsible;
    private boolean invalid;
    private String accountNumber;

    private int originalEmailBody;

    private boolean alreadyHasWorkitem;

    DmRq1WorkItem workitem;

    /**
     * Generates a new FnCCat_MailWorkitemCombinationElement object.
     *
     * @param pst           The DmRq1Pst used as input for the tool.
     * @param bcName        The name of the BC used for the work item connected to
     *                      this FnCCat_MailWorkitemCombinationElement.
     * @param bcResponsible BC responsible assigned from RQ1 for the BC.
     * @param workitem      Existing work item, or null to look it up from the PST.
     */
    public FnCCat_MailWorkitemCombinationElement(DmRq1Pst pst, String bcName, DmRq1User bcResponsible,
            DmRq1WorkItem workitem) {

        if (bcResponsible != null) {
            this.emailRecipient = bcResponsible.FULLNAME.getValueAsText();
            this.originalEmailRecipient = bcResponsible.FULLNAME.getValueAsText().hashCode();
        } else {

            this.emailRecipient = "No responsible found";
            this.originalEmailRecipient = "No responsible found".hashCode();
        }

        this.pst = pst;
        this.carbonCopyRecipient = "";
        this.originalCarbonCopyRecipient = "".hashCode();
        this.emailSubject = "Error-Report for FnCCat-Process ; missing FnCCat-Evaluations in "
                + pst.getTitle() + " - " + pst.getId() + " for " + bcName;
        this.originalEmailSubject = emailSubject.hashCode();
        this.bcName = bcName;
        this.bcResponsible = bcResponsible;
        this.workitemTitle = "Assessment of FnCCat for BC : " + bcName + " - " + pst.getTitle() + " - "
                + pst.getId();
        this.WorkitemDescription = generateWorkitemDescription();
        this.originalWorkitemDescription = WorkitemDescription.hashCode();
        this.ASSIGNED_DATA_LIST = new LinkedList<>();
        this.accountNumber = "BM-00038013_003";
        this.originalAccountNumber = accountNumber.hashCode();

        if (workitem != null) {

            this.workitem = workitem;

        } else {

            this.workitem = FnCCat_CreateWorkitems.getFnCCatWorkitemOfPst(bcName, pst);
        }

        // check if class variables are valid
        this.checkValidity();

        // check if workitem already exists
        this.checkWorkitem();
    }

    /**
     * Retrieves the name of the assignee. If the assignee contains brackets, the
     * name before the bracket is returned.
     *
     * @return The name of the assignee.
     */
    public String getAssigneeName() {

        if (emailRecipient.contains("(")) {

            return emailRecipient.substring(0, emailRecipient.indexOf("(") - 1);
        }

        return emailRecipient;
    }

    /**
     * Assigns a new FC to the list of assigned FCs.
     *
     * @param data FnCCat_RowData object
     */
    public void assignData(FnCCat_RowData data) {

        if (!ASSIGNED_DATA_LIST.contains(data)) {

            ASSIGNED_DATA_LIST.add(data);
            emailBody = generateMailBody();
            originalEmailBody = generateMailBody().hashCode();
        }
    }

    /**
     * Removes a FC from the list of assigned FCs.
     *
     * @param data FnCCat_RowData object
     */
    public void removeData(FnCCat_RowData data) {

        if (ASSIGNED_DATA_LIST.contains(data)) {

            ASSIGNED_DATA_LIST.remove(data);
            emailBody = generateMailBody();
            originalEmailBody = generateMailBody().hashCode();
        }
    }

    /**
     * Returns the PST assigned to this object.
     *
     * @return The PST assigned to this object.
     */
    public DmRq1Pst getPst() {
        return this.pst;
    }

    /**
     * Generates the body of the email from the data of the assigned FCs.
     *
     * @return The body of the email.
     */
    private String generateMailBody() {

        StringBuilder builder = new StringBuilder("Dear " + getAssigneeName() + ",");

        builder.append("\n\nYou receive this Email because BC : " + bcName + " for " + pst.getTitle() + "  -  "
                + pst.getId() + " is not assessed completely regarding FnCCat. "
                + "Please assess the following FCs regarding FnCCat: " + "\n\n");


        ASSIGNED_DATA_LIST.forEach((data) -> {

            builder.append("  -  ").append(data.getRq1ID()).append(" : ").append(data.getFcTitle())
                    .append(" (https://rq1.tracker.example/cqweb/restapi/RQ1_PRODUCTIVE/RQONE/RECORD/" + data.getRq1ID() + "?format=HTML&noframes=true&recordType=Release)");

            builder.append("\n\n");
        });

        builder.append("Mit freundlichen Grüßen / Best regards \n\nFnCCat Checker Mail/Workitem Wizard\n");

        return builder.toString();
    }

    /**
     * Generates the description of the work item for the PST.
     *
     * @return The description of the work item.
     */
    private String generateWorkitemDescription() {

        StringBuilder builder = new StringBuilder("\nRole : SWSD-CuPf \n");
        builder.append(
                "Task : Identify all FC-Versions (from last planned version in this BC till VW group baseline version backwards) which do not have FnCCat yet. \n"
                        + "Expected Result:  \n" + "1. List of FCs with all versions which should be assessed by FnD is added \n"
                        + "2. WI is (or WIs are) provided to FnD team \n\n"
                        + "Link to VW group baseline:  \\\\fileshare.example\\dfsrb\\DfsDE\\DIV\\DGS\\08\\EC\\35_EFV\\Global\\91_Public_DGS\\51_Function_Change_Categories\\KonzernBaseline_Master.txt \n\n"
                        + "Role : FnD \n"
                        + "Task :Assess all mentioned FCs above regarding FnCCat. \n"
                        + "Expected Result:  \n" + "1. FnCCats Exhaust, OBD or Safety are assessed according to criteria catalog in RQ1 and each FC Release \n"
                        + "2. FnCCats OBD and Exhaust have one proper Comment from Drop-Down Menu if affected in RQ1 and in each FC Release \n"
                        + "3. For last FC versions only, if any FnCCat is active: Update chapter \"FnCCat\" in Function Documentation (FEDF) if function change is affected by any category (from last planned version in this BC till VW group baseline version backwards) \n"
                        + "4. For last FC versions only, if any FnCCat is active: Check box in FC Release “Capter FnCCat updated” set  \n"
                        + "5. For last FC versions only, if any FnCCat is active: FC Review (Lean Review) is done \n"
                        + "6. Create new BC revision (BC-FAST) and add all new FC revisions \n\n"
                        + "Link to FnCCat PMT : https://wiki.example/confluence/pages/viewpage.action?pageId=1181188842 \n");

        return builder.toString();
    }

    /**
     * Checks the validity of the emailRecipient. The emailRecipient is considered
     * invalid if it contains "ZZZZ", "," or "No responsible found".
     */
    private void checkValidity() {

        if (!this.emailRecipient.contains("ZZZZ") && !this.emailRecipient.contains(",")
                && !this.emailRecipient.contains("No responsible found")) {

            invalid = false;

        } else {

            invalid = true;
        }
    }

    /**
     * Checks if this FnCCat_MailWorkitemCombinationElement already has a Workitem
     * for the task of this element. If not, a new one must be created.
     */
    private void checkWorkitem() {

        if (workitem != null) {

            alreadyHasWorkitem = true;

        } else {

            alreadyHasWorkitem = false;
        }
    }

    /**
     * Sets the email recipient of this element to the parameter and checks
     * validation of this email address.
     *
     * @param emailRecipient E-Mail recipient (e.g. : MAIL1;MAIL2)
     */
    public void setEmailRecipient(String emailRecipient) {

        this.emailRecipient = emailRecipient;

        checkValidity();
    }

    /**
     * Sets the CC email recipient of this element to the parameter.
     *
     * @param carbonCopyRecipient E-Mail of the CC mail recipient.
     */
    public void setCarbonCopyRecipient(String carbonCopyRecipient) {

        this.carbonCopyRecipient = carbonCopyRecipient;
    }

    /**
     * Sets the email subject of this element to the parameter.
     *
     * @param emailSubject Subject of the email for this element.
     */
    public void setEmailSubject(String emailSubject) {

        this.emailSubject = emailSubject;
    }

    /**
     * Sets the email body of this element to the parameter.
     *
     * @param emailBody Mail body for this element.
     */
    public void setEmailBody(String emailBody) {

        this.emailBody = emailBody;
    }

    /**
     * Returns the email recipient of this element.
     *
     * @return Email recipient of this element.
     */
    public String getEmailRecipient() {

        return emailRecipient;
    }

    /**
     * Returns the CC email recipient of this element.
     *
     * @return C/C email recipient of this element.
     */
    public String getCarbonCopyRecipient() {

        return carbonCopyRecipient;
    }

    /**
     * Returns the email subject of this element.
     *
     * @return Email subject of this element.
     */
    public String getEmailSubject() {

        return emailSubject;
    }

    /**
     * Returns the E-Mail-Body of this element.
     *
     * @return E-Mail-Body of this element.
     */
    public String getEmailBody() {

        return emailBody;
    }

    /**
     * Returns the hash code for the original email recipient. The original email
     * recipient is the email recipient field when this element is created.
     *
     * @return The hash code for the original email recipient
     */
    public int getOriginalEmailRecipientHashCode() {

        return originalEmailRecipient;
    }

    /**
     * Returns the hash code for the original Cc-Recipient. The original Cc
     * recipient is the CC-Recipient field during object creation
     *
     * @return The hash code for the original Cc-Recipient
     */
    public int getOriginalCarbonCopyRecipientHashCode() {

        return originalCarbonCopyRecipient;
    }

    /**
     * Returns the hash code for the original email subject. The original email
     * subject is the email subject field during object creation.
     *
     * @return The hash code for the original email subject.
     */
    public int getOriginalEmailSubjectHashCode() {

        return originalEmailSubject;
    }

    /**
     * Returns the hash code for the last generated email body.
     *
     * @return Hash code for the generated email body.
     */
    public int getOriginalEmailBodyHashCode() {

        return this.originalEmailBody;
    }

    /**
     * Returns the hash code of the original account number.
     *
     * @return The hash code of the original account number.
     */
    public int getOriginalAccountNumber() {

        return this.originalAccountNumber;
    }

    /**
     * Returns the invalid status of the object.
     *
     * @return The invalid status of the object.
     */
    public boolean isInvalid() {

        return invalid;
    }

    /**
     * Returns true if the element already has a workitem. False if a new one must
     * be created.
     *
     * @return Returns true if the element already has a workitem.
     */
    public boolean hasWorkitem() {

        return alreadyHasWorkitem;
    }

    /**
     * Gets the BC name associated with this object.
     *
     * @return The BC name associated with this object.
     */
    public String getBcName() {

        return this.bcName;
    }

    /**
     * Returns the title of the workitem.
     *
     * @return The title of the workitem.
     */
    public String getWorkitemTitle() {

        return this.workitemTitle;
    }

    /**
     * Returns the BC responsible for this object. This can be set manually.
     *
     * @return The BC responsible for this object.
     */
    public DmRq1User getBcResponsible() {

        return this.bcResponsible;
    }

    /**
     * Sets the BC responsible for this object.
     *
     * @param bcResponsible The BC responsible for this object.
     */
    public void setBcResponsible(DmRq1User bcResponsible) {

        this.bcResponsible = bcResponsible;
    }

    /**
     * Returns the hash code of the original workitem description.
     *
     * @return The hash code of the original workitem description.
     */
    public int getOriginalWorkitemDescription() {

        return this.originalWorkitemDescription;
    }

    /**
     * Returns the workitem description.
     *
     * @return The workitem description.
     */
    public String getWorkitemDescription() {

        return this.WorkitemDescription;
    }

    /**
     * Sets the workitem description.
     *
     * @param description The description of the workitem.
     */
    public void setWorkitemDescription(String description) {

        this.WorkitemDescription = description;
    }

    /**
     * Returns the account number.
     *
     * @return The account number.
     */
    public String getAccountNumber() {

        return accountNumber;
    }

    /**
     * Sets the account number.
     *
     * @param accountNumber The account number.
     */
    public void setAccountNumber(String accountNumber) {

        this.accountNumber = accountNumber;
    }

    /**
     * Get the workitem.
     *
     * @return The workitem.
     */
    public DmRq1WorkItem getWorkitem() {

        return this.workitem;
    }
}
