/*
 * Gives each element built for a project of unknown type one warning. The constructor binds the
 * shared description to the element; executeRule reads the raw TYPE and CATEGORY values from the
 * wrapped record and puts both into the warning text with the element's type, id and title.
 */
package DataModel.Rq1.Monitoring;

import DataModel.Monitoring.DmRule;
import DataModel.Rq1.Records.DmRq1UnknownProject;

import MelleVex.Records.Rq1Project;

import Monitoring.RuleExecutionGroup;
import Monitoring.Warning;

import java.util.EnumSet;

/**
 * Marks projects whose type is not known to the data model.
 */
public class Rule_UnknownProject_Exists extends DmRule<DmRq1UnknownProject> {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY),
            "Unknown project type.",
            "The type of a project in RQ1 is not known to the tool. The project is shown with the fields all projects have.");

    public Rule_UnknownProject_Exists(DmRq1UnknownProject project) {
        super(description, project);
    }

    @Override
    public void executeRule() {
        // The cast expects the element to wrap an Rq1Project.
        Rq1Project record = (Rq1Project) dmElement.getRq1Record();
        // Each value goes on its own line after the type, id and title, e.g. "Type: X" then
        // "Category: Y", so the unknown combination can be read from the warning.
        addMarker(dmElement, new Warning(this, "Unknown project type.",
                dmElement.getTypeIdTitle() + "\nType: " + record.TYPE.getDataModelValue() + "\nCategory: " + record.CATEGORY.getDataModelValue())
                .addAffectedElement(dmElement));
    }
}
