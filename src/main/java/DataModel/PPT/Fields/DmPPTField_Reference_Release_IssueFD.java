package DataModel.PPT.Fields;

import DataModel.DmElementI;
import DataModel.DmMappedElement;
import DataModel.Rq1.Records.DmRq1Irm;
import DataModel.Rq1.Records.DmRq1Issue;
import DataModel.Rq1.Records.DmRq1IssueFD;
import DataModel.Rq1.Records.DmRq1Release;

import java.util.ArrayList;
import java.util.List;

/**
 * The Issue FDs mapped to a BC or FC release in RQ1. They are read from RQ1 at the first access.
 */
public class DmPPTField_Reference_Release_IssueFD extends DmPPTField_ReferenceList<DmRq1IssueFD> {

    private final DmRq1Release rq1Release;
    private boolean alreadyLoaded = false;

    public DmPPTField_Reference_Release_IssueFD(DmElementI parent, DmRq1Release rq1Release, String nameForUserInterface) {
        super(parent, new ArrayList<>(), nameForUserInterface);
        assert (rq1Release != null);
        this.rq1Release = rq1Release;
    }

    @Override
    public synchronized List<DmRq1IssueFD> getElementList() {
        if (!alreadyLoaded) {
            for (DmMappedElement<DmRq1Irm, DmRq1Issue> mapped : rq1Release.MAPPED_ISSUES.getElementList()) {
                if ((mapped.getTarget() instanceof DmRq1IssueFD) && !element.contains(mapped.getTarget())) {
                    element.add((DmRq1IssueFD) mapped.getTarget());
                }
            }
            alreadyLoaded = true;
        }
        return element;
    }

    /**
     * @param issueFD an Issue FD
     * @return true, if the Issue FD is mapped to the release.
     */
    public boolean containsIssue(DmRq1IssueFD issueFD) {
        return getElementList().contains(issueFD);
    }
}
