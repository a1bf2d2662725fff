/*
 * Holds only the rule description for PST lines in a project's external description that are not
 * valid XML; per its text, the project then gets a warning and the lines count as empty.
 */
package DataModel.Rq1.Fields;

import Monitoring.RuleExecutionGroup;

import RalmeRex.Monitoring.Rq1RuleDescription;

import java.util.EnumSet;

/**
 * The PST lines in the external description of a project.
 */
public class DmRq1Field_ExternalDescription_PstLines {

    public static final Rq1RuleDescription invalidXmlStringDescription = new Rq1RuleDescription(EnumSet.of(RuleExecutionGroup.RQ1_DATA),
            "Valid XML for PST lines in the external description.",
            "The PST lines in the external description of a project are not valid XML.\n\n"
            + "The warning 'Unexpected data read from RQ1 database.' is set on the project. The PST lines are taken as empty.");
}
