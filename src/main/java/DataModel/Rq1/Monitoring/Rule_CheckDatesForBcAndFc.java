/*
 * Checks the key dates of a BC or FC release against its life cycle state and attaches a Warning
 * marker to the release for each check that fails. The two constructors accept only those two
 * release types. executeRule reads the state and picks which date checks to run. Each check reads
 * one date field of dmElement and calls addMarker when needed, so one run can give up to three
 * warnings.
 */
package DataModel.Rq1.Monitoring;

import DataModel.Monitoring.DmRule;
import DataModel.Rq1.Records.DmRq1BcRelease;
import DataModel.Rq1.Records.DmRq1FcRelease;
import DataModel.Rq1.Records.DmRq1Release;

import Monitoring.RuleExecutionGroup;
import Monitoring.Warning;

import RalmeRex.Enumerations.LifeCycleState_Release;

import java.util.EnumSet;

import util.EcvDate;

/**
 * Checks the Planning Freeze, Implementation Freeze and Planned Date of BC and FC releases.
 * 
 * Dates are only checked for releases with life cycle state REQUESTED and PLANNED.
 * 
 *
 */
public class Rule_CheckDatesForBcAndFc
        extends
        DmRule<DmRq1Release> {

    /**
     * Shared text and grouping for the rule, in the ELEMENT_INTEGRITY execution group. The same
     * instance is listed in DmRq1RuleDescription_List. The last paragraph matches the switch
     * below, where every other state falls to the default branch and no check runs.
     */
    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(EnumSet
            .of(RuleExecutionGroup.ELEMENT_INTEGRITY), "Check dates for BC and FC.",
            "The dates for BC and FC are checked against the following rules:\n"
                    + "\n"
                    + "For life cycle state REQUESTED:\n"
                    + "- If a Planning Freeze is set, then it has to be in the future or today.\n"
                    + "- If a Implementation Freeze is set, then it has to be in the future or today.\n"
                    + "- Planned Date must be set.\n"
                    + "\n"
                    + "For life cycle state PLANNED:\n"
                    + "- If a Implementation Freeze is set, then it has to be in the future or today.\n"
                    + "- Planned Date must be set.\n"
                    + "\n\n"
                    + "For life cycle states NEW, CLOSED, CANCELLED and CONFLICTED:\n"
                    + "- No dates are checked.\n");

    /**
     * A BC release is passed up as the element to check, stored by DmRule as dmElement.
     */
    public Rule_CheckDatesForBcAndFc(
            DmRq1BcRelease bcRelease) {

        super(description, bcRelease);
    }

    /**
     * An FC release is handled the same way as a BC release, with the same description.
     */
    public Rule_CheckDatesForBcAndFc(
            DmRq1FcRelease fcRelease) {

        super(description, fcRelease);
    }


    @Override
    public void executeRule() {

        // If the state value is not a LifeCycleState_Release, the rule stops without any marker.
        // This includes a null value, because instanceof is false for null. The check also keeps
        // the cast below from failing.
        if ((dmElement.LIFE_CYCLE_STATE.getValue() instanceof LifeCycleState_Release) == false) {
            return;
        }
        LifeCycleState_Release lifeCycleState = (LifeCycleState_Release) dmElement.LIFE_CYCLE_STATE
                .getValue();

        // REQUESTED runs all three checks. PLANNED skips the Planning Freeze check. For example, a
        // REQUESTED release with a Planning Freeze in the past and no Planned Date gets two
        // warnings.
        switch (lifeCycleState) {
            case REQUESTED:
                checkPlanningFreeze();
                checkImplementationFreeze();
                checkPlannedDate();
                break;

            case PLANNED:
                checkImplementationFreeze();
                checkPlannedDate();
                break;

            default:
                break;
        }
    }

    /**
     * An empty Planning Freeze means there is nothing to check. Only a date that EcvDate reports
     * as in the past makes a warning; its text shows the type, id and title, the date and the
     * state.
     */
    private void checkPlanningFreeze() {

        EcvDate planningFreeze = dmElement.PLANNING_FREEZE.getValue();

        if (planningFreeze.isEmpty()) {
            return;
        }

        if (planningFreeze.isInThePast()) {
            addMarker(dmElement,
                    new Warning(this,
                            "Release not in state Planned after Planning Freeze.", dmElement
                                    .getTypeIdTitle()
                                    + "\nPlanning Freeze: "
                                    + planningFreeze.toString()
                                    + "\nLifeCycleState: "
                                    + dmElement.getLifeCycleState().getText()).addAffectedElement(
                            dmElement));
        }
    }

    /**
     * Works like the Planning Freeze check, but on the Implementation Freeze field and with its
     * own message.
     */
    private void checkImplementationFreeze() {

        EcvDate implementationFreeze = dmElement.IMPLEMENTATION_FREEZE.getValue();

        if (implementationFreeze.isEmpty()) {
            return;
        }

        if (implementationFreeze.isInThePast()) {
            addMarker(dmElement,
                    new Warning(this,
                            "Release not in state Developed after Implementation Freeze.", dmElement
                                    .getTypeIdTitle()
                                    + "\nImplementation Freeze: "
                                    + implementationFreeze.toString()
                                    + "\nLifeCycleState: "
                                    + dmElement.getLifeCycleState().getText()).addAffectedElement(
                            dmElement));
        }
    }

    /**
     * Only whether the Planned Date is set is checked; a date in the past gives no warning.
     */
    private void checkPlannedDate() {

        EcvDate plannedDate = dmElement.PLANNED_DATE.getValue();

        if (plannedDate.isEmpty()) {
            addMarker(dmElement, new Warning(this, "Planned Date not set.", dmElement
                    .getTypeIdTitle()
                    + "\nLifeCycleState: "
                    + dmElement.getLifeCycleState().getText()).addAffectedElement(dmElement));

            return;
        }
    }
}
