package DataModel.Rq1.Records;

import DataModel.Rq1.Monitoring.Rule_UnknownProject_Exists;

import MelleVex.Records.Rq1UnknownProject;

/**
 * A project whose type the data model does not know.
 */
public class DmRq1UnknownProject extends DmRq1Project {

    public DmRq1UnknownProject(Rq1UnknownProject rq1Project) {
        super("Unknown-Project", rq1Project);
        addRule(new Rule_UnknownProject_Exists(this));
    }
}
