package DataModel.Rq1.Monitoring;

import DataModel.Rq1.Records.DmRq1SwCustomerProject_Leaf;

import Monitoring.SwitchableRuleI;
import Monitoring.Warning;

/**
 * Warning that is shown when the lumpensammler is missing for a project.
 * 
 *
 */
public class Warning_LumpensammlerMissing
        extends
        Warning {

    public Warning_LumpensammlerMissing(SwitchableRuleI rule, DmRq1SwCustomerProject_Leaf ecuProject) {
        super(rule, "Lumpensammler missing");

        // With assertions off, a null project instead fails when its title is read on the next
        // statement.
        assert ecuProject != null;

        super.setDescription("Lumpensammler missing for project " + ecuProject.getTitle() + ".");
    }
}
