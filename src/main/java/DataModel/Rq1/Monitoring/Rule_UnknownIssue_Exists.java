/*
 * Gives each element built for an issue of unknown type one warning. The constructor binds the
 * shared description to the element; executeRule reads the raw TYPE value from the wrapped record
 * and adds a warning that names the element and that type.
 */
package DataModel.Rq1.Monitoring;

import DataModel.Monitoring.DmRule;
import DataModel.Rq1.Records.DmRq1UnknownIssue;

import MelleVex.Records.Rq1Issue;

import Monitoring.RuleExecutionGroup;
import Monitoring.Warning;

import java.util.EnumSet;

/**
 * Marks issues whose type is not known to the data model.
 */
public class Rule_UnknownIssue_Exists extends DmRule<DmRq1UnknownIssue> {

    public static final DmRq1RuleDescription description = new DmRq1RuleDescription(EnumSet.of(RuleExecutionGroup.ELEMENT_INTEGRITY),
            "Unknown issue type.",
            "The type of an issue in RQ1 is not known to the tool. The issue is shown with the fields all issues have.");

    public Rule_UnknownIssue_Exists(DmRq1UnknownIssue issue) {
        // Every instance reports under the same shared description.
        super(description, issue);
    }

    @Override
    public void executeRule() {
        // The cast expects the element to wrap an Rq1Issue; TYPE may be null, which the text below
        // turns into an empty type.
        String type = ((Rq1Issue) dmElement.getRq1Record()).TYPE.getDataModelValue();
        // The element is both marker owner and affected element; a null type gives a description
        // ending in "Type: ".
        addMarker(dmElement, new Warning(this, "Unknown issue type.",
                dmElement.getTypeIdTitle() + "\nType: " + ((type != null) ? type : "")).addAffectedElement(dmElement));
    }
}
