/*
 * Holds one immutable tracking record made of an FC, its planned PST and its predecessor FC, all
 * given as strings to the constructor. The constructor stores the nineteen inputs unchanged. It
 * then splits the FC title and the predecessor title into a name and a version. Getters return the
 * raw and the derived values alike, and with no setters every value is fixed once the constructor
 * returns.
 */
package dataobjects;

public class FnCCat_TrackingElement
{
    /**
     * Fields of the tracked FC itself, stored exactly as passed in.
     */
    private final String FC_RQ1_ID;
    private final String FC_TITLE;
    private final String FC_SUBMIT_DATE;
    private final String FC_ASSIGNEE_FULLNAME;
    private final String FC_TAGS;
    private final String FC_ISSUE_SW_EXTERNAL_ID;
    private final String FC_PROJECT_RESPONSIBLE_AT_BOSCH;
    private final String FC_PROJECT_CUSTOMER;


    /**
     * Fields of the PST tied to the FC; the pilot flag is kept as a string, not parsed to a
     * boolean.
     */
    private final String PST_RQ1_ID;
    private final String PST_TITLE;
    private final String PST_PLANNED_DATE;
    private final String PST_IS_PILOT;

    /**
     * Fields of the predecessor FC; the predecessor has no assignee field.
     */
    private final String PREDECESSOR_FC_RQ1_ID;
    private final String PREDECESSOR_FC_TITLE;
    private final String PREDECESSOR_FC_TAGS;
    private final String PREDECESSOR_FC_SUBMIT_DATE;
    private final String PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID;
    private final String PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH;
    private final String PREDECESSOR_FC_PROJECT_CUSTOMER;


    /**
     * Derived in the constructor from the titles rather than passed in.
     */
    private final String FC_NAME;
    private final String FC_VERSION;
    private final String PREDECESSOR_FC_NAME;
    private final String PREDECESSOR_FC_VERSION;


    public FnCCat_TrackingElement(String fcRq1Id, String fcTitle, String fcSubmitDate, String fcAssigneeFullname, String fcTags, String fcIssueSwExternalId, String fcProjectResponsibleAtBosch, String fcProjectCustomer, String pstRq1Id, String pstTitle, String pstPlannedDate, String pstIsPilot, String predecessorFcRq1Id, String predecessorFcTitle, String predecessorFcTags, String predecessorFcSubmitDate, String predecessorFcIssueSwExternalId, String predecessorFcProjectResponsibleAtBosch, String predecessorFcProjectCustomer)
    {
        FC_RQ1_ID = fcRq1Id;
        FC_TITLE = fcTitle;
        FC_SUBMIT_DATE = fcSubmitDate;
        FC_ASSIGNEE_FULLNAME = fcAssigneeFullname;
        FC_TAGS = fcTags;
        FC_ISSUE_SW_EXTERNAL_ID = fcIssueSwExternalId;
        FC_PROJECT_RESPONSIBLE_AT_BOSCH = fcProjectResponsibleAtBosch;
        FC_PROJECT_CUSTOMER = fcProjectCustomer;

        PST_RQ1_ID = pstRq1Id;
        PST_TITLE = pstTitle;
        PST_PLANNED_DATE = pstPlannedDate;
        PST_IS_PILOT = pstIsPilot;

        PREDECESSOR_FC_RQ1_ID = predecessorFcRq1Id;
        PREDECESSOR_FC_TITLE = predecessorFcTitle;
        PREDECESSOR_FC_TAGS = predecessorFcTags;
        PREDECESSOR_FC_SUBMIT_DATE = predecessorFcSubmitDate;
        PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID = predecessorFcIssueSwExternalId;
        PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH = predecessorFcProjectResponsibleAtBosch;
        PREDECESSOR_FC_PROJECT_CUSTOMER = predecessorFcProjectCustomer;


        // The title must be non-null, and after trimming it must contain "/" after any ":";
        // otherwise substring throws. The name is the text between the first ":" and the first
        // "/", trimmed. Without a ":", indexOf gives -1, so the name starts at index 0. Example
        // "FC: Abc / 1.2": ":" is at 2 and "/" at 8, so substring(3,8) " Abc " becomes "Abc". The
        // version is everything after the first "/", so substring(9) " 1.2" becomes "1.2".
        String trimedFcTitle = FC_TITLE.trim();
        FC_NAME = trimedFcTitle.substring(trimedFcTitle.indexOf(":") + 1,trimedFcTitle.indexOf("/")).trim();
        FC_VERSION = trimedFcTitle.substring(trimedFcTitle.indexOf("/") + 1,trimedFcTitle.length()).trim();

        // Only an exactly empty predecessor title leaves name and version null. A whitespace-only
        // or other non-empty title goes to the split below and needs a "/" like the FC title.
        if(PREDECESSOR_FC_TITLE.isEmpty() && "".equals(PREDECESSOR_FC_TITLE))
        {
            PREDECESSOR_FC_NAME = null;
            PREDECESSOR_FC_VERSION = null;
        }
        else
        {
            // Same split as the FC title, e.g. "X: Def/2.0" gives name "Def" and version "2.0".
            String trimedPredecessorFcTitle = PREDECESSOR_FC_TITLE.trim();
            PREDECESSOR_FC_NAME = trimedPredecessorFcTitle.substring(trimedPredecessorFcTitle.indexOf(":") + 1,trimedPredecessorFcTitle.indexOf("/")).trim();
            PREDECESSOR_FC_VERSION = trimedPredecessorFcTitle.substring(trimedPredecessorFcTitle.indexOf("/") + 1,trimedPredecessorFcTitle.length()).trim();
        }
    }

