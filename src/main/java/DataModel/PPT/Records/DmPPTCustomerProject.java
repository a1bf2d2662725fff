package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.Rq1.Records.DmRq1Project;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer project of the PPT: an RQ1 project with its PST lines ({@link DmPPTLine}).
 */
public class DmPPTCustomerProject extends DmElement {

    private final DmRq1Project rq1Project;
    private final List<DmPPTLine> lines = new ArrayList<>();

    public DmPPTCustomerProject(DmRq1Project rq1Project) {
        super("PPT Customer Project");
        assert (rq1Project != null);
        this.rq1Project = rq1Project;
    }

    void addLine(DmPPTLine line) {
        lines.add(line);
    }

    /**
     * Returns the line of the project that a derivative belongs to: the line one of whose PSTs lists the derivative.
     *
     * @param derivative the name of a derivative, e.g. from the changes to issues of a BC
     * @return the name of the line; empty, if no line of the project has the derivative.
     */
    public String getProPlaToLineExternal(String derivative) {
        assert (derivative != null);
        for (DmPPTLine line : lines) {
            for (DmPPTRelease release : line.PPT_RELEASES_PLANDAT_PST_SYSCONST.getElementList()) {
                if (release.getDerivatives().contains(derivative)) {
                    return line.NAME.getValueAsText();
                }
            }
        }
        return "";
    }

    @Override
    public String getId() {
        return rq1Project.getId();
    }

    @Override
    public String getTitle() {
        return rq1Project.getTitle();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
