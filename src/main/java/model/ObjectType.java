/*
 * Enumerates the checks the tool can run, plus FILTERLESS. sendMails switches on it and sends mail
 * only for PILOT_CHECK_ISW, so every other constant does nothing there.
 */
package model;

public enum ObjectType {
    SPEC_CHECK,
    ACCEPTANCE_CRITERIA_CHECK,
    BC_CHECK,
    CLOSE_IFD,
    PVER_CHECK,
    IMPACT_CHECKLIST_ISW,
    ECU_SYSTEM_test,
    FMEA_Check,
    ECU_SYSTEM_REQ_test,    //i.e System Req. Check
    OPEN_WORKITEMS,
    AFFECTED_ISSUE_CHECK,
    IMPACT_CHECKLIST_IFD,
    PROBLEM_RESOLUTION_MANAGEMENT_CHECK,
    DEVELOPMENT_METHOD,
    ISWLCS,
    PILOT_Check,
    PILOT_CHECK_ISW,
    ECU_SYSTEM_REQ_WI_test,  //system req. workitems
    IFD_NOT_COMMITTED,
    IFD_NOT_CLOSED,
    ASAM_ISW_Offer_Missing,
    ISW_CBD_Allocation,
    FnCCat_ISW,
    FnCCat_FC,

    FILTERLESS;

}
