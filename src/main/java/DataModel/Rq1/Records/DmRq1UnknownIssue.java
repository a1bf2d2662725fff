/*
 * Wraps an unknown-issue record, adding its Type text field, marking the user-defined tab as
 * multiline in the project config and attaching an existence monitoring rule.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;
import DataModel.Rq1.Monitoring.Rule_UnknownIssue_Exists;

import MelleVex.Records.Rq1UnknownIssue;

public class DmRq1UnknownIssue extends DmRq1Issue {
	public DmRq1UnknownIssue(Rq1UnknownIssue rq1UnknownIssue) {
		super("Unknown-Issue", rq1UnknownIssue);
		
		PROJECT_CONFIG.setAttribute("UserDefinedTab", "MultilineTextField");
		addField(new DmRq1Field_Text(this, rq1UnknownIssue.TYPE, "Type"));
		addRule(new Rule_UnknownIssue_Exists(this));
	}
}
