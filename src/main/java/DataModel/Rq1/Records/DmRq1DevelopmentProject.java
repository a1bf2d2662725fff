/*
 * Wraps a software development project record as a software project labelled "Development
 * Project", with no fields of its own.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1SwDevelopmentProject;

public class DmRq1DevelopmentProject extends DmRq1SoftwareProject {

    public DmRq1DevelopmentProject(Rq1SwDevelopmentProject rq1Project) {
        super("Development Project", rq1Project);
    }
}