    /*------------------------------------------------------------------------------------------------------------------
    | Section: "Getter Functions"
    ------------------------------------------------------------------------------------------------------------------*/

    public String getFC_RQ1_ID()
    {
        return FC_RQ1_ID;
    }

    public String getFC_TITLE()
    {
        return FC_TITLE;
    }

    public String getFC_SUBMIT_DATE()
    {
        return FC_SUBMIT_DATE;
    }

    public String getFC_ASSIGNEE_FULLNAME()
    {
        return FC_ASSIGNEE_FULLNAME;
    }

    public String getFC_TAGS()
    {
        return FC_TAGS;
    }

    public String getFC_ISSUE_SW_EXTERNAL_ID()
    {
        return FC_ISSUE_SW_EXTERNAL_ID;
    }

    public String getFC_PROJECT_RESPONSIBLE_AT_BOSCH()
    {
        return FC_PROJECT_RESPONSIBLE_AT_BOSCH;
    }

    public String getFC_PROJECT_CUSTOMER()
    {
        return FC_PROJECT_CUSTOMER;
    }

    public String getPST_RQ1_ID()
    {
        return PST_RQ1_ID;
    }

    public String getPST_TITLE()
    {
        return PST_TITLE;
    }

    public String getPST_PLANNED_DATE()
    {
        return PST_PLANNED_DATE;
    }

    public String getPST_IS_PILOT()
    {
        return PST_IS_PILOT;
    }

    public String getPREDECESSOR_FC_RQ1_ID()
    {
        return PREDECESSOR_FC_RQ1_ID;
    }

    public String getPREDECESSOR_FC_TITLE()
    {
        return PREDECESSOR_FC_TITLE;
    }

    public String getPREDECESSOR_FC_TAGS()
    {
        return PREDECESSOR_FC_TAGS;
    }

    public String getPREDECESSOR_FC_SUBMIT_DATE()
    {
        return PREDECESSOR_FC_SUBMIT_DATE;
    }

    public String getPREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID()
    {
        return PREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID;
    }

    public String getPREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH()
    {
        return PREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH;
    }

    public String getPREDECESSOR_FC_PROJECT_CUSTOMER()
    {
        return PREDECESSOR_FC_PROJECT_CUSTOMER;
    }

    public String getFC_NAME()
    {
        return FC_NAME;
    }

    public String getFC_VERSION()
    {
        return FC_VERSION;
    }

    /**
     * Null when the predecessor title was the empty string.
     */
    public String getPREDECESSOR_FC_NAME()
    {
        return PREDECESSOR_FC_NAME;
    }

    public String getPREDECESSOR_FC_VERSION()
    {
        return PREDECESSOR_FC_VERSION;
    }
}
