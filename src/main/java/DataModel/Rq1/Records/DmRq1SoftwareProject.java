package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Project;

import RalmeRex.Enumerations.LifeCycleState_Release;

import java.util.ArrayList;
import java.util.List;

/**
 * A software project: customer, development, reference and tool projects.
 */
public abstract class DmRq1SoftwareProject extends DmRq1Project {

    protected DmRq1SoftwareProject(String elementType, Rq1Project rq1Project) {
        super(elementType, rq1Project);
    }

    /**
     * Collects the PSTs of projects (used by the pool projects for their member projects).
     *
     * @param projects the projects
     * @param onlyOpen true to collect only PSTs that are neither closed nor canceled
     * @return the PSTs
     */
    protected static List<DmRq1Pst> getPstOfProjects(List<DmRq1Project> projects, boolean onlyOpen) {
        List<DmRq1Pst> result = new ArrayList<>();
        for (DmRq1Project project : projects) {
            for (DmRq1Release release : project.RELEASES.getElementList()) {
                if ((release instanceof DmRq1Pst)
                        && ((onlyOpen == false) || (release.isInLifeCycleState(LifeCycleState_Release.CLOSED, LifeCycleState_Release.CANCELED) == false))) {
                    result.add((DmRq1Pst) release);
                }
            }
        }
        return result;
    }
}
