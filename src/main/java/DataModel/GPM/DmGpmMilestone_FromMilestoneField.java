/*
 * Wraps one record of the external milestone table as a project milestone whose date and name are
 * constant fields fixed at construction; the MCR milestone class reuses the same static helpers.
 */
package DataModel.GPM;

import DataModel.DmConstantField_Date;
import DataModel.DmConstantField_Text;
import DataModel.DmValueFieldI;

import RalmeRex.GPM.GpmXmlTable_DataOfExternalMilestones;

import util.EcvDate;

/**
 * A milestone given in the milestone data (GPM data) of the project itself.
 */
public class DmGpmMilestone_FromMilestoneField extends DmGpmMilestone {

    public final DmValueFieldI<String> NAME;

    public DmGpmMilestone_FromMilestoneField(GpmXmlTable_DataOfExternalMilestones.Record record) {
        super(Type.PROJECT, "Project Milestone", new DmConstantField_Date("Date", dateOf(record)));
        NAME = new DmConstantField_Text("Name", nameOf(record));
    }

    /**
     * Falls back to the empty date, so the date field never holds null.
     */
    static EcvDate dateOf(GpmXmlTable_DataOfExternalMilestones.Record record) {
        EcvDate date = record.getLastConfirmedDate();
        return (date != null) ? date : EcvDate.getEmpty();
    }

    /**
     * Takes the non-empty cached type first, then the record id, then an empty string, so the name
     * is never null.
     */
    static String nameOf(GpmXmlTable_DataOfExternalMilestones.Record record) {
        String type = record.getCachedDatabaseSpecificType();
        if ((type != null) && (type.isEmpty() == false)) {
            return type;
        }
        return (record.getId() != null) ? record.getId() : "";
    }
}
