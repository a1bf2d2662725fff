/*
 * Maps work item domains to their stored text through getText. EMPTY holds "" but prints
 * "<Empty>", while the other three constants print their Java names.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

public enum Domain_WorkItem implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  PROJECT("Project"),
  SOFTWARE("Software"),
  HARDWARE("Hardware");

  private final String dbText;

  private Domain_WorkItem(final String dbText) {
    assert (dbText != null);
    this.dbText = dbText;
  }

  /*
   * (non-Javadoc)
   * 
   * @see util.EcvEnumeration#getText()
   */
  @Override
  public String getText() {
    return dbText;
  }

}
