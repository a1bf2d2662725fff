/*
 * Builds and hands out one shared list of the description objects of the monitoring rules, for
 * code that needs to see every known rule without creating rule instances. The list is built on
 * the first call to getList and kept in a static field, so every later call returns that same
 * list. The entries come from the public static description constants of each rule class. Classes
 * named without an import resolve to this package, which is DataModel.Rq1.Monitoring.
 */
package DataModel.Rq1.Monitoring;

import DataModel.GPM.DmGpmRule_CheckDateOfExternalMilestone;
import DataModel.Monitoring.Rule_Bc_Conflicted;
import DataModel.Monitoring.Rule_Bc_Requested;
import DataModel.Monitoring.Rule_Bc_Requested_FourWeeks;
import DataModel.Monitoring.Rule_Fc_Close;
import DataModel.Monitoring.Rule_Fc_Conflicted;
import DataModel.Monitoring.Rule_IssueFD_Close;
import DataModel.Monitoring.Rule_IssueFD_Commit;
import DataModel.Monitoring.Rule_IssueFD_Conflicted;
import DataModel.Monitoring.Rule_IssueFD_DefectFlowModel;
import DataModel.Monitoring.Rule_IssueFD_Evaluation;
import DataModel.Monitoring.Rule_IssueFD_Implementation;
import DataModel.Monitoring.Rule_IssueFD_NotCommited;
import DataModel.Monitoring.Rule_IssueSW_Conflicted;
import DataModel.Monitoring.Rule_IssueSW_DefectFlowModel;
import DataModel.Monitoring.Rule_Workitem_Close;
import DataModel.Monitoring.Rule_Workitem_Conflicted;
import DataModel.Monitoring.Rule_Workitem_PlannedDate;
import DataModel.Monitoring.Rule_Workitem_Started;
import DataModel.Rq1.Records.Rule_UnknownRelease_Exists;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all instances of {@link DmRq1RuleDescription}.
 *
 *
 */
public class DmRq1RuleDescription_List {

    /**
     * Null means the list has not been built yet; getList replaces it on first use. It is static
     * and package-visible, so it is shared by all callers in the program. Code in this package
     * that sets it back to null makes the next getList call build a new list.
     */
    static List<DmRq1RuleDescription> elementList = null;

    /**
     * Returns the cached list once it exists. Otherwise it fills a new ArrayList in a fixed order:
     * 19 entries from DataModel.Monitoring and DataModel.GPM, then 38 from this package and
     * Records, 57 in all. Callers get the stored list itself.
     */
    public static List<DmRq1RuleDescription> getList() {

        // The null check makes the adds below run only once. Without it, every call would replace
        // the list, and callers holding the old list would keep a separate copy.
        if (elementList == null) {
            elementList = new ArrayList<>();

            // Reading each static constant loads and initializes the rule class it belongs to if
            // that has not happened yet. So the first call to getList loads every rule class
            // listed here.
            elementList.add(DmGpmRule_CheckDateOfExternalMilestone.DESCRIPTION);
            elementList.add(Rule_Bc_Conflicted.description);
            elementList.add(Rule_Bc_Requested.description);
            elementList.add(Rule_Bc_Requested_FourWeeks.description);
            elementList.add(Rule_Fc_Close.description);
            elementList.add(Rule_Fc_Conflicted.description);
            elementList.add(Rule_IssueFD_Close.description);
            elementList.add(Rule_IssueFD_Commit.description);
            elementList.add(Rule_IssueFD_Conflicted.description);
            elementList.add(Rule_IssueFD_DefectFlowModel.description);
            elementList.add(Rule_IssueFD_Evaluation.description);
            elementList.add(Rule_IssueFD_Implementation.description);
            elementList.add(Rule_IssueFD_NotCommited.description);
            elementList.add(Rule_IssueSW_Conflicted.description);
            elementList.add(Rule_IssueSW_DefectFlowModel.description);
            elementList.add(Rule_Workitem_Close.description);
            elementList.add(Rule_Workitem_Conflicted.description);
            elementList.add(Rule_Workitem_PlannedDate.description);
            elementList.add(Rule_Workitem_Started.description);

            // Rules from this package start here. DESCRIPTION and description are simply the
            // constant names each rule class uses; both hold a DmRq1RuleDescription.
            // Rule_UnknownRelease_Exists comes from the Records package through its import.
            elementList.add(Rule_AccountNumberFormat.DESCRIPTION);
            elementList.add(Rule_Bc_CheckPstDates.description);
            elementList.add(Rule_Bc_Close.description);
            elementList.add(Rule_Bc_NamingConvention.description);
            elementList.add(Rule_Bc_WithoutLinkToPst.description);
            elementList.add(Rule_CheckDatesForBcAndFc.description);
            elementList.add(Rule_CheckDatesForPvar.description);
            elementList.add(Rule_CheckDatesForPver.description);
            elementList.add(Rule_CheckForMissing_BaselineLink.description);
            elementList.add(Rule_Ecu_LumpensammlerExists.description);
            elementList.add(Rule_Ecu_PstLines.description);
            elementList.add(Rule_Fc_NamingConvention.description);
            elementList.add(Rule_Fc_PlannedDate.description);
            elementList.add(Rule_Fc_ReqDate.description);
            elementList.add(Rule_Fc_WithoutLinkToBc.description);
            elementList.add(Rule_Info_InternalComment.description);
            elementList.add(Rule_Irm_OnlyOnePilotDerivative.description);
            elementList.add(Rule_Irm_Prg_HintForExclude.description);
            elementList.add(Rule_Irm_Prg_IssueSw_PilotSet.description);
            elementList.add(Rule_Irm_PstRelease_IssueSw_Severity.description);
            elementList.add(Rule_IssueFD_Pilot.description);
            elementList.add(Rule_IssueFD_WithoutLinkToBc.description);
            elementList.add(Rule_IssueSW_ASIL.description);
            elementList.add(Rule_IssueSW_FmeaCheck.description);
            elementList.add(Rule_IssueSW_MissingAffectedIssueComment.DESCRIPTION);
            elementList.add(Rule_Prg_Lumpensammler.description);
            elementList.add(Rule_Pvar_Derivatives.description);
            elementList.add(Rule_Pver_Derivatives.description);
            elementList.add(Rule_Pver_NotSuitableForINMA.description);
            elementList.add(Rule_Release_Predecessor.description);
            elementList.add(Rule_Rrm_Bc_Fc_DeliveryDate.description);
            elementList.add(Rule_Rrm_Pst_Bc_DeliveryDate.description);
            elementList.add(Rule_Rrm_Pst_Bc_HintForExclude.description);
            elementList.add(Rule_Rrm_Pver_Bc_PilotSet.description);
            elementList.add(Rule_ToDo_InternalComment.description);
            elementList.add(Rule_UnknownIssue_Exists.description);
            elementList.add(Rule_UnknownProject_Exists.description);
            elementList.add(Rule_UnknownRelease_Exists.description);
        }


        // The same instance is returned on every call after the first.
        return elementList;
    }

}
