/*
 * Wraps an ECU release as a GPM milestone of type ECU, labelled by the release's classification.
 * The label is built in the constructor and rebuilt on each getElementType call, so it follows the
 * current classification. New work items are created from the release and project held by the
 * superclass, then given milestone data and saved.
 */
package DataModel.GPM;

import DataModel.GPM.ConfigData.DmGpmConfig_Task;
import DataModel.Rq1.Records.DmRq1EcuRelease;
import DataModel.Rq1.Records.DmRq1User;
import DataModel.Rq1.Records.DmRq1WorkItem;
import DataModel.Rq1.Records.DmRq1WorkItem_HwEcu;

import util.EcvDate;

public class DmGpmMilestone_FromEcuRelease extends DmGpmMilestone_FromRelease<DmRq1EcuRelease> {

  DmGpmMilestone_FromEcuRelease(DmRq1EcuRelease ecu) {
    super(ecu, DmGpmMilestone.Type.ECU, buildElementType(ecu));
  }

  private static String buildElementType(DmRq1EcuRelease ecu) {
    String classification = ecu.CLASSIFICATION.getValueAsText();
    // A blank or whitespace-only classification falls back to "HW "; a classification of "SW"
    // gives "SW Delivery".
    return (classification.isBlank() ? "HW " : classification) + " Delivery";
  }

  @Override
  public DmRq1WorkItem createAndSaveWorkitem(DmGpmConfig_Task configTableRow, String title, EcvDate plannedDate, String effort, DmRq1User assignee) {
    //Create new workitem based on ecu release
    DmRq1WorkItem newWorkitem = DmRq1WorkItem_HwEcu.createBasedOnRelease(release, project, null);

    //Set milestone data to workitem
    setMilestoneDataAndSaveNewWorkitem(newWorkitem, configTableRow, title, plannedDate, effort, assignee);
    return newWorkitem;
  }

  @Override
  public String getClassification() {
    return release.CLASSIFICATION.getValueAsText();
  }

  @Override
  public String getElementType() {
    return buildElementType(release);
  }
}
