/*
 * Derives a project's ASPICE scope verdict in two stages. getAspiceScopeParameters reads the
 * project record (development method, generations, start milestones from three schedule sources,
 * account numbers, impact category) plus the MCR import, and builds an AspiceParameters snapshot.
 * calculateAspiceScope then maps that snapshot to an AspiceInformation through a fixed order of
 * checks. The two stages share no state, so callers pass the snapshot from the first into the
 * second. The status used is the highest-priority, lowercased MCR project status found for the
 * project's MCR ids.
 */
package Qmm;

import DataModel.GPM.DmGpmMilestone;
import DataModel.GPM.DmGpmMilestone_FromMcr;
import DataModel.GPM.DmGpmMilestone_FromMilestone;
import DataModel.GPM.DmGpmMilestone_FromMilestoneField;
import DataModel.Rq1.Records.DmRq1Project;

import DataStore.MCR.MCR_import;

import RalmeRex.Enumerations.AspiceScope;
import RalmeRex.Enumerations.BbmMetricsNeeded;
import RalmeRex.Enumerations.DevelopmentMethod;
import RalmeRex.Enumerations.ImpactCategory;
import RalmeRex.Enumerations.RBDProjectCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.EcvEnumeration;

public class AspiceCalculation {


    /**
     * A null or empty mcrId makes the method collect ids from the project's account numbers; any
     * other value is used as the only id.
     */
    public static AspiceParameters getAspiceScopeParameters(DmRq1Project project, String mcrId) {
        boolean containsStartMilestone = false;
        boolean startedBefore2018 = false;
        boolean isMDG = false;
        boolean isVCU = false;
        boolean isRequirementBased = false;
        boolean picIsE = false;
        String status = "";

        if (project.DEFAULT_DEVELOPMENT_METHOD.getValue() == DevelopmentMethod.REQUIREMENT_BASED_DEVELOPMENT) {
            isRequirementBased = true;
        }

        // Matching is by substring, so a generation text containing MDG anywhere sets the flag,
        // and a project can be both MDG and VCU.
        for (EcvEnumeration enumeration : project.GENERATIONS.getValue()) {
            if (enumeration.getText().contains("MDG")) {
                isMDG = true;
            }
            if (enumeration.getText().contains("VCU")) {
                isVCU = true;
            }
        }

        // Gathers milestones whose names contain either start-gate marker from all three schedule
        // sources; a milestone present in several sources is added once per source.
        List<DmGpmMilestone> wantedMilestones = new ArrayList<DmGpmMilestone>();

        for (DmGpmMilestone_FromMilestoneField milestone : project.TIME_SCHEDULE_OF_PROJECT.getMilestonesFromMilestoneField()) {
            if (milestone.NAME.getValue().contains("SW-QGC0") || milestone.NAME.getValue().contains("SW-QGP0")) {
                wantedMilestones.add(milestone);
            }
        }
        for (DmGpmMilestone_FromMilestone milestone : project.TIME_SCHEDULE_OF_PROJECT.getMilestonesFromMilestone()) {
            if (milestone.NAME.getValue().contains("SW-QGC0") || milestone.NAME.getValue().contains("SW-QGP0")) {
                wantedMilestones.add(milestone);
            }
        }
        for (DmGpmMilestone_FromMcr milestone : project.TIME_SCHEDULE_OF_PROJECT.getMilestonesFromMcr()) {
            if (milestone.NAME.getValue().contains("SW-QGC0") || milestone.NAME.getValue().contains("SW-QGP0")) {
                wantedMilestones.add(milestone);
            }
        }

        // Any matching milestone counts as a start milestone, dated or not; year 0 is treated as
        // no date, so an undated milestone never marks an early start.
        for (DmGpmMilestone milestone : wantedMilestones) {
            containsStartMilestone = true;
            if (milestone.DATE.getValue().getYear() != 0 && milestone.DATE.getValue().getYear() < 2018) {
                startedBefore2018 = true;
            }
        }

        boolean allempty = true;

        if (startedBefore2018) {
            for (DmGpmMilestone milestone : wantedMilestones) {
                if (milestone.DATE.getValue().getYear() != 0) {
                    allempty = false;
                }
            }

            if (allempty) {
                startedBefore2018 = false;
            }
        }

        List<String> mcrIds = new ArrayList<String>();
        if (mcrId == null || mcrId.equals("")) {
            String accountNumbers = project.ACCOUNT_NUMBERS.getValue();
            // Matches "BM-", eight digits and an optional underscore with three digits; for
            // example "BM-12345678_001, BM-87654321" yields two ids.
            Pattern p = Pattern.compile("BM-[0-9]{8,8}(_[0-9]{3,3})?");
            Matcher m = p.matcher(accountNumbers);
            while (m.find()) {
                if (accountNumbers.substring(m.start(), m.end()) != null) {
                    mcrIds.add(accountNumbers.substring(m.start(), m.end()));
                }
            }

        } else {
            mcrIds.add(mcrId);
        }

        // Ids that the MCR import does not know are skipped, and each status is lowercased so it
        // matches the priority keys below.
        List<String> entries = new ArrayList<String>();
        for (String id : mcrIds) {
            if (MCR_import.getMcrEntryByMcrId(id) != null) {
                entries.add(MCR_import.getMcrEntryByMcrId(id).getPrjStatus().toLowerCase());
            }
        }

        // A lower number means higher priority, and unknown statuses sort last through MAX_VALUE;
        // for example ["end", "work"] sorts to ["work", "end"], giving status "work".
        Map<String, Integer> statusPrio = new HashMap<String, Integer>();
        statusPrio.put("work", 1);
        statusPrio.put("hold", 2);
        statusPrio.put("pend", 3);
        statusPrio.put("preliminary end", 4);
        statusPrio.put("end", 5);

        if (entries != null) {
            Collections.sort(entries, (statusA, statusB) ->
                    statusPrio.getOrDefault(statusA, Integer.MAX_VALUE)
                            .compareTo(statusPrio.getOrDefault(statusB, Integer.MAX_VALUE)));

            // With no MCR entries, status stays "", which calculateAspiceScope reports as
            // ambiguous.
            if (entries.size() > 0 && entries.get(0) != null) {
                status = entries.get(0);
            }
        }

        if (project.IMPACT_CATEGORY.getValue() == ImpactCategory.E) {
            picIsE = true;
        }

        return new AspiceParameters(containsStartMilestone, startedBefore2018, isMDG, isVCU, isRequirementBased, status, picIsE);
    }

