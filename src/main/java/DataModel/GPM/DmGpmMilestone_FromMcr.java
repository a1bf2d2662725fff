package DataModel.GPM;

import DataModel.DmConstantField_Date;
import DataModel.DmConstantField_Text;
import DataModel.DmValueFieldI;

import RalmeRex.GPM.GpmXmlTable_DataOfExternalMilestones;

/**
 * A milestone of MCR, as recorded in the milestone data (GPM data) of the project.
 */
public class DmGpmMilestone_FromMcr extends DmGpmMilestone {

    public final DmValueFieldI<String> NAME;

    public DmGpmMilestone_FromMcr(GpmXmlTable_DataOfExternalMilestones.Record record) {
        super(Type.MCR, "MCR Milestone", new DmConstantField_Date("Date", DmGpmMilestone_FromMilestoneField.dateOf(record)));
        NAME = new DmConstantField_Text("Name", DmGpmMilestone_FromMilestoneField.nameOf(record));
    }
}
