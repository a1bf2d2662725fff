/*
 * Builds a monitoring warning tied to the given rule, whose description names the customer project
 * by its title; the project must not be null.
 */
package DataModel.Monitoring;

import DataModel.Rq1.Records.DmRq1SwCustomerProject_Leaf;

import Monitoring.SwitchableRuleI;
import Monitoring.Warning;

public class Warning_LumpensammlerMissing extends Warning
{
  public Warning_LumpensammlerMissing(final SwitchableRuleI rule, final DmRq1SwCustomerProject_Leaf ecuProject)
  {
    super(rule, "Lumpensammler missing");
    assert (ecuProject != null);
    super.setDescription("Lumpensammler missing for project " + ecuProject.getTitle() + ".");
  }
}