    /**
     * Checks run in order and the first match wins: impact category E, then neither MDG nor VCU,
     * then a missing start milestone or status, then a branch on the start date and status.
     */
    public static AspiceInformation calculateAspiceScope(AspiceParameters info) {
        if (info.picIsE == true) {
            return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
        }

        if ((info.isMDG == false) && (info.isVCU == false)) {
            return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.MATURE_GENERATION, BbmMetricsNeeded.NOT_NEEDED);
        }
        // The fourth argument marks the status as invalid only when it is empty, not when only the
        // start milestone is missing.
        if (info.containsStartMilestone == false || (info.status.equals(""))) {
            return new AspiceInformation(AspiceScope.AMBIGUOUS, RBDProjectCategory.AMBIGUOUS, BbmMetricsNeeded.AMBIGUOUS, info.status.equals(""));
        }

        if (info.startedBefore2018 == false) {
            // The comparison ignores case, so the lowercased status from getAspiceScopeParameters
            // matches; an unknown status such as "cancelled" falls through to NOT_RELEVANT.
            if (info.status.equalsIgnoreCase("WORK")) {
                if (info.isRequirementBased == true) {
                    return new AspiceInformation(AspiceScope.YES, RBDProjectCategory.RBD_PROJECT, BbmMetricsNeeded.NEEDED);
                } else {
                    return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
                }
            } else if (info.status.equalsIgnoreCase("END") || info.status.equalsIgnoreCase("PRELIMINARY END") || info.status.equalsIgnoreCase("PEND")) {
                // PEND and PRELIMINARY END are classed as closed, the same as END.
                return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.CLOSED, BbmMetricsNeeded.NOT_NEEDED);
            } else if (info.status.equalsIgnoreCase("HOLD")) {
                return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.HOLD, BbmMetricsNeeded.TEMPORARILY_NOT_NEEDED);
            } else {
                return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
            }
        } else {
            // A project that started before 2018 and has a VCU generation is out of scope even
            // when it is also MDG.
            if (info.isVCU == true) {
                return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
            } else {
                if (info.status.equalsIgnoreCase("WORK")) {
                    if (info.isRequirementBased == true) {
                        // This differs from the post-2018 work path only in using the transition
                        // category.
                        return new AspiceInformation(AspiceScope.YES, RBDProjectCategory.RBD_TRANSITION_PROJECT, BbmMetricsNeeded.NEEDED);
                    } else {
                        return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
                    }
                } else if (info.status.equalsIgnoreCase("END") || info.status.equalsIgnoreCase("PRELIMINARY END") || info.status.equalsIgnoreCase("PEND")) {
                    return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.CLOSED, BbmMetricsNeeded.NOT_NEEDED);
                } else if (info.status.equalsIgnoreCase("HOLD")) {
                    return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.HOLD, BbmMetricsNeeded.TEMPORARILY_NOT_NEEDED);
                } else {
                    return new AspiceInformation(AspiceScope.NO, RBDProjectCategory.NOT_RELEVANT, BbmMetricsNeeded.NOT_NEEDED);
                }
            }
        }


    }


}
